package com.dalifin.trail;

import io.flutter.plugin.common.BinaryMessenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app under Robolectric and shows what it joined: mvn -q test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
        System.out.println("MainActivity is running: " + (MainActivity.instance == activity));
        System.out.println("Channels joined: " + messenger.platformChannels());
        System.out.println("Launch action: " + messenger.invokePlatform("trail/launch", "consumeLaunchAction", null).value());
        System.out.println("GNSS status: " + messenger.invokePlatform("trail/gnss", "getGnssStatus", null).value());
        System.out.println("Nearby capabilities: " + messenger.invokePlatform("daligo/nearby/methods", "capabilities", null).value());
    }
}
