/*
 * Runs one of many small, unrelated actions, picked by the integer kind passed at construction,
 * using first and second as that action's arguments. Many branches pass a value to a listener: a
 * typeface, a stored value, a fixed J_2.k result recorded through I(24, n, ...) before the
 * listener sees it, or a task result checked under a lock. Other branches cancel a slow Future,
 * run work under an optional StrictMode policy, join connection and sign-in results, show a popup,
 * close data holders, and route wearable messages. The default branch drains a task queue,
 * replacing first with each next task.
 */
package app.async;

import D1.J_2;

import D3.A_2;

import io.flutter.plugin.common.MethodChannel;

import M4.N_2;

import T2.q_2;

import V2.D_2;
import V2.s_2;

import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;

import commands.WearableCommandRunnable;

import messaging.WearableReplies;

import app.nearby.WearableCommandTask;
import app.nearby.WearableEventDispatcher;
import app.nearby.WearableReplyCallback;

import tasks.DelayedTask;

import com.dalifin.trail.MainActivity;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.internal.play_billing.r_2;
import com.google.android.gms.internal.play_billing.t_2;
import com.google.android.gms.internal.play_billing.u0_2;
import com.google.android.gms.internal.play_billing.w_2;
import com.google.android.gms.internal.play_billing.x_2;

import io.flutter.FlutterInjector;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import app.parcel.MessageEvent;
import app.parcel.W_2;

import n5.u_2;

