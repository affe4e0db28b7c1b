package gnss;

import android.location.GnssStatus;

import com.dalifin.trail.MainActivity;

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
        for (int index = 0; index < status.getSatelliteCount(); index++) {
            if (status.usedInFix(index)) {
                usedInFix++;
            }
        }
        activity.gnssStatus = V4.o_2.c0(
                new U4.c_2("available", Boolean.TRUE),
                new U4.c_2("satellitesInView", status.getSatelliteCount()),
                new U4.c_2("satellitesUsedInFix", usedInFix));
    }
}
