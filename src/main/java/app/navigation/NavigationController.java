/*
 * Records which input and direction own the current back gesture, and on a matching cancel pushes
 * NavigationIdle into the q_2 state with a null first argument.
 */
package app.navigation;

import q5.q_2;

/** Tracks the input that owns the back gesture in progress, and publishes the navigation state. */
public final class NavigationController {
    public Object activeInput;
    public int activeDirection;
    public final q_2 state = new q_2();

    /** Ends the gesture in that direction, publishing NavigationIdle. */
    public void cancelGesture(int direction) {
        if (activeInput != null && activeDirection == direction) {
            state.b(null, NavigationIdle.INSTANCE);
        }
    }
}
