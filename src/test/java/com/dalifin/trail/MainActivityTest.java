/*
 * Starts MainActivity under Robolectric and calls methods on its named channels through the
 * engine's messenger, checking the replies. The launch action and the queued watch payloads are
 * each handed out once and then cleared, and the queue is also read from shared preferences, where
 * only JSON objects count. GNSS tests drive the location manager shadow and idle the main looper
 * so callbacks land before reading, and the back test checks that the window's top back callback
 * sends popRoute to Dart.
 */
package com.dalifin.trail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.LocationManager;
import android.os.Looper;
import android.window.OnBackInvokedCallback;

import app.navigation.BackInvokedCallbackAdapter;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * setup() takes the activity through create, start and resume, so the engine and its channels
     * exist when a test calls them.
     */
    static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static BinaryMessenger messenger(MainActivity activity) {
        return activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
    }

    @Test
    public void launchActionIsConsumedOnce() {
        Intent intent = new Intent(context, MainActivity.class).putExtra("launchAction", "recordTrail");
        BinaryMessenger messenger = messenger(start(intent));

        // The extra is returned once; the second call gives null, and a method the channel does
        // not handle reports notImplemented instead of a value.
        assertEquals("recordTrail", messenger.invokePlatform("trail/launch", "consumeLaunchAction", null).value());
        assertNull(messenger.invokePlatform("trail/launch", "consumeLaunchAction", null).value());
        assertTrue(messenger.invokePlatform("trail/launch", "openMap", null).notImplemented);
    }

    @Test
    public void queuedWatchPayloadsComeBackInOrderOnce() {
        BinaryMessenger messenger = messenger(start(new Intent(context, MainActivity.class)));
        // An empty queue yields an empty list, not null.
        assertEquals(List.of(), messenger.invokePlatform("trail/wearable_payloads", "consumePendingWearablePayloads", null).value());
        Map<String, Object> track = new LinkedHashMap<>();
        track.put("watchTrackId", "t1");
        track.put("points", List.of(Map.of("lat", 1.5)));
        com.bumptech.glide.d_2.C(context, "onWearableTrackFile", track);
        com.bumptech.glide.d_2.C(context, "onWearableLocation", Map.of("watchLocationId", "p1"));

        // The two C calls come back in call order, each as a map of method and arguments; the
        // track map is compared by equals, so its contents must come back as given.
        List<?> calls = (List<?>) messenger.invokePlatform("trail/wearable_payloads", "consumePendingWearablePayloads", null).value();

        assertEquals(2, calls.size());
        assertEquals(Map.of("method", "onWearableTrackFile", "arguments", track), calls.get(0));
        assertEquals(Map.of("method", "onWearableLocation", "arguments", Map.of("watchLocationId", "p1")), calls.get(1));
        // Consuming empties the queue, so the next call gets an empty list again.
        assertEquals(List.of(), messenger.invokePlatform("trail/wearable_payloads", "consumePendingWearablePayloads", null).value());
    }

    @Test
    public void storedElementThatIsNotAnObjectIsSkipped() {
        BinaryMessenger messenger = messenger(start(new Intent(context, MainActivity.class)));
        // Written after start and saved with commit, which writes synchronously, so the stored
        // array is in place when consume reads it; of its three elements the number and the string
        // are dropped and only the object comes back.
        context.getSharedPreferences("trail_pending_wearable_payloads", 0).edit()
                .putString("calls", "[7, \"x\", {\"method\": \"onWearableLocation\", \"arguments\": {}}]").commit();

        List<?> calls = (List<?>) messenger.invokePlatform("trail/wearable_payloads", "consumePendingWearablePayloads", null).value();

        assertEquals(List.of(Map.of("method", "onWearableLocation", "arguments", Map.of())), calls);
    }

    @Test
    public void gnssStatusFollowsSatellitesWhileStarted() {
        // Fine location is granted before the activity starts and before any GNSS call.
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = start(new Intent(context, MainActivity.class));
        BinaryMessenger messenger = messenger(activity);
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        messenger.invokePlatform("trail/gnss", "startGnssStatus", null);
        Object listener = activity.gnssCallback;
        // A second start while running keeps the same callback object.
        messenger.invokePlatform("trail/gnss", "startGnssStatus", null);
        assertSame(listener, activity.gnssCallback);
        shadowOf(locationManager).simulateGnssStatus(satellites(3, 2));
        // Shadow callbacks are delivered through the main looper; idling runs them before
        // getGnssStatus reads the counts.
        shadowOf(Looper.getMainLooper()).idle();
        // satellites(3, 2) gives 3 in view with the first 2 used in the fix.
        assertEquals(Map.of("available", true, "satellitesInView", 3, "satellitesUsedInFix", 2),
                messenger.invokePlatform("trail/gnss", "getGnssStatus", null).value());

        messenger.invokePlatform("trail/gnss", "stopGnssStatus", null);
        // After stop, this 5-satellite status is not seen and the last reading of 3 stays.
        shadowOf(locationManager).simulateGnssStatus(satellites(5, 5));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((Map<?, ?>) messenger.invokePlatform("trail/gnss", "getGnssStatus", null).value()).get("satellitesInView"));

        // Starting again after stop registers a new callback rather than reusing the old one.
        messenger.invokePlatform("trail/gnss", "startGnssStatus", null);
        assertNotSame(listener, activity.gnssCallback);
        shadowOf(locationManager).simulateGnssStatus(satellites(4, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ((Map<?, ?>) messenger.invokePlatform("trail/gnss", "getGnssStatus", null).value()).get("satellitesInView"));
    }

    /**
     * Adds inView GPS satellites with svids 1 to inView; only indices below usedInFix are flagged
     * as used, so (4, 1) marks svid 1 alone.
     */
    private static GnssStatus satellites(int inView, int usedInFix) {
        GnssStatus.Builder builder = new GnssStatus.Builder();
        for (int index = 0; index < inView; index++) {
            builder.addSatellite(GnssStatus.CONSTELLATION_GPS, index + 1, 30, 45, 90, true, true, index < usedInFix, false, 0, false, 0);
        }
        return builder.build();
    }

    @Test
    public void backCallbackHandsPopRouteToDart() {
        // The opt-in that android:enableOnBackInvokedCallback gives; Debian's aapt does not know it.
        ShadowApplication.setEnableOnBackInvokedCallback(true);
        MainActivity activity = start(new Intent(context, MainActivity.class));
        List<String> dartCalls = new ArrayList<>();
        // Records the method name of every call the activity sends to Dart on flutter/navigation.
        messenger(activity).setDartHandler("flutter/navigation", (call, result) -> dartCalls.add(call.method));

        // The top callback on the window's dispatcher must be the adapter, and invoking it must
        // send exactly one popRoute.
        OnBackInvokedCallback callback =
                activity.getWindow().getDecorView().getViewRootImpl().getOnBackInvokedDispatcher().getTopCallback();
        assertTrue(callback instanceof BackInvokedCallbackAdapter);
        callback.onBackInvoked();

        assertEquals(List.of("popRoute"), dartCalls);
    }
}
