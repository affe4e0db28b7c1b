/*
 * Answers Flutter method calls for the main activity, with kind choosing which set of methods this
 * instance serves. Launch actions and pending wearable payloads are handed out once and then
 * cleared, so a second call sees nothing new. The GNSS methods share the activity's gnssCallback
 * and gnssStatus fields: start registers at most one listener and stores an error map in
 * gnssStatus when it cannot, get reads gnssStatus, and stop unregisters and clears the listener.
 */
package app.nearby;

import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.dalifin.trail.MainActivity;
import com.google.android.gms.internal.play_billing.u0_2;

import gnss.GnssStatusListener;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serves three channels, picked by kind: 0 answers consumeLaunchAction, 1 answers
 * consumePendingWearablePayloads, and any other value answers the GNSS methods. Every unmatched
 * method name ends in result.notImplemented().
 */
public final class MainChannelHandler implements MethodChannel.MethodCallHandler {
    public final MainActivity activity;
    /**
     * Selects the branch in onMethodCall and never changes after construction.
     */
    public final int kind;

    public MainChannelHandler(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) throws JSONException {
        int kind = this.kind;
        MainActivity mainActivity = this.activity;
        switch (kind) {
            case 0:
                MainActivity launchInstance = MainActivity.instance;
                Intrinsics.checkNotNullParameter(call, "call");
                if (Intrinsics.areEqual(call.method, "consumeLaunchAction")) {
                    // The stored action is returned and then set to null, so the next
                    // consumeLaunchAction replies null until the activity stores a new one.
                    String string = mainActivity.pendingLaunchAction;
                    result.success(string);
                    mainActivity.pendingLaunchAction = null;
                    return;
                }
                result.notImplemented();
                return;
            case 1:
                MainActivity payloadInstance = MainActivity.instance;
                Intrinsics.checkNotNullParameter(call, "call");
                if (Intrinsics.areEqual(call.method, "consumePendingWearablePayloads")) {
                    // Mode 0 is MODE_PRIVATE. Pending calls live under the key "calls" as a JSON
                    // array string; a missing key yields "[]", which parses to an empty list.
                    SharedPreferences sharedPreferences = mainActivity.getApplicationContext().getSharedPreferences("trail_pending_wearable_payloads", 0);
                    String string2 = sharedPreferences.getString("calls", "[]");
                    if (string2 == null) {
                        string2 = "[]";
                    }
                    // The key is removed before the text is parsed, so each stored batch is
                    // returned by at most one call; apply writes the removal asynchronously.
                    sharedPreferences.edit().remove("calls").apply();
                    JSONArray jSONArray = new JSONArray(string2);
                    ArrayList arrayList = new ArrayList();
                    int length = jSONArray.length();
                    for (int i = 0; i < length; i++) {
                        // optJSONObject yields null for entries that are not JSON objects, so such
                        // entries are dropped; for example [{"a":1}, 5] gives a one-element list.
                        JSONObject optJSONObject = jSONArray.optJSONObject(i);
                        if (optJSONObject != null) {
                            // Each kept object is passed through u0_2.v, and the results go back
                            // to Dart as a list in array order.
                            arrayList.add(u0_2.v(optJSONObject));
                        }
                    }
                    result.success(arrayList);
                    return;
                }
                result.notImplemented();
                return;
            default:
                MainActivity gnssInstance = MainActivity.instance;
                Intrinsics.checkNotNullParameter(call, "call");
                String str = call.method;
                if (str != null) {
                    // The hash comparisons only pre-sort the name, and each branch still checks
                    // equals, so a different name with a matching hash falls through to
                    // notImplemented, as does a null method name.
                    int iHashCode = str.hashCode();
                    if (iHashCode != -285511601) {
                        if (iHashCode != 1912522331) {
                            if (iHashCode == 2074214907 && str.equals("stopGnssStatus")) {
                                GnssStatusListener callback = mainActivity.gnssCallback;
                                if (callback != null) {
                                    LocationManager locationManager = null;
                                    // The location service is looked up again on each call and may
                                    // be absent or of another type, in which case unregistering is
                                    // skipped.
                                    Object systemService = mainActivity.getSystemService("location");
                                    if (systemService instanceof LocationManager) {
                                        locationManager = (LocationManager) systemService;
                                    }
                                    if (locationManager != null) {
                                        try {
                                            // Any exception from unregistering is ignored, so the
                                            // listener reference is still cleared below and stop
                                            // still replies.
                                            locationManager.unregisterGnssStatusCallback(callback);
                                        } catch (Exception e) {
                                        }
                                    }
                                    // Clearing the field lets a later startGnssStatus register a
                                    // fresh listener; gnssStatus keeps its last value.
                                    mainActivity.gnssCallback = null;
                                }
                                // Replies null whether or not a listener was registered, so stop
                                // can be called repeatedly.
                                result.success(null);
                                return;
                            }
                        } else if (str.equals("startGnssStatus")) {
                            // A second start while a listener exists registers nothing and just
                            // returns the current status.
                            if (mainActivity.gnssCallback == null) {
                                LocationManager locationManager = null;
                                Object systemService = mainActivity.getSystemService("location");
                                if (systemService instanceof LocationManager) {
                                    locationManager = (LocationManager) systemService;
                                }
                                if (locationManager == null) {
                                    mainActivity.gnssStatus = MapsKt.mapOf(new Pair("available", Boolean.FALSE), new Pair("error", "Android location manager is unavailable."));
                                } else {
                                    // The listener is stored in gnssCallback only after
                                    // registration succeeds, so a failed attempt leaves the field
                                    // null and the next start tries again.
                                    GnssStatusListener listener = new GnssStatusListener(mainActivity, 1);
                                    try {
                                        // Callbacks are delivered on the main thread's looper.
                                        locationManager.registerGnssStatusCallback(listener, new Handler(Looper.getMainLooper()));
                                        mainActivity.gnssCallback = listener;
                                    } catch (SecurityException e) {
                                        // SecurityException is caught before the general
                                        // Exception, so a missing location permission gets its own
                                        // message.
                                        mainActivity.gnssStatus = MapsKt.mapOf(new Pair("available", Boolean.FALSE), new Pair("error", "Location permission is required for satellite counts."));
                                    } catch (Exception e) {
                                        // Other failures report the exception message, or a fixed
                                        // text when the message is null.
                                        mainActivity.gnssStatus = MapsKt.mapOf(new Pair("available", Boolean.FALSE), new Pair("error", e.getMessage() == null ? "Satellite status unavailable." : e.getMessage()));
                                    }
                                }
                            }
                            // A successful registration does not change gnssStatus here, so the
                            // reply is whatever value the field already holds.
                            result.success(mainActivity.gnssStatus);
                            return;
                        }
                    } else if (str.equals("getGnssStatus")) {
                        // Read-only: it neither starts nor stops the listener.
                        result.success(mainActivity.gnssStatus);
                        return;
                    }
                }
                result.notImplemented();
                return;
        }
    }
}
