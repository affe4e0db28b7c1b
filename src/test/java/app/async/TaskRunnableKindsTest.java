/*
 * Robolectric tests of TaskRunnable, a Runnable whose int kind picks what run does with its two
 * arguments. Each test builds subclasses or lambdas that record into seen, runs a kind through the
 * run helper, and checks seen for what was called and in what order. They cover billing results,
 * futures and executors, API client connection and sign-in, task continuations and listeners,
 * location delivery, view work, data-layer events and a batched task queue.
 */
package app.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Binder;
import android.os.StrictMode;
import android.view.View;
import android.widget.TextView;

import app.parcel.W_2;

import com.dalifin.trail.WearableMessageService;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.internal.play_billing.x_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableKindsTest {
    /**
     * JUnit makes a new instance for each test, so this log starts empty in every one.
     */
    final List<Object> seen = new ArrayList<>();

    /**
     * Builds and runs a TaskRunnable once, on the calling thread.
     */
    static void run(Object first, Object second, int kind) {
        new TaskRunnable(first, second, kind).run();
    }

    /** A billing client that keeps what it logs and is asked. */
    class Billing extends D1.d_2 {
        /**
         * Records code and step as "code/step", for example "24/3".
         */
        @Override
        public void I(int code, int step, D1.i_2 result) {
            seen.add(code + "/" + step);
        }

        /**
         * m, k and o each record their code with their own letter, showing which path a kind took.
         */
        @Override
        public void m(C2.b_2 listener, D1.i_2 result, int code, Object details) {
            seen.add("m " + code);
        }

        @Override
        public void k(C2.b_2 listener, D1.i_2 result, int code, Object details) {
            seen.add("k " + code);
        }

        @Override
        public void o(C2.b_2 listener, D1.i_2 result, int code, Object details) {
            seen.add("o " + code);
        }
    }

    /**
     * Records whatever result or items reach the listener's callbacks.
     */
    class Listener extends C2.b_2 {
        @Override
        public void i(D1.i_2 result) {
            seen.add(result);
        }

        @Override
        public void k(D1.i_2 result) {
            seen.add(result);
        }

        @Override
        public void m(D1.i_2 result, x_2 items) {
            seen.add(items);
        }
    }

    @Test
    public void billingKindsDeliverTheTimeoutResult() {
        // Kinds 2, 4 and 10 log code 24 with steps 3, 13 and 9, then hand the listener D1.J_2.k,
        // D1.J_2.k and x_2.s.
        Billing billing = new Billing();
        run(billing, new Listener(), 2);
        run(billing, new Listener(), 4);
        run(billing, new Listener(), 10);
        assertEquals(List.of("24/3", D1.J_2.k, "24/13", D1.J_2.k, "24/9", x_2.s), seen);

        seen.clear();
        // Kinds 5, 6 and 11 go to the billing client's m, k and o, each with code 24.
        run(billing, new Listener(), 5);
        run(billing, new Listener(), 6);
        run(billing, new Listener(), 11);
        Listener continuation = new Listener();
        continuation.p = new L4.h_2();
        // The overload taking a D1.j_2 logs step 4 and puts D1.J_2.k in the continuation's L4.h_2.
        new TaskRunnable(billing, continuation, new D1.j_2()).run();
        // Kind 9 logs step 7, then the callback's details carry kind 5.
        run(billing, (D3.A_2) (result, details) -> seen.add(details.kind), 9);
        assertEquals(List.of("m 24", "k 24", "o 24", "24/4", "24/7", 5), seen);
        assertSame(D1.J_2.k, ((L4.h_2) continuation.p).a);

        // With no purchases listener set, kind 3 logs a No valid listener message under the
        // BillingClient tag.
        run(billing, D1.J_2.k, 3);
        assertTrue(ShadowLog.getLogsForTag("BillingClient").get(0).msg.contains("No valid listener"));
        // Once billing.f.c is set, kind 3 delivers the result with null purchases.
        billing.f.c = (D1.b_2) (result, purchases) -> seen.add("purchases " + purchases);
        run(billing, D1.J_2.k, 3);
        assertEquals("purchases null", seen.get(seen.size() - 1));
    }

    @Test
    public void futureAndExecutorKinds() throws Exception {
        // Not yet run, so kind 7 cancels it and runs the follow-up.
        FutureTask<Object> running = new FutureTask<>(() -> null);
        run(running, (Runnable) () -> seen.add("follow-up"), 7);
        assertTrue(running.isCancelled());
        FutureTask<Object> finished = new FutureTask<>(() -> "done");
        finished.run();
        // Already done, so kind 7 leaves it finished and skips the follow-up.
        run(finished, (Runnable) () -> seen.add("late follow-up"), 7);
        assertEquals(List.of("follow-up"), seen);
        assertEquals("done", finished.get());

        Q1.c_2 strict = new Q1.c_2();
        strict.d = true;
        // A separate thread keeps whatever thread policy kind 12 applies off the test thread.
        Thread worker = new Thread(() -> {
            run((Runnable) () -> seen.add(StrictMode.getThreadPolicy().toString()), strict, 12);
            run((Runnable) () -> {
                // Kind 12 catches this failure, so the thread goes on to add survived.
                throw new IllegalStateException("image failed");
            }, strict, 12);
            seen.add("survived");
        });
        worker.start();
        worker.join();
        // Index 1 because follow-up already sits at index 0; the policy seen inside the task is
        // not LAX.
        assertNotEquals(StrictMode.ThreadPolicy.LAX.toString(), seen.get(1));
        assertEquals("survived", seen.get(2));
    }

    /** An API client that keeps how it was connected. */
    class Client extends S2.c_2 {
        /**
         * n reports this flag and j throws failure when it is set, so each test chooses the
         * connection path.
         */
        boolean signInNeeded;
        RuntimeException failure;

        @Override
        public boolean n() {
            return signInNeeded;
        }

        @Override
        public void j(V2.f_2 accessor, Set scopes) {
            if (failure != null) {
                throw failure;
            }
            seen.add("connect " + scopes);
        }

        @Override
        public void c(String reason) {
            seen.add(reason);
        }

        @Override
        public void m() {
            seen.add("disconnect");
        }
    }

    /**
     * Builds connection callbacks around client; handle is registered under the callbacks' key
     * only when non-null, and c records "failed " plus the code.
     */
    D1.g_2 callbacks(Client client, T2.q_2 handle) {
        T2.e manager = new T2.e();
        T2.b_2 key = new T2.b_2();
        if (handle != null) {
            manager.x.put(key, handle);
        }
        D1.g_2 callbacks = new D1.g_2() {
            @Override
            public void c(R2.a_2 result) {
                seen.add("failed " + result.p);
            }
        };
        callbacks.b = client;
        callbacks.c = key;
        callbacks.f = manager;
        return callbacks;
    }

    @Test
    public void apiClientConnectionKinds() {
        T2.q_2 handle = (result, error) -> seen.add("handle " + result.p);
        Client client = new Client();
        client.failure = new SecurityException("no broker");
        // Code 0 with a connect that throws: the client receives the broker reason and the handle
        // receives code 10.
        run(new R2.a_2(0), callbacks(client, handle), 13);
        // Code 8 reaches the registered handle unchanged.
        run(new R2.a_2(8), callbacks(client, handle), 13);
        // With no handle registered, code 8 records nothing.
        run(new R2.a_2(8), callbacks(client, null), 13);
        assertEquals(List.of("Failed to get service from broker.", "handle 10", "handle 8"), seen);

        seen.clear();
        client.failure = null;
        // With sign-in required, code 0 connects with the callbacks' scopes and sets a.
        client.signInNeeded = true;
        D1.g_2 signedIn = callbacks(client, handle);
        signedIn.d = new V2.D_2(new Binder());
        signedIn.e = Set.of("email");
        run(new R2.a_2(0), signedIn, 13);
        assertTrue(signedIn.a);
        T2.j_2 holder = new T2.j_2();
        // Kind 14 passes the holder's b on only once it is set; while it is null nothing is
        // passed.
        run(holder, (T2.i_2) seen::add, 14);
        holder.b = "value";
        run(holder, (T2.i_2) seen::add, 14);
        assertEquals(List.of("connect [email]", "value"), seen);
    }

    @Test
    public void signInResponseKind() {
        Client client = new Client();
        // Coordinator wired with the client, its callbacks and the scopes that kind 15 hands on.
        T2.A_2 coordinator = new T2.A_2();
        coordinator.i = client;
        coordinator.j = callbacks(client, null);
        coordinator.g = Set.of("email");
        Binder binder = new Binder();
        V2.f_2 local = () -> binder;
        // attachInterface makes the binder return local from queryLocalInterface, which the
        // assertion below expects to find in d.
        binder.attachInterface(local, "com.google.android.gms.common.internal.IAccountAccessor");
        k3.f_2 response = new k3.f_2();
        response.p = new R2.a_2(0);
        V2.o_2 resolved = new V2.o_2();
        resolved.p = binder;
        resolved.q = new R2.a_2(0);
        response.q = resolved;

        // Both results 0: the callbacks receive the local accessor and the scopes.
        run(response, coordinator, 15);
        assertSame(local, coordinator.j.d);
        assertEquals(Set.of("email"), coordinator.j.e);
        resolved.q = new R2.a_2(13);
        run(response, coordinator, 15);
        resolved.q = new R2.a_2(0);
        coordinator.g = null;
        run(response, coordinator, 15);
        response.p = new R2.a_2(16);
        run(response, coordinator, 15);
        // The log holds one "failed" per failing response, inner code 13, code 4 for absent scopes
        // and outer code 16, with disconnects around them as listed.
        assertEquals(List.of("disconnect", "failed 13", "disconnect", "failed 4", "disconnect", "failed 16", "disconnect"), seen);
    }

    @Test
    public void taskKinds() {
        // Kind 16 with a source whose d is set also sets d on the continuation's task and fires
        // that task's b once; the second run adds nothing and the continuation's own b never runs.
        l3.i_2 cancelled = new l3.i_2();
        cancelled.d = true;
        l3.f_2 continuation = new l3.f_2();
        continuation.a = new l3.i_2();
        continuation.a.b = task -> seen.add("cancelled");
        continuation.b = task -> seen.add("ran");
        run(cancelled, continuation, 16);
        run(cancelled, continuation, 16);
        assertEquals(List.of("cancelled"), seen);
        assertTrue(continuation.a.d);
        l3.i_2 done = new l3.i_2();
        // A result of 20 flows through b, so the continuation's task holds 21 and its d stays
        // false.
        done.d(20);
        l3.f_2 next = new l3.f_2();
        next.a = new l3.i_2();
        next.b = task -> (Integer) task.a() + 1;
        run(done, next, 16);
        assertEquals(21, next.a.a());
        assertFalse(next.a.d);
        next.a = new l3.i_2();
        // b throwing l3.c_2 fails the task with an exception whose message is the wrapped
        // IOException's.
        next.b = task -> {
            throw new l3.c_2(new java.io.IOException("no route"));
        };
        run(done, next, 16);
        assertEquals("no route", next.a.f.getMessage());

        seen.clear();
        l3.g_2 listeners = new l3.g_2();
        listeners.d = (l3.a_2) seen::add;
        // Kind 17 hands the l3.a_2 listener the finished task itself.
        run(done, listeners, 17);
        l3.i_2 failed = new l3.i_2();
        failed.c(new IllegalStateException("offline"));
        listeners.d = (l3.b_2) error -> seen.add(error.getMessage());
        // Kind 18 hands the l3.b_2 listener the failure.
        run(failed, listeners, 18);
        assertEquals(List.of(done, "offline"), seen);
    }

    @Test
    public void locationKind() {
        Location location = new Location("gps");
        l3.i_2 task = new l3.i_2();
        task.d(location);
        C2.b_2 listener = new C2.b_2();
        listener.p = (E1.e) seen::add;
        l3.g_2 holder = new l3.g_2();
        holder.d = listener;
        // Kind 19 passes the task's Location to the E1.e in p.
        run(task, holder, 19);
        G1.d_2 own = new G1.d_2() {
            @Override
            public void h(Object value) {
                seen.add(value);
            }
        };
        own.f = "own value";
        // With o at 4 and a G1.d_2 in p, h receives that object's f rather than the task's result.
        listener.o = 4;
        listener.p = own;
        l3.i_2 ownTask = new l3.i_2();
        ownTask.d(new i3.d_2());
        run(ownTask, holder, 19);
        assertEquals(List.of(location, "own value"), seen);
    }

    @Test
    public void viewKinds() {
        u4.l_2 fontHolder = new u4.l_2();
        // Kind 0 does nothing while b is null, then delivers the typeface once b is set.
        run(fontHolder, Typeface.MONOSPACE, 0);
        fontHolder.b = (T0.g_2) seen::add;
        run(fontHolder, Typeface.MONOSPACE, 0);
        assertEquals(List.of(Typeface.MONOSPACE), seen);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View attached = new View(activity);
        activity.setContentView(attached);
        m.i_2 menu = new m.i_2();
        // A fresh view in no window, so kind 20 leaves the m.f_2 unshown.
        menu.u = new View(activity);
        menu.H = "pending";
        m.f_2 popup = new m.f_2();
        popup.e = "content";
        run(popup, menu, 20);
        assertFalse(popup.showing);
        menu.u = attached;
        // With u attached, the m.f_2 shows, is stored in F, and H is cleared.
        run(popup, menu, 20);
        assertTrue(popup.showing);
        assertSame(popup, menu.F);
        assertNull(menu.H);

        m.r_2 textHelper = new m.r_2();
        textHelper.a = new TextView(activity);
        // While m_3 is false, kind 21 leaves l null; once it is true, the typeface is set on a.
        run(new WeakReference<>(textHelper), Typeface.SERIF, 21);
        assertNull(textHelper.l);
        textHelper.m_3 = true;
        run(new WeakReference<>(textHelper), Typeface.SERIF, 21);
        assertSame(Typeface.SERIF, textHelper.a.getTypeface());
        // A cleared reference runs without throwing.
        run(new WeakReference<>(null), Typeface.SERIF, 21);
    }

    @Test
    public void dataLayerKinds() {
        // Kind 1 passes the second argument to the ValueConsumer.
        run((ValueConsumer) seen::add, "value", 1);
        m3.e.ListenerService service = Robolectric.buildService(WearableMessageService.class).create().get();
        service.v = "v";
        // The list shows kind 22 giving the consumer the service and then its v.
        run((n3.e) seen::add, new m3.e(service), 22);
        assertEquals(List.of("value", service, "v"), seen);

        DataHolder delivered = new DataHolder(0);
        // Kind 23 closes the DataHolder after handling.
        run(new m3.e(service), new W_2(delivered), 23);
        assertTrue(delivered.isClosed());
        DataHolder failed = new DataHolder(0);
        // Even when handling throws, the holder still ends closed.
        assertThrows(NullPointerException.class, () -> run(new m3.e(null), new W_2(failed), 23));
        assertTrue(failed.isClosed());
        DataHolder changed = new DataHolder(0);
        // Kind 24 takes the holder first and the m3.e second, closing the holder the same way.
        run(changed, new m3.e(service), 24);
        assertTrue(changed.isClosed());
        DataHolder unchanged = new DataHolder(0);
        assertThrows(NullPointerException.class, () -> run(unchanged, new m3.e(null), 24));
        assertTrue(unchanged.isClosed());
    }

    @Test
    public void defaultKindRunsQueuedTasksAndHandsOffAfterSixteen() {
        List<Object> handedOff = new ArrayList<>();
        s5.g_2 queue = new s5.g_2();
        // d records each runnable handed to it, making the batch's hand-off visible.
        queue.q = new n5.q_2() {
            @Override
            public boolean e(s5.g_2 asked) {
                return true;
            }

            @Override
            public void d(s5.g_2 asked, Runnable runnable) {
                handedOff.add(runnable);
            }
        };
        // Twenty numbered tasks, more than one batch runs.
        for (int index = 1; index <= 20; index++) {
            int number = index;
            queue.tasks.add(() -> seen.add(number));
        }
        // Kind 99, which no other test uses; the first Runnable throws at once.
        TaskRunnable batch = new TaskRunnable(
                (Runnable) () -> {
                    throw new IllegalStateException("first task failed");
                }, queue, 99);
        Thread.UncaughtExceptionHandler previous = Thread.currentThread().getUncaughtExceptionHandler();
        // The failure goes to the thread's uncaught handler, recorded here and restored in finally
        // so later tests keep the old one.
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> seen.add(error.getMessage()));
        try {
            batch.run();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(previous);
        }

        assertEquals("first task failed", seen.get(0));
        // The sixteenth queued task is held for the hand-off, not run.
        assertEquals(16, seen.size());
        assertEquals(15, seen.get(15));
        // The batch hands itself off to continue; 20 queued minus 15 run minus 1 held leaves 4.
        assertEquals(List.of(batch), handedOff);
        assertEquals(4, queue.tasks.size());
    }
}
