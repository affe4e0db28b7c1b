package app.navigation;

import android.window.OnBackInvokedCallback;

// kind 0 removes a PredictiveBackCallback; any other kind forwards to the activity's back handling.
public final class BackInvokedCallbackAdapter implements OnBackInvokedCallback {
    public final Object target;
    public final int kind;

    public BackInvokedCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onBackInvoked() {
        switch (kind) {
            // Kind 0 needs a PredictiveBackCallback target, or the cast throws ClassCastException.
            case 0: ((PredictiveBackCallback) target).remove(); break;
            default: ((io.flutter.embedding.android.FlutterActivity) target).onBackPressed();
        }
    }
}
