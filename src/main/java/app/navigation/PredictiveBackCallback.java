/*
 * Back input tied to the platform OnBackInvokedDispatcher. It picks a platform callback when
 * built, then registers or unregisters that callback as it is enabled or disabled.
 */
package app.navigation;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class PredictiveBackCallback extends BackCallback {
    public final OnBackInvokedDispatcher backDispatcher;
    public final OnBackInvokedCallback callback;
    public final int priority;
    public boolean registered;

    public PredictiveBackCallback(OnBackInvokedDispatcher backDispatcher, int priority) {
        this.backDispatcher = backDispatcher;
        this.priority = priority;
        // On API 33 the plain adapter is used, and its onBackInvoked calls remove() on this
        // callback. Other levels get the animated adapter.
        this.callback = Build.VERSION.SDK_INT == 33
                ? new BackInvokedCallbackAdapter(this, 0)
                : new AnimatedBackCallbackAdapter(this, 0);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // The registered flag makes repeated calls with the same value do nothing, so the callback
        // is never registered twice.
        if (enabled && !this.registered) {
            this.backDispatcher.registerOnBackInvokedCallback(this.priority, this.callback);
            this.registered = true;
        } else if (!enabled && this.registered) {
            this.backDispatcher.unregisterOnBackInvokedCallback(this.callback);
            this.registered = false;
        }
    }
}
