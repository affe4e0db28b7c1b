/*
 * Tests the predictive back input and the navigation state values it changes. A recording
 * OnBackInvokedDispatcher shows when the input registers or unregisters its system callback. The
 * other tests build a NavigationController by hand and call the callback directly, to check how
 * back ends or drops a gesture.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackInputTest {
    final List<Object> calls = new ArrayList<>();

    /**
     * Records "register <priority>" followed by the callback object, and "unregister" without it,
     * so one list shows both order and identity.
     */
    final OnBackInvokedDispatcher dispatcher = new OnBackInvokedDispatcher() {
        @Override
        public void registerOnBackInvokedCallback(int priority, OnBackInvokedCallback callback) {
            calls.add("register " + priority);
            calls.add(callback);
        }

        @Override
        public void unregisterOnBackInvokedCallback(OnBackInvokedCallback callback) {
            calls.add("unregister");
        }
    };

    @Test
    public void enablingRegistersTheAnimatedCallbackOnce() {
        PredictiveBackCallback input = new PredictiveBackCallback(dispatcher, 0);

        // Repeated calls with the same value are ignored, so only the first true registers and
        // only the first false unregisters.
        input.setEnabled(true);
        input.setEnabled(true);
        input.setEnabled(false);
        input.setEnabled(false);

        assertEquals(List.of("register 0", input.callback, "unregister"), calls);
        assertTrue(input.callback instanceof AnimatedBackCallbackAdapter);
    }

    @Test
    public void invokingBackEndsTheGestureThisInputOwns() {
        PredictiveBackCallback input = new PredictiveBackCallback(dispatcher, 0);
        // Before a dispatcher is attached, invoking back throws instead of doing nothing.
        assertThrows(IllegalStateException.class, input.callback::onBackInvoked);

        NavigationController controller = new NavigationController();
        controller.activeInput = input;
        controller.activeDirection = -1;
        // An in-progress state with direction -1 stands for a gesture that this input owns.
        controller.state.value = new NavigationInProgress(new NavigationEvent());
        input.dispatcher = new Z1.a_2(new b0.y(new d.n_2(() -> calls.add("back handled"))), controller);
        input.dispatcher.inputs.add(input);
        input.enabled = true;

        // The callback runs the handler passed in, then resets the controller to idle with no
        // input and direction 0. It also disables the input and removes it from the dispatcher's
        // inputs.
        input.callback.onBackInvoked();

        assertEquals(List.of("back handled"), calls);
        assertSame(NavigationIdle.INSTANCE, controller.state.value);
        assertNull(controller.activeInput);
        assertEquals(0, controller.activeDirection);
        assertFalse(input.enabled);
        assertTrue(input.dispatcher.inputs.isEmpty());
    }

    @Test
    public void invokingBackWithoutTheGestureOnlyDetaches() {
        PredictiveBackCallback input = new PredictiveBackCallback(dispatcher, 0);
        NavigationController controller = new NavigationController();
        controller.activeInput = input;
        controller.activeDirection = 1;
        input.dispatcher = new Z1.a_2(new b0.y(new d.n_2(() -> calls.add("back handled"))), controller);
        input.dispatcher.inputs.add(input);
        input.enabled = true;

        // The controller has no gesture state here, so the adapter runs no handler and leaves the
        // controller alone. It only removes the input from the dispatcher.
        new BackInvokedCallbackAdapter(input, 0).onBackInvoked();

        assertTrue(calls.isEmpty());
        assertTrue(input.dispatcher.inputs.isEmpty());
        assertSame(input, controller.activeInput);
        assertNull(controller.state.value);
    }

    @Test
    public void navigationStateValues() {
        NavigationEventHistory history = new NavigationEventHistory();
        assertEquals(-1, history.currentIndex);
        assertEquals("NavigationEventHistory(currentIndex=-1, mergedHistory=[])", history.toString());
        assertEquals(history, new NavigationEventHistory());
        // The expected hash is 31 times currentIndex (-1) plus the empty list's hash.
        assertEquals(List.of().hashCode() - 31, history.hashCode());

        NavigationEvent event = new NavigationEvent();
        NavigationInProgress inProgress = new NavigationInProgress(event);
        assertEquals(inProgress, new NavigationInProgress(event));
        // Equality depends on the event instance, so two fresh events give unequal states.
        assertNotEquals(inProgress, new NavigationInProgress(new NavigationEvent()));
        // The event's hash minus 31 matches the direction of -1 shown by toString.
        assertEquals(event.hashCode() - 31, inProgress.hashCode());
        assertEquals("InProgress(latestEvent=" + event + ", direction=-1)", inProgress.toString());
        assertEquals("Idle()", NavigationIdle.INSTANCE.toString());
    }
}
