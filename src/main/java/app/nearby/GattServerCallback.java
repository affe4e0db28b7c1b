/*
 * Handles GATT server events for the nearby data service and feeds them into the shared bridge's
 * maps and event stream. An MTU change records a per-device payload length. An accepted indication
 * subscription then uses that length to register a ServerConnection and report the peer as
 * connected. Writes to the packet characteristic become packetReceived events, and each request
 * that asks for a response is answered through the bridge's gattServer. Disconnects drop the peer,
 * and a sent notification hands off the connection's pending write result.
 */
package app.nearby;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;

import io.flutter.plugin.common.MethodChannel;

import java.util.Arrays;
import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GattServerCallback extends BluetoothGattServerCallback {
    public final NearbyBridge bridge;

    public GattServerCallback(NearbyBridge nearbyBridge) {
        this.bridge = nearbyBridge;
    }

    @Override // android.bluetooth.BluetoothGattServerCallback
    public void onConnectionStateChange(BluetoothDevice bluetoothDevice, int status, int newState) {
        NearbyBridge nearbyBridge = this.bridge;
        // newState 0 is BluetoothProfile.STATE_DISCONNECTED; any non-zero status is also treated
        // as a lost link, so an error while still connected removes the peer too.
        if (newState == 0 || status != 0) {
            nearbyBridge.removeNotifyPeer(NearbyBridge.peerIdFor(nearbyBridge, bluetoothDevice), "Bluetooth connection closed with status " + status + '.');
        }
    }

    @Override // android.bluetooth.BluetoothGattServerCallback
    public void onMtuChanged(BluetoothDevice bluetoothDevice, int mtu) {
        // The length is stored even when no peer is known yet, so a later subscription from this
        // device can pick it up.
        String deviceKey = NearbyBridge.deviceKey(bluetoothDevice);
        NearbyBridge nearbyBridge = this.bridge;
        LinkedHashMap<String, Integer> map = nearbyBridge.sessionIds;
        // Usable payload is the MTU minus the 3-byte ATT header, never below 20 bytes.
        map.put(deviceKey, Integer.valueOf(Math.max(20, mtu - 3)));
        String peerId = nearbyBridge.peerIdsByAddress.get(deviceKey);
        if (peerId == null) {
            return;
        }
        // A connection that is already registered gets the new length at once; for example, MTU
        // 185 gives 182, while MTU 23 or lower gives 20.
        ServerConnection serverConnection = nearbyBridge.notifyPeers.get(peerId);
        if (serverConnection == null) {
            return;
        }
        Integer num = map.get(deviceKey);
        serverConnection.maximumWriteLength = num == null ? 20 : num.intValue();
    }

    @Override // android.bluetooth.BluetoothGattServerCallback
    public void onDescriptorWriteRequest(BluetoothDevice bluetoothDevice, int requestId, BluetoothGattDescriptor bluetoothGattDescriptor, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        // Only the exact enable-indication bytes count; a null value, a notification-enable value
        // or a disable value all leave this false.
        boolean enablesIndication = value != null && Arrays.equals(value, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        NearbyBridge nearbyBridge = this.bridge;
        // A subscription is accepted only on the client configuration descriptor, as a single
        // non-prepared write starting at offset 0.
        boolean accepted = Intrinsics.areEqual(bluetoothGattDescriptor.getUuid(), NearbyBridge.CLIENT_CONFIG_UUID) && !preparedWrite && offset == 0 && enablesIndication;
        if (accepted) {
            String peerId = NearbyBridge.peerIdFor(nearbyBridge, bluetoothDevice);
            Integer num = nearbyBridge.sessionIds.get(NearbyBridge.deviceKey(bluetoothDevice));
            // Without an earlier MTU change for this device, the connection falls back to 20
            // bytes, the payload of the default 23-byte MTU.
            int intValue = num == null ? 20 : num.intValue();
            // A repeated subscription from the same peer id replaces the stored ServerConnection
            // with a fresh one.
            nearbyBridge.notifyPeers.put(peerId, new ServerConnection(peerId, bluetoothDevice, intValue));
            NearbyBridge.sendPeerConnected(nearbyBridge, peerId, intValue);
        }
        if (responseNeeded) {
            try {
                BluetoothGattServer bluetoothGattServer = nearbyBridge.gattServer;
                if (bluetoothGattServer == null) {
                    return;
                }
                // 0 is GATT success, 257 is GATT failure
                bluetoothGattServer.sendResponse(bluetoothDevice, requestId, accepted ? 0 : 257, offset, null);
            } catch (SecurityException unused) {
                // sendResponse needs the Bluetooth connect permission; losing it mid-session is
                // reported as nearbyPermissionRequired instead of escaping the callback.
                NearbyBridge.sendFailure(nearbyBridge, "nearbyPermissionRequired", "Nearby devices permission was revoked.");
            }
        }
    }

    @Override // android.bluetooth.BluetoothGattServerCallback
    public void onCharacteristicWriteRequest(BluetoothDevice bluetoothDevice, int requestId, BluetoothGattCharacteristic bluetoothGattCharacteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        NearbyBridge nearbyBridge = this.bridge;
        // Packets are taken only as whole, non-prepared writes at offset 0 to the packet
        // characteristic; anything else is answered with status 257.
        boolean accepted = Intrinsics.areEqual(bluetoothGattCharacteristic.getUuid(), NearbyBridge.PACKET_CHARACTERISTIC_UUID) && !preparedWrite && offset == 0 && value != null;
        int responseStatus = accepted ? 0 : 257;
        if (accepted) {
            // The raw byte array goes into the event map as is, and the event is sent before the
            // write is acknowledged.
            nearbyBridge.sendEvent(MapsKt.mapOf(new Pair[]{new Pair("type", "packetReceived"), new Pair("peerId", NearbyBridge.peerIdFor(nearbyBridge, bluetoothDevice)), new Pair("packet", value)}));
        }
        if (responseNeeded) {
            try {
                BluetoothGattServer bluetoothGattServer = nearbyBridge.gattServer;
                if (bluetoothGattServer == null) {
                    return;
                }
                bluetoothGattServer.sendResponse(bluetoothDevice, requestId, responseStatus, offset, null);
            } catch (SecurityException unused) {
                NearbyBridge.sendFailure(nearbyBridge, "nearbyPermissionRequired", "Nearby devices permission was revoked.");
            }
        }
    }

    @Override // android.bluetooth.BluetoothGattServerCallback
    public void onServiceAdded(int status, BluetoothGattService service) {
        // Only failures are reported; a successful add produces no event.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            NearbyBridge.sendFailure(this.bridge, "gattServiceUnavailable", "Could not publish the nearby data service.");
        }
    }

    @Override // android.bluetooth.BluetoothGattServerCallback
    public void onNotificationSent(BluetoothDevice bluetoothDevice, int status) {
        NearbyBridge nearbyBridge = this.bridge;
        LinkedHashMap<String, ServerConnection> map = nearbyBridge.notifyPeers;
        // Notifications for a device with no known peer id, no registered connection or no waiting
        // write result are ignored.
        String peerId = nearbyBridge.peerIdsByAddress.get(NearbyBridge.deviceKey(bluetoothDevice));
        if (peerId == null) {
            return;
        }
        ServerConnection serverConnection = map.get(peerId);
        if (serverConnection == null) {
            return;
        }
        MethodChannel.Result pendingResult = serverConnection.pendingWriteResult;
        if (pendingResult == null) {
            return;
        }
        ServerConnection serverConnection2 = map.get(peerId);
        if (serverConnection2 != null) {
            // The pending result is cleared before it is passed on, so each waiting write is
            // handed off at most once, even if another sent callback follows.
            serverConnection2.pendingWriteResult = null;
        }
        // The stored result and the notification status are posted to mainHandler rather than used
        // on this callback's thread.
        nearbyBridge.mainHandler.post(new BleStatusReporter(status, pendingResult, 1));
    }
}
