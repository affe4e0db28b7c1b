/*
 * Back-animation callback that acts only on the final invoke, passing it to the
 * PredictiveBackCallback in target; start, progress and cancel keep the interface's empty
 * defaults.
 */
package app.navigation;

import android.window.OnBackAnimationCallback;

/** PredictiveBackCallback's callback beside API 33's plain adapter: invoking it removes that input. */
public final class AnimatedBackCallbackAdapter implements OnBackAnimationCallback {
    public final Object target;
    public final int kind;

    public AnimatedBackCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Any target other than a PredictiveBackCallback makes this cast throw ClassCastException.
     */
    @Override
    public final void onBackInvoked() {
        ((PredictiveBackCallback) target).remove();
    }
}
