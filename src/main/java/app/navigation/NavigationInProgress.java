/*
 * Navigation state that carries the latest event of a back gesture under way. The direction is
 * fixed at -1 and not stored, so equality and hashing depend on the event alone.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationInProgress extends android.support.v4.media.session.a_2 {

    public final NavigationEvent latestEvent;

    public NavigationInProgress(NavigationEvent latestEvent) {
        Intrinsics.checkNotNullParameter(latestEvent, "latestEvent");
        this.latestEvent = latestEvent;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || NavigationInProgress.class != o.getClass()) {
            return false;
        }
        NavigationInProgress that = (NavigationInProgress) o;

        return latestEvent.equals(that.latestEvent);
    }

    @Override
    public final int hashCode() {
        int result = latestEvent.hashCode();
        // Offsets the event hash by 31, so equal events still give equal hashes.
        return result - 31;
    }

    @Override
    public final String toString() {
        return "InProgress(latestEvent=" + latestEvent + ", direction=" + -1 + ')';
    }
}
