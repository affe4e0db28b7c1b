/*
 * Runs MainActivity once and prints whether it is the static instance, the channels it joined and
 * the first results of its launch, GNSS and nearby methods. It then delivers a watch-track message
 * and prints the first reply the app sent back. deliverWatchMessage finds the service through the
 * manifest, so the printed reply depends on the manifest's intent filter as well as on the service
 * code.
 */
package com.dalifin.trail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import app.parcel.MessageEvent;

import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.Wearable;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app under Robolectric and shows what it joined: mvn -q test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Hands a message from node-1 to the app as the data layer would: the listener service is found
     * through the package manager from the manifest, created, bound and given the message event.
     */
    public static void deliverWatchMessage(String path, String payload) throws ClassNotFoundException {
        Intent intent = new Intent("com.google.android.gms.wearable.MESSAGE_RECEIVED", Uri.parse("wear://node-1" + path));
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(intent, 0);
        // Takes the first match; with no matching service the list is empty and get(0) throws
        // IndexOutOfBoundsException.
        Class<? extends Service> serviceClass = Class.forName(found.get(0).serviceInfo.name).asSubclass(Service.class);
        Service service = Robolectric.buildService(serviceClass, intent).create().get();
        m3.e binder = (m3.e) service.onBind(intent);
        binder.onMessageReceived(new MessageEvent(path, payload.getBytes(StandardCharsets.UTF_8), "node-1"));
        // Runs what the service posted to the main looper before the caller looks for a reply.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void start() throws ClassNotFoundException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
        System.out.println("MainActivity is running: " + (MainActivity.instance == activity));
        System.out.println("Channels joined: " + messenger.platformChannels());
        System.out.println("Launch action: " + messenger.invokePlatform("trail/launch", "consumeLaunchAction", null).value());
        System.out.println("GNSS status: " + messenger.invokePlatform("trail/gnss", "getGnssStatus", null).value());
        System.out.println("Nearby capabilities: " + messenger.invokePlatform("daligo/nearby/methods", "capabilities", null).value());

        deliverWatchMessage("/dalitrail/watchTrack", "{\"watchTrackId\": \"t1\", \"points\": [{\"lat\": 1.5}]}");
        // get(0) throws if the app sent nothing back, so the delivery above must produce at least
        // one message.
        MessageClient.SentMessage reply = Wearable.getMessageClient(activity).sentMessages.get(0);
        System.out.println("Watch track delivered; reply to " + reply.nodeId + " on " + reply.path + ": "
                + new String(reply.data, StandardCharsets.UTF_8));
    }
}
