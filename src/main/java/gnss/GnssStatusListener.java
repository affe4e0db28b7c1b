/*
 * Platform satellite callback that rebuilds the activity's status map on each update: availability
 * true, satellites in view, and how many were used in the fix.
 */
package gnss;

import android.location.GnssStatus;

import com.dalifin.trail.MainActivity;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Puts each satellite status into activity.gnssStatus, where getGnssStatus reads it. */
public final class GnssStatusListener extends GnssStatus.Callback {
    public final MainActivity activity;
    public final int kind;

    public GnssStatusListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSatelliteStatusChanged(GnssStatus status) {
        int usedInFix = 0;
        // Example: 12 satellites with 7 used in the fix gives satellitesInView 12 and
        // satellitesUsedInFix 7.
        for (int index = 0; index < status.getSatelliteCount(); index++) {
            if (status.usedInFix(index)) {
                usedInFix++;
            }
        }
        // A new map replaces the old one whole rather than being updated in place.
        activity.gnssStatus = MapsKt.mapOf(
                new Pair("available", Boolean.TRUE),
                new Pair("satellitesInView", status.getSatelliteCount()),
                new Pair("satellitesUsedInFix", usedInFix));
    }
}
