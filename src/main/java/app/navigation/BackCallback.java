/*
 * Base class for back-navigation inputs that belong to a dispatcher. Detaching an input disables
 * it with its dispatcher. If this input owns a gesture in direction -1, the gesture is cancelled,
 * the host's back handler runs and NavigationIdle is emitted.
 */
package app.navigation;

import b0.y;

import d.n_2;

import q5.q_2;

public abstract class BackCallback {
    public Z1.a_2 dispatcher;
    public boolean enabled;

    /**
     * Does nothing here; PredictiveBackCallback overrides it to register with the platform.
     */
    public void setEnabled(boolean enabled) {
    }

    // Detaches this input; if it owns the active back gesture, the controller is reset to idle.
    public final void remove() {
        Z1.a_2 inputDispatcher = this.dispatcher;
        if (inputDispatcher == null) {
            throw new IllegalStateException("This input is not added to any dispatcher.");
        }
        if (this.enabled) {
            inputDispatcher.w(this, null);
        }

        NavigationController controller = (NavigationController) inputDispatcher.q;
        y host = (y) inputDispatcher.p;

        controller.getClass();
        // Only the owning input, and only in direction -1, triggers the reset; any other input is
        // just marked disabled at the end.
        if (equals(controller.activeInput) && -1 == controller.activeDirection) {
            controller.cancelGesture(-1);
            controller.activeDirection = 0;
            controller.activeInput = null;

            n_2 backHandler = (n_2) host.p;
            backHandler.a.run();
            q_2 sink = controller.state;
            sink.getClass();
            sink.b(null, NavigationIdle.INSTANCE);
        }

        this.enabled = false;
    }
}
