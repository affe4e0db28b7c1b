/*
 * Turns Bluetooth LE scan results into peerDiscovered events on the shared bridge. Each newly seen
 * device address gets a random peer id, and the device is recorded under that id and the id under
 * the address. Scan failures and a revoked permission are reported as failures.
 */
package app.nearby;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.Set;
import java.util.UUID;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ScanResultCallback extends ScanCallback {
    public final NearbyBridge bridge;

    public ScanResultCallback(NearbyBridge nearbyBridge) {
        this.bridge = nearbyBridge;
    }

    @Override // android.bluetooth.le.ScanCallback
    public void onScanFailed(int errorCode) {
        NearbyBridge nearbyBridge = this.bridge;
        String message = "Bluetooth LE scan failed with code " + errorCode + ".";
        NearbyBridge.sendFailure(nearbyBridge, "scanFailed", message);
    }

    @Override // android.bluetooth.le.ScanCallback
    public void onScanResult(int callbackType, ScanResult scanResult) {
        NearbyBridge nearbyBridge = this.bridge;
        String address;
        try {
            // Reading the address can throw SecurityException once the nearby permission is gone,
            // so the result is dropped after the failure is reported.
            address = scanResult.getDevice().getAddress();
        } catch (SecurityException unused) {
            NearbyBridge.sendFailure(nearbyBridge, "nearbyPermissionRequired", "Nearby devices permission was revoked.");
            return;
        }
        Set<String> set = nearbyBridge.seenPeerIds;
        Intrinsics.checkNotNull(address);
        // Each device address is announced only once, under a fresh random peer id.
        if (set.add(address)) {
            // Repeat results for the same address are filtered out above, so the device stored
            // here is the first one seen, and protocolVersion is always sent as 2.
            String uuid = UUID.randomUUID().toString();
            nearbyBridge.devicesByPeerId.put(uuid, scanResult.getDevice());
            nearbyBridge.peerIdsByAddress.put(address, uuid);
            nearbyBridge.sendEvent(MapsKt.mapOf(new Pair[]{new Pair("type", "peerDiscovered"), new Pair("peerId", uuid), new Pair("protocolVersion", 2)}));
        }
    }
}