/**
 * Runnable whose action is selected by {@code kind}; {@code first} and {@code second}
 * carry the arguments of that action.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 25 each have their own case, and any other value
     * falls to the default queue-draining branch.
     */
    public final int kind;

    /**
     * Not final because the default branch overwrites it with each task taken from the queue, so
     * the object can be handed back to the dispatcher already pointing at the next pending task.
     */
    public Object first;

    /**
     * Second argument of the chosen action; each branch casts it to the type it expects, so a
     * mismatched kind and argument pair fails with a ClassCastException when run.
     */
    public final Object second;

    /**
     * Stores the arguments in order; callers must pair kind with the argument types that branch
     * casts to.
     */
    public TaskRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** Same as the three-argument constructor, but takes {@code second} before {@code first}. */
    public TaskRunnable(Object second, Object first, int kind, boolean swapped) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Fixes kind to 8, the branch that records code 4 and hands the converted J_2.k result to
     * N_2.a with the listener's p field.
     */
    public TaskRunnable(D1.d_2 first, C2.b_2 second, D1.j_2 extra) {
        this.kind = 8;
        this.first = first;
        this.second = second;
    }

    /**
     * Reads the listener from second's d field and calls first.a() while holding second's c lock,
     * so the read and the callback happen together. Listener field o chooses the call: 4 calls h
     * on p with p's own f field, and any other value casts the result to Location and passes it to
     * the E1.e in p.
     */
    private final void deliverLocation() {
        synchronized (((l3.g_2) this.second).c) {
            C2.b_2 listener = (C2.b_2) ((l3.g_2) this.second).d;
            Object result = ((l3.i_2) this.first).a();
            switch (listener.o) {
                case 4:
                    G1.d_2 callback = (G1.d_2) listener.p;
                    i3.d_2 typedResult = (i3.d_2) result;
                    callback.h(callback.f);
                    break;
                default:
                    ((E1.e) listener.p).a((Location) result);
                    break;
            }
        }
    }

    @Override
    public final void run() {
        // Each case returns on its own, so exactly one action runs per call, except the default,
        // which can run many queued tasks.
        switch (this.kind) {
            // Forwards the typeface to the holder's b callback; when b is null the typeface is
            // dropped without error.
            case 0: {
                u4.l_2 holder = (u4.l_2) this.first;
                Typeface typeface = (Typeface) this.second;
                T0.g_2 fontCallback = (T0.g_2) holder.b;
                if (fontCallback != null) {
                    fontCallback.e(typeface);
                }
                return;
            }
            case 1: {
                // Hands second to the consumer unchanged, so null is passed through as-is.
                ValueConsumer consumer = (ValueConsumer) this.first;
                consumer.accept(this.second);
                return;
            }
            case 2: {
                D1.d_2 billing = (D1.d_2) this.first;
                C2.b_2 listener = (C2.b_2) this.second;
                D1.i_2 result = J_2.k;
                billing.I(24, 3, result);
                listener.i(result);
                return;
            }
            case 3: {
                D1.d_2 billing = (D1.d_2) this.first;
                D1.i_2 result = (D1.i_2) this.second;
                // The result is delivered only when the listener at billing.f.c is set; otherwise
                // a warning is logged under the BillingClient tag and the result is not kept.
                if (((D1.b_2) billing.f.c) != null) {
                    ((D1.b_2) billing.f.c).f(result, null);
                } else {
                    w_2.h("BillingClient", "No valid listener is set in BroadcastManager");
                }
                return;
            }
            case 4: {
                D1.d_2 billing = (D1.d_2) this.first;
                C2.b_2 listener = (C2.b_2) this.second;
                D1.i_2 result = J_2.k;
                billing.I(24, 13, result);
                listener.k(result);
                return;
            }
            // Kinds 5, 6 and 11 delegate to m, k and o respectively, each with the listener,
            // J_2.k, 24 and null.
            case 5:
                ((D1.d_2) this.first).m((C2.b_2) this.second, J_2.k, 24, null);
                return;
            case 6:
                ((D1.d_2) this.first).k((C2.b_2) this.second, J_2.k, 24, null);
                return;
            // Timeout guard: a Future that already finished or was cancelled is left alone and
            // nothing else runs.
            case 7: {
                Future future = (Future) this.first;
                if (!future.isDone() && !future.isCancelled()) {
                    Runnable runnable = (Runnable) this.second;
                    // cancel(true) also interrupts the thread running the task; the optional
                    // fallback runnable in second runs only after the cancel and the log line, and
                    // only when it is non-null.
                    future.cancel(true);
                    w_2.h("BillingClient", "Async task is taking too long, cancel it!");
                    if (runnable != null) {
                        runnable.run();
                    }
                }
                return;
            }
            // Records code 4, then turns the result into a reply value with b3.a_2.i and passes it
            // to N_2.a together with the reply object held in the listener's p field.
            case 8: {
                D1.d_2 billing = (D1.d_2) this.first;
                C2.b_2 listener = (C2.b_2) this.second;
                D1.i_2 result = J_2.k;
                billing.I(24, 4, result);
                L4.h_2 reply = (L4.h_2) listener.p;
                N_2.a(b3.a_2.i(result), reply);
                return;
            }
            case 9: {
                D1.d_2 billing = (D1.d_2) this.first;
                A_2 listener = (A_2) this.second;
                D1.i_2 result = J_2.k;
                // Records code 7, then reports the result along with a new A2.a_2 built from x_2.s
                // in both positions and 5.
                billing.I(24, 7, result);
                Object ignoredDetails = A2.a_2.r;
                r_2 ignoredHelper = t_2.p;
                x_2 items = x_2.s;
                listener.f(result, new A2.a_2(items, items, 5));
                return;
            }
            case 10: {
                D1.d_2 billing = (D1.d_2) this.first;
                C2.b_2 listener = (C2.b_2) this.second;
                D1.i_2 result = J_2.k;
                // Records code 9, then passes the result with x_2.s to the listener's m method.
                billing.I(24, 9, result);
                r_2 ignoredHelper = t_2.p;
                listener.m(result, x_2.s);
                return;
            }
            case 11:
                ((D1.d_2) this.first).o((C2.b_2) this.second, J_2.k, 24, null);
                return;
            case 12: {
                Q1.c_2 threadFactory = (Q1.c_2) this.second;
                // When the factory's d flag is set, the current thread gets a policy that ends the
                // process on any network access; the policy is never reset here, so it stays on
                // that thread afterward.
                if (threadFactory.d) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                // Throwables from the wrapped runnable are caught so they do not reach the thread,
                // and are logged at ERROR level (6) under the GlideExecutor tag only when that tag
                // is loggable.
                try {
                    ((Runnable) this.first).run();
                } catch (Throwable t) {
                    threadFactory.c.getClass();
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", t);
                    }
                }
                return;
            }
            case 13: {
                R2.a_2 result = (R2.a_2) this.first;
                D1.g_2 callbacks = (D1.g_2) this.second;
                S2.c_2 client = (S2.c_2) callbacks.b;
                // Looks up the handle registered under key c in the x map; when none is found, the
                // connection result is ignored.
                q_2 apiHandle = (q_2) ((T2.e) callbacks.f).x.get((T2.b_2) callbacks.c);
                if (apiHandle != null) {
                    // A p of 0 marks success: flag a is set so a later kind-15 run can connect
                    // right away. When n() is true, connecting waits for an accessor stored by
                    // kind 15 in d; otherwise the client connects at once with a null accessor and
                    // its own b().
                    if (result.p == 0) {
                        callbacks.a = true;
                        if (client.n()) {
                            if (callbacks.a) {
                                V2.f_2 accessor = (V2.f_2) callbacks.d;
                                if (accessor != null) {
                                    client.j(accessor, (Set) callbacks.e);
                                }
                            }
                        } else {
                            try {
                                client.j(null, client.b());
                            } catch (SecurityException e) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                                client.c("Failed to get service from broker.");
                                apiHandle.o(new R2.a_2(10), null);
                            }
                        }
                    } else {
                        // Any non-zero result goes to the handle unchanged.
                        apiHandle.o(result, null);
                    }
                }
                return;
            }
            case 14: {
                T2.j_2 holder = (T2.j_2) this.first;
                T2.i_2 notifier = (T2.i_2) this.second;
                // Forwards the holder's b value only when it is non-null.
                Object value = holder.b;
                if (value != null) {
                    notifier.w(value);
                }
                return;
            }
            case 15: {
                T2.A_2 coordinator = (T2.A_2) this.second;
                k3.f_2 response = (k3.f_2) this.first;
                R2.a_2 status = response.p;
                // A p of 0 means the first stage succeeded; the nested resolve status must then
                // also be 0 before an accessor is built.
                if (status.p == 0) {
                    V2.o_2 resolveResponse = (V2.o_2) response.q;
                    s_2.d(resolveResponse);
                    R2.a_2 resolveStatus = resolveResponse.q;
                    // On a resolve failure, the nested status is reported through coordinator.j.c,
                    // and coordinator.i.m() is still called before returning, as on the other two
                    // paths.
                    if (resolveStatus.p != 0) {
                        String statusText = String.valueOf(resolveStatus);
                        Exception trace = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(statusText), trace);
                        coordinator.j.c(resolveStatus);
                        coordinator.i.m();
                        return;
                    }
                    D1.g_2 callbacks = coordinator.j;
                    IBinder binder = resolveResponse.p;
                    V2.f_2 accessor = null;
                    if (binder != null) {
                        int ignored = V2.a_2.d;
                        // Binder lookup: in the same process queryLocalInterface returns the local
                        // object, so it is used directly; otherwise the binder is wrapped in a D_2
                        // proxy.
                        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (localInterface instanceof V2.f_2) {
                            accessor = (V2.f_2) localInterface;
                        } else {
                            accessor = new D_2(binder);
                        }
                    }
                    Set scopes = coordinator.g;
                    callbacks.getClass();
                    // A missing binder or null scopes is reported as R2.a_2(4) rather than
                    // connecting.
                    if (accessor == null || scopes == null) {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        callbacks.c(new R2.a_2(4));
                    } else {
                        // Stores accessor and scopes for kind 13, and connects now when kind 13
                        // has already set a. Whichever of the two branches runs second triggers
                        // client.j.
                        callbacks.d = accessor;
                        callbacks.e = scopes;
                        if (callbacks.a) {
                            ((S2.c_2) callbacks.b).j(accessor, scopes);
                        }
                    }
                } else {
                    coordinator.j.c(status);
                }
                coordinator.i.m();
                return;
            }
            case 16: {
                // When first's d flag is set, the result is not computed; the continuation's
                // target is marked through its c and d flags instead.
                if (((l3.i_2) this.first).d) {
                    l3.i_2 target = ((l3.f_2) this.second).a;
                    synchronized (target.a) {
                        // c guards the transition: a run that finds c already set returns without
                        // calling b.i again, so the notification happens once per target.
                        if (target.c) {
                            return;
                        }
                        target.c = true;
                        target.d = true;
                    }
                    target.b.i(target);
                } else {
                    l3.f_2 continuation = (l3.f_2) this.second;
                    Object value;
                    try {
                        // Applies the continuation's function b to the source; a returned value
                        // completes target a through d, and any exception completes it through c.
                        value = continuation.b.a((l3.i_2) this.first);
                    } catch (l3.c_2 e) {
                        // An l3.c_2 is unwrapped only when its cause is an Exception; a null or
                        // Error cause leaves the wrapper itself as the failure.
                        if (e.getCause() instanceof Exception) {
                            ((l3.f_2) this.second).a.c((Exception) e.getCause());
                            return;
                        }
                        ((l3.f_2) this.second).a.c(e);
                        return;
                    } catch (Exception e) {
                        ((l3.f_2) this.second).a.c(e);
                        return;
                    }
                    continuation.a.d(value);
                }
                return;
            }
            case 17:
                // Passes first to the d listener while holding second's c lock.
                synchronized (((l3.g_2) this.second).c) {
                    ((l3.a_2) ((l3.g_2) this.second).d).l((l3.i_2) this.first);
                }
                return;
            case 18:
                // Takes second's c lock, then first's own a lock to read the stored failure f; the
                // listener's f call happens after the inner lock is released but while the outer
                // one is held.
                synchronized (((l3.g_2) this.second).c) {
                    l3.b_2 listener = (l3.b_2) ((l3.g_2) this.second).d;
                    l3.i_2 task = (l3.i_2) this.first;
                    Exception failure;
                    synchronized (task.a) {
                        failure = task.f;
                    }
                    s_2.d(failure);
                    listener.f(failure);
                }
                return;
            case 19:
                deliverLocation();
                return;
            case 20: {
                m.f_2 popup = (m.f_2) this.first;
                m.i_2 menu = (m.i_2) this.second;
                View anchor = menu.u;
                // The popup is shown or recorded only while the anchor view is attached to a
                // window (non-null token). When b() is true it is recorded as F as-is; otherwise
                // it is shown with d(0, 0, false, false) only if its e field is set.
                if (anchor != null && anchor.getWindowToken() != null) {
                    if (popup.b()) {
                        menu.F = popup;
                    } else if (popup.e != null) {
                        popup.d(0, 0, false, false);
                        menu.F = popup;
                    }
                }
                // H is cleared on every path, including when the anchor was detached and nothing
                // was shown.
                menu.H = null;
                return;
            }
            case 21: {
                // Held weakly; once the helper has been collected, the typeface is dropped.
                m.r_2 textHelper = (m.r_2) ((WeakReference) this.first).get();
                if (textHelper != null) {
                    Typeface typeface = (Typeface) this.second;
                    // The typeface is applied to view a and cached in l only while flag m_3 is
                    // set.
                    if (textHelper.m_3) {
                        textHelper.a.setTypeface(typeface);
                        textHelper.l = typeface;
                    }
                    return;
                }
                return;
            }
            case 22: {
                m3.e service = (m3.e) this.second;
                n3.e listener = (n3.e) this.first;
                // Sends service.e_2 and then its v field to the listener, in that order.
                listener.a(service.e_2);
                listener.a(service.e_2.v);
                return;
            }
            case 23: {
                DataHolder dataHolder = ((W_2) this.second).p;
                int status = dataHolder.s;
                m3.e service = (m3.e) this.first;
                // The data holder is closed after the call either way; on failure, an error from
                // close is attached to the original throwable as suppressed, and the original is
                // rethrown.
                try {
                    service.e_2.getClass();
                } catch (Throwable t) {
                    if (dataHolder != null) {
                        try {
                            dataHolder.close();
                        } catch (Throwable closeError) {
                            t.addSuppressed(closeError);
                        }
                    }
                    throw t;
                }
                if (dataHolder != null) {
                    dataHolder.close();
                }
                return;
            }
            case 24: {
                DataHolder dataHolder = (DataHolder) this.first;
                int status = dataHolder.s;
                try {
                    ((m3.e) this.second).e_2.getClass();
                } finally {
                    if (dataHolder != null) {
                        dataHolder.close();
                    }
                }
                return;
            }
            case 25: {
                Context context = ((m3.e) this.second).e_2;
                MessageEvent event = (MessageEvent) this.first;
                // Routes an incoming message by its path: the watchTrack and watchLocation paths
                // carry import payloads, the command path carries a command map, and any other
                // path is ignored.
                Intrinsics.checkNotNullParameter(event, "messageEvent");
                byte[] data = event.data;
                String sourceNodeId = event.sourceNodeId;
                String path = event.path;
                if (Intrinsics.areEqual(path, "/dalitrail/watchTrack")) {
                    MainActivity mainActivity = MainActivity.instance;
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    Intrinsics.checkNotNullExpressionValue(sourceNodeId, "getSourceNodeId(...)");
                    Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
                    String fallbackId = "watch-track-import";
                    LinkedHashMap payload;
                    try {
                        // Decodes the bytes into a map; any exception here sends a failure reply
                        // with the fixed import id, the invalidWatchTrack code and the false flag,
                        // and stops.
                        payload = u0_2.G(data);
                    } catch (Exception e) {
                        WearableReplies.send(applicationContext, sourceNodeId,
                                u0_2.E("watch-track-import", "invalidWatchTrack",
                                        "Daligo could not read the Watch track payload.", false));
                        return;
                    }
                    MainActivity activity = MainActivity.instance;
                    // With the activity and its wearableChannel live, the payload is dispatched on
                    // the UI thread in mode 0. Otherwise it is queued through d_2.C under
                    // onWearableTrackFile, and the watch receives a success reply.
                    if (activity != null && activity.wearableChannel != null) {
                        activity.runOnUiThread(new WearableEventDispatcher(activity, payload, applicationContext, sourceNodeId, 0));
                    } else {
                        com.bumptech.glide.d_2.C(applicationContext, "onWearableTrackFile", payload);
                        String trackId = null;
                        Object idValue = payload.get("watchTrackId");
                        // A missing or non-String watchTrackId falls back to watch-track-import as
                        // the reply id.
                        if (idValue instanceof String) {
                            trackId = (String) idValue;
                        }
                        WearableReplies.send(applicationContext, sourceNodeId,
                                u0_2.E(trackId != null ? trackId : fallbackId, "",
                                        "Watch trail queued. Open Daligo on the phone to import.", true));
                    }
                } else if (Intrinsics.areEqual(path, "/dalitrail/watchLocation")) {
                    MainActivity mainActivity = MainActivity.instance;
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    Intrinsics.checkNotNullExpressionValue(sourceNodeId, "getSourceNodeId(...)");
                    Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
                    String fallbackId = "watch-location-import";
                    LinkedHashMap payload;
                    try {
                        payload = u0_2.G(data);
                    } catch (Exception e) {
                        WearableReplies.send(applicationContext, sourceNodeId,
                                u0_2.E("watch-location-import", "invalidWatchLocation",
                                        "Daligo could not read the Watch location payload.", false));
                        return;
                    }
                    MainActivity activity = MainActivity.instance;
                    if (activity != null && activity.wearableChannel != null) {
                        // Same flow as the track path, but in dispatcher mode 1, queued under
                        // onWearableLocation, with watchLocationId and a watch-location-import
                        // fallback.
                        activity.runOnUiThread(new WearableEventDispatcher(activity, payload, applicationContext, sourceNodeId, 1));
                    } else {
                        com.bumptech.glide.d_2.C(applicationContext, "onWearableLocation", payload);
                        String locationId = null;
                        Object idValue = payload.get("watchLocationId");
                        if (idValue instanceof String) {
                            locationId = (String) idValue;
                        }
                        WearableReplies.send(applicationContext, sourceNodeId,
                                u0_2.E(locationId != null ? locationId : fallbackId, "",
                                        "Watch place queued. Open Daligo on the phone to import.", true));
                    }
                } else if (Intrinsics.areEqual(path, "/dalitrail/command")) {
                    Map commandMap;
                    try {
                        Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
                        commandMap = u0_2.G(data);
                    } catch (Exception e) {
                        // Unreadable payload: hand on a command marked as invalid.
                        Map emptyParameters = MapsKt.emptyMap();
                        commandMap = MapsKt.mapOf(new Pair[] {
                                new Pair("commandId", "unknown"),
                                new Pair("command", "invalid"),
                                new Pair("schemaVersion", 1),
                                new Pair("sentAt", System.currentTimeMillis()),
                                new Pair("parameters", emptyParameters)});
                    }
                    MainActivity mainActivity = MainActivity.instance;
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    Intrinsics.checkNotNullExpressionValue(sourceNodeId, "getSourceNodeId(...)");
                    MainActivity activity = MainActivity.instance;
                    // Without a live activity channel, the command goes to a background Dart
                    // engine through the static channel cached in c_2.a_3, which is reused by
                    // later messages.
                    if (activity == null || activity.wearableChannel == null) {
                        WearableReplyCallback replyCallback = new WearableReplyCallback(applicationContext, sourceNodeId);
                        Context backgroundContext = applicationContext.getApplicationContext();
                        // Read before the channel may be created, so it is true only when an
                        // earlier message already started the engine.
                        boolean channelReady = com.bumptech.glide.c_2.a_3 != null;
                        Intrinsics.checkNotNull(backgroundContext);
                        MethodChannel channel = com.bumptech.glide.c_2.a_3;
                        if (channel == null) {
                            // No app UI running: start a background engine and open its channel.
                            FlutterInjector.instance().flutterLoader().startInitialization(backgroundContext);
                            FlutterInjector.instance().flutterLoader().ensureInitializationComplete(backgroundContext, null);
                            FlutterEngine engine = new FlutterEngine(backgroundContext);
                            DartExecutor executor = engine.getDartExecutor();
                            GeneratedPluginRegistrant.registerWith(engine);
                            String bundlePath = FlutterInjector.instance().flutterLoader().findAppBundlePath();
                            // Runs the wearableCommandBackgroundMain function from the app bundle
                            // instead of the default main entrypoint.
                            executor.executeDartEntrypoint(new DartExecutor.DartEntrypoint(bundlePath, "wearableCommandBackgroundMain"), null);
                            BinaryMessenger messenger = executor.getBinaryMessenger();
                            channel = new MethodChannel(messenger, "trail/wearable_background");
                            com.bumptech.glide.c_2.a_3 = channel;
                        }
                        WearableCommandTask commandTask = new WearableCommandTask(channel, commandMap, replyCallback);
                        if (channelReady) {
                            // With an existing channel, the command is sent at once. The first
                            // command after engine creation is posted to the main looper and sent
                            // 700 ms later.
                            commandTask.invoke();
                        } else {
                            // A freshly started engine gets a short delay before the command is sent.
                            Looper mainLooper = Looper.getMainLooper();
                            new Handler(mainLooper).postDelayed(new DelayedTask(commandTask, 16), 700L);
                        }
                    } else {
                        // With the UI channel live, the command runs on the UI thread through the
                        // activity instead of the background engine.
                        activity.runOnUiThread(new WearableCommandRunnable(activity, commandMap, applicationContext, sourceNodeId));
                    }
                }
                return;
            }
            default: {
                s5.g_2 queue = (s5.g_2) this.second;
                n5.q_2 dispatcher = queue.q;
                int executed = 0;
                // Runs queued tasks; after 16 of them, re-dispatches itself if the dispatcher asks for it.
                do {
                    try {
                        ((Runnable) this.first).run();
                    } catch (Throwable t) {
                        // A throwable from a task goes to u_2.e with an empty coroutine context,
                        // so one failing task does not stop the rest of the queue.
                        u_2.e(EmptyCoroutineContext.INSTANCE, t);
                    }
                    // i() yields the next queued task, or null once the queue is empty; null ends
                    // the loop without re-dispatching.
                    Runnable next = queue.i();
                    if (next == null) {
                        return;
                    }
                    this.first = next;
                    executed++;
                } while (executed < 16 || !dispatcher.e(queue));
                // Hands this same object back to the dispatcher, with first already pointing at
                // the next pending task.
                dispatcher.d(queue, this);
            }
        }
    }
}
