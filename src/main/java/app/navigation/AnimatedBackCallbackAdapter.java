package app.navigation;

import android.window.OnBackAnimationCallback;

/** The back callback from API 34 on: invoking it removes its PredictiveBackCallback. */
public final class AnimatedBackCallbackAdapter implements OnBackAnimationCallback {
    public final Object target;
    public final int kind;

    public AnimatedBackCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onBackInvoked() {
        ((PredictiveBackCallback) target).remove();
    }
}
