/*
 * Drives the client side of one peer link from platform GATT events. The setup chain is: connect,
 * ask for a larger MTU, discover the service, subscribe to indications on the packet
 * characteristic, then announce the peer. After that it forwards incoming packets and completes
 * pending writes. Each handler that reads the peer's record looks it up in the owner's gattPeers
 * and returns if it is gone, so those events are ignored once the peer is dropped. A failure at
 * any setup step calls disconnectPeer with a reason.
 */
package app.nearby;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.os.ParcelUuid;

import io.flutter.plugin.common.MethodChannel;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class ClientGattCallback extends BluetoothGattCallback {
    public final NearbyBridge owner;
    public final String peerId;

    public ClientGattCallback(NearbyBridge owner, String peerId) {
        this.owner = owner;
        this.peerId = peerId;
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        NearbyBridge owner = this.owner;
        String peerId = this.peerId;
        ClientConnection connection = (ClientConnection) owner.gattPeers.get(peerId);
        if (connection == null) {
            return;
        }

        connection.gatt = gatt;
        // Status 0 with state 2 is a successful connect. MTU 517 is then requested; if the request
        // cannot be issued, setup skips straight to service discovery, otherwise onMtuChanged
        // continues it.
        if (status == 0 && newState == 2) {
            boolean mtuRequested;
            try {
                mtuRequested = gatt.requestMtu(517);
            } catch (SecurityException unused) {
                mtuRequested = false;
            }
            if (!mtuRequested) {
                NearbyBridge.handleServiceDiscovery(owner, gatt);
            }
            return;
        }
        // A disconnect or any error status ends the peer. A successful intermediate state falls
        // through without action.
        if (newState == 0 || status != 0) {
            owner.disconnectPeer(peerId, "Bluetooth connection closed with status " + status + ".");
        }
    }

    @Override
    public final void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        NearbyBridge owner = this.owner;
        String str = this.peerId;
        ClientConnection clientConnection = (ClientConnection) owner.gattPeers.get(str);
        if (clientConnection == null) {
            return;
        }
        if (status == 0) {
            // Subtracts the 3-byte ATT header: an MTU of 517 allows 514-byte writes, and 23 gives
            // 20. The floor keeps the length at least 20, and a failed exchange keeps the previous
            // length.
            clientConnection.maximumWriteLength = Math.max(20, mtu - 3);
        }
        // Discovery runs whether or not the MTU exchange succeeded.
        NearbyBridge.handleServiceDiscovery(owner, gatt);
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        boolean indicationEnabled;
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        NearbyBridge owner = this.owner;
        String peerId = this.peerId;
        ClientConnection connection = (ClientConnection) owner.gattPeers.get(peerId);
        if (connection == null) {
            return;
        }
        BluetoothGattService service = null;
        ParcelUuid parcelUuid = owner.serviceUuid;
        UUID serviceUuid = parcelUuid != null ? parcelUuid.getUuid() : null;
        // A failed discovery, an unset service UUID, a missing service or a missing characteristic
        // all yield null and close the peer.
        BluetoothGattCharacteristic characteristic = (status != 0 || serviceUuid == null || (service = gatt.getService(serviceUuid)) == null)
                ? null :
                service.getCharacteristic(NearbyBridge.PACKET_CHARACTERISTIC_UUID);
        if (characteristic == null) {
            owner.disconnectPeer(peerId, "Lumora nearby data service was not found.");
            return;
        }
        connection.characteristic = characteristic;
        BluetoothGattDescriptor configDescriptor = characteristic.getDescriptor(NearbyBridge.CLIENT_CONFIG_UUID);
        boolean subscribed;
        try {
            // Enabling notification locally is not enough; the descriptor write below tells the
            // remote side to send indications.
            subscribed = gatt.setCharacteristicNotification(characteristic, true);
        } catch (SecurityException unused) {
            subscribed = false;
        }
        if (!subscribed || configDescriptor == null) {
            owner.disconnectPeer(peerId, "Could not subscribe to Lumora nearby replies.");
            return;
        }
        try {
            // From API 33, writeDescriptor takes the value and returns a status code where 0 means
            // success. Older levels set the value on the descriptor and get a boolean.
            if (Build.VERSION.SDK_INT >= 33) {
                indicationEnabled = gatt.writeDescriptor(configDescriptor, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE) == 0;
            } else {
                configDescriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                indicationEnabled = gatt.writeDescriptor(configDescriptor);
            }
        } catch (SecurityException unused2) {
            indicationEnabled = false;
        }
        // Success here only means the write was started; its outcome arrives in onDescriptorWrite.
        if (!indicationEnabled) {
            owner.disconnectPeer(peerId, "Could not enable Lumora nearby replies.");
        }
    }

    @Override
    public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        // Only the client-configuration descriptor matters. When its write succeeds, the peer is
        // announced with the current write length, which the earlier MTU step has already set.
        if (Intrinsics.areEqual(descriptor.getUuid(), NearbyBridge.CLIENT_CONFIG_UUID)) {
            NearbyBridge owner = this.owner;
            String peerId = this.peerId;
            if (status != 0) {
                owner.disconnectPeer(peerId, "Could not enable Lumora nearby replies.");
                return;
            }
            ClientConnection connection = (ClientConnection) owner.gattPeers.get(peerId);
            if (connection != null) {
                NearbyBridge.sendPeerConnected(owner, peerId, connection.maximumWriteLength);
            }
        }
    }

    /**
     * API 33 and later hand the value in directly. The two-argument overload below serves older
     * levels, reading the value from the characteristic and skipping null.
     */
    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        Intrinsics.checkNotNullParameter(characteristic, "characteristic");
        Intrinsics.checkNotNullParameter(value, "value");
        NearbyBridge.sendPacketReceived(this.owner, this.peerId, value);
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        Intrinsics.checkNotNullParameter(characteristic, "characteristic");
        byte[] value = characteristic.getValue();
        if (value == null) {
            return;
        }
        NearbyBridge.sendPacketReceived(this.owner, this.peerId, value);
    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        Intrinsics.checkNotNullParameter(characteristic, "characteristic");
        NearbyBridge owner = this.owner;
        String peerId = this.peerId;
        ClientConnection connection = (ClientConnection) owner.gattPeers.get(peerId);
        if (connection == null) {
            return;
        }

        // Without a waiting result, the write completion is dropped.
        MethodChannel.Result pendingResult = connection.pendingWriteResult;
        if (pendingResult == null) {
            return;
        }

        // The slot is cleared before the reply is posted, so a new write can register its own
        // result. The report then runs through mainHandler.
        ClientConnection clientConnection = (ClientConnection) owner.gattPeers.get(peerId);
        if (clientConnection != null) {
            clientConnection.pendingWriteResult = null;
        }
        owner.mainHandler.post(new BleStatusReporter(status, pendingResult, 0));
    }
}
