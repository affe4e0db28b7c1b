/*
 * Tests how the Android side passes watch messages to Dart and answers the watch, using
 * Robolectric and a recording message client. Each test feeds a path and payload through receive,
 * and the phone either calls the running activity's "trail/wearable" channel, queues the call for
 * later, or starts a background Dart engine for commands. lastReply reads the newest sent message,
 * and reply flattens it so one string comparison checks id, ok, error code and message. Static app
 * state is reset before each test, so every test starts with no activity until startApp builds
 * one.
 */
package app.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalifin.trail.MainActivity;
import com.dalifin.trail.StartApp;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.Wearable;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WearableMessagesTest {
    /**
     * The id t1 becomes the reply id, and the single point later reaches Dart as a list holding
     * one map.
     */
    static final String TRACK = "{\"watchTrackId\": \"t1\", \"points\": [{\"lat\": 1.5}]}";

    final Application application = RuntimeEnvironment.getApplication();
    final MessageClient messages = Wearable.getMessageClient(application);
    /**
     * startApp's wrapper fills this, in call order, so tests can inspect the method and arguments
     * Dart received.
     */
    final List<MethodCall> dartCalls = new ArrayList<>();

    @Before
    public void appClosed() {
        // The static activity field would otherwise carry one test's running app into the next, so
        // messages would take the live path instead of the queue.
        MainActivity.instance = null;
        com.bumptech.glide.c_2.a_3 = null;
        // Cleared so that lastReply and the final sent-message count see only this test's replies.
        messages.sentMessages.clear();
    }

    /** The data layer hands a message from node-1 to the listener service. */
    void receive(String path, String payload) throws Exception {
        StartApp.deliverWatchMessage(path, payload);
    }

    JSONObject lastReply() throws Exception {
        // Reads the newest entry, so it must follow the receive whose answer is being checked; an
        // empty list throws IndexOutOfBoundsException.
        MessageClient.SentMessage sent = messages.sentMessages.get(messages.sentMessages.size() - 1);
        assertEquals("node-1", sent.nodeId);
        assertEquals("/dalitrail/reply", sent.path);
        return new JSONObject(new String(sent.data, StandardCharsets.UTF_8));
    }

    static String reply(JSONObject reply) throws Exception {
        // Joins the four fields with spaces. An empty errorCode leaves two spaces, as in "t1 true
        // Imported.".
        return reply.getString("id") + " " + reply.getBoolean("ok") + " " + reply.getString("errorCode") + " " + reply.getString("message");
    }

    /** Starts the app with a Dart side that answers on "trail/wearable". */
    BinaryMessenger startApp(MethodChannel.MethodCallHandler dart) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
        // The wrapper records each call before passing it to the test's handler, so tests can
        // check the arguments even when the handler fails.
        messenger.setDartHandler("trail/wearable", (call, result) -> {
            dartCalls.add(call);
            dart.onMethodCall(call, result);
        });
        return messenger;
    }

    List<?> queued(BinaryMessenger messenger) {
        // Asks the platform side for the queued payloads. Each entry is a map with "method" and
        // "arguments" keys.
        return (List<?>) messenger.invokePlatform("trail/wearable_payloads", "consumePendingWearablePayloads", null).value();
    }

    /**
     * The reply keeps the track's id, takes ok and message from Dart's map, and carries the empty
     * errorCode unchanged.
     */
    @Test
    public void trackImportReachesRunningAppAndItsReplyTheWatch() throws Exception {
        startApp((call, result) -> result.success(Map.of("ok", true, "errorCode", "", "message", "Imported.")));

        receive("/dalitrail/watchTrack", TRACK);

        assertEquals("onWearableTrackFile", dartCalls.get(0).method);
        assertEquals(List.of(Map.of("lat", 1.5)), ((Map<?, ?>) dartCalls.get(0).arguments).get("points"));
        assertEquals("t1 true  Imported.", reply(lastReply()));
    }

    @Test
    public void runningAppThatFailsOrIsNotReadyIsAnswered() throws Exception {
        // The handler takes one outcome per Dart call in this order, so the three receives below
        // get error, notImplemented and then a non-map success.
        List<String> outcomes = new ArrayList<>(List.of("error", "notImplemented", "other"));
        BinaryMessenger messenger = startApp((call, result) -> {
            String outcome = outcomes.remove(0);
            if (outcome.equals("error")) {
                result.error("storageFull", null, null);
            } else if (outcome.equals("notImplemented")) {
                result.notImplemented();
            } else {
                result.success("done");
            }
        });

        // "{}" has no watchTrackId, so the reply falls back to the "watch-track-import" id. Dart's
        // error code is kept, but its null message is replaced by a fixed text.
        receive("/dalitrail/watchTrack", "{}");
        assertEquals("watch-track-import false storageFull Daligo could not import the Watch trail.", reply(lastReply()));
        receive("/dalitrail/watchTrack", TRACK);
        // notImplemented is answered as success with the queued text, and the track is held for
        // later, as the queue size of 1 shows.
        assertEquals("t1 true  Watch trail queued. Open Daligo on the phone to import.", reply(lastReply()));
        assertEquals(1, queued(messenger).size());
        // The numeric id 5 is not used as the reply id. Dart's plain "done" string, not a map,
        // gives a failed reply with an empty errorCode.
        receive("/dalitrail/watchLocation", "{\"watchLocationId\": 5}");
        assertEquals("watch-location-import false  Watch place import failed.", reply(lastReply()));
    }

    /**
     * With no activity, a valid track is queued and answered ok, while unreadable JSON is refused
     * and never queued.
     */
    @Test
    public void trackImportWhileClosedIsQueued() throws Exception {
        receive("/dalitrail/watchTrack", TRACK);

        assertEquals("t1 true  Watch trail queued. Open Daligo on the phone to import.", reply(lastReply()));
        receive("/dalitrail/watchTrack", "not json");
        assertEquals("watch-track-import false invalidWatchTrack Daligo could not read the Watch track payload.", reply(lastReply()));
        // Starting the app does not consume the queue. The one entry is the earlier t1 track,
        // stored with its Dart method name and the parsed payload.
        List<?> queued = queued(startApp((call, result) -> result.notImplemented()));
        assertEquals(1, queued.size());
        assertEquals("onWearableTrackFile", ((Map<?, ?>) queued.get(0)).get("method"));
        assertEquals("t1", ((Map<?, ?>) ((Map<?, ?>) queued.get(0)).get("arguments")).get("watchTrackId"));
    }

    /**
     * Places follow the same paths as tracks: queued while closed, refused when unreadable, and
     * passed to Dart once the app runs.
     */
    @Test
    public void placeImportReachesRunningAppOrIsQueued() throws Exception {
        receive("/dalitrail/watchLocation", "{\"watchLocationId\": \"p1\"}");
        assertEquals("p1 true  Watch place queued. Open Daligo on the phone to import.", reply(lastReply()));
        receive("/dalitrail/watchLocation", "[");
        assertEquals("watch-location-import false invalidWatchLocation Daligo could not read the Watch location payload.",
                reply(lastReply()));

        BinaryMessenger messenger = startApp((call, result) -> result.success(Map.of("ok", true)));
        receive("/dalitrail/watchLocation", "{\"watchLocationId\": \"p2\"}");

        assertEquals("onWearableLocation", dartCalls.get(0).method);
        // The success text comes from the phone, not from Dart, whose map here holds only ok.
        assertEquals("p2 true  Watch place imported.", reply(lastReply()));
        // p1, queued before the app started, is still waiting after p2 was delivered live, so live
        // delivery does not flush the queue.
        assertEquals(List.of(Map.of("method", "onWearableLocation", "arguments", Map.of("watchLocationId", "p1"))), queued(messenger));
    }

    @Test
    public void commandReachesRunningAppAndItsReplyTheWatch() throws Exception {
        // The first command gets a map that is sent back to the watch, and the second gets a plain
        // string. A null added later makes the handler call notImplemented.
        List<Object> answers = new ArrayList<>(List.of(Map.of("commandId", "c1", "ok", true, "trails", 3), "text"));
        startApp((call, result) -> {
            Object answer = answers.remove(0);
            if (answer == null) {
                result.notImplemented();
            } else {
                result.success(answer);
            }
        });

        receive("/dalitrail/command", "{\"commandId\": \"c1\", \"command\": \"listTrails\"}");
        assertEquals("handleWearableCommand", dartCalls.get(0).method);
        // The reply is Dart's map as returned, so extra keys such as trails reach the watch.
        assertEquals(3, lastReply().getInt("trails"));
        receive("/dalitrail/command", "{\"commandId\": \"c2\"}");
        // A non-map answer keeps the request's commandId c2 but becomes an internalError reply.
        assertEquals("c2 false internalError Daligo returned an invalid wearable response.", reply(lastReply()));
        answers.add(null);
        receive("/dalitrail/command", "{}");
        // notImplemented means nothing handles commands. The missing commandId is reported as
        // "unknown".
        assertEquals("unknown false phoneAppNotReady Daligo wearable bridge is not registered.", reply(lastReply()));
    }

    @Test
    public void commandWhileClosedStartsOneBackgroundEngine() throws Exception {
        List<BinaryMessenger> engines = new ArrayList<>();
        // Registers the Dart entry point under the name the background engine runs. It records
        // each engine's messenger and answers every call on the background channel with a busy
        // error.
        DartExecutor.dartPrograms.put("wearableCommandBackgroundMain", messenger -> {
            engines.add(messenger);
            messenger.setDartHandler("trail/wearable_background", (call, result) -> {
                dartCalls.add(call);
                result.error("busy", "Try again.", null);
            });
        });

        receive("/dalitrail/command", "{\"commandId\": \"c1\", \"command\": \"pause\"}");
        // With the app closed, the command does not reach Dart until the main looper runs its
        // delayed work.
        assertTrue(dartCalls.isEmpty());
        // Advancing 700 ms lets the engine start and the queued command be sent, whose error code
        // and message then form the reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals("c1 false busy Try again.", reply(lastReply()));
        // Once the engine runs, this unreadable command reaches it at once, without another wait.
        receive("/dalitrail/command", "not json");

        assertEquals(1, engines.size());
        assertEquals(2, dartCalls.size());
        Map<?, ?> invalid = (Map<?, ?>) dartCalls.get(1).arguments;
        // An unreadable payload is sent to Dart as a placeholder with commandId "unknown", command
        // "invalid", schemaVersion 1 and empty parameters.
        assertEquals(List.of("unknown", "invalid", 1, Map.of()),
                List.of(invalid.get("commandId"), invalid.get("command"), invalid.get("schemaVersion"), invalid.get("parameters")));
        // One reply per command, with no extra messages from starting the engine.
        assertEquals(2, messages.sentMessages.size());
    }
}
