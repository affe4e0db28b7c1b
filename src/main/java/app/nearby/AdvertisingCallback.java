/*
 * Reports a failed Bluetooth LE advertising start to the shared bridge as an advertisingFailed
 * failure whose message carries the platform error code.
 */
package app.nearby;

import android.bluetooth.le.AdvertiseCallback;

public final class AdvertisingCallback extends AdvertiseCallback {
    public final NearbyBridge bridge;

    public AdvertisingCallback(NearbyBridge nearbyBridge) {
        this.bridge = nearbyBridge;
    }

    @Override // android.bluetooth.le.AdvertiseCallback
    public void onStartFailure(int errorCode) {
        NearbyBridge nearbyBridge = this.bridge;
        String message = "Bluetooth LE advertising failed with code " + errorCode + ".";
        NearbyBridge.sendFailure(nearbyBridge, "advertisingFailed", message);
    }
}
