/*
 * Singleton navigation state meaning no back gesture is in progress.
 */
package app.navigation;

public final class NavigationIdle extends android.support.v4.media.session.a_2 {

    public static final NavigationIdle INSTANCE = new NavigationIdle();

    @Override
    public final String toString() {
        return "Idle()";
    }
}
