/*
 * Mutable record for one peer connected to this device's GATT server. It holds the remote device,
 * its peer id, the per-write size limit and the Flutter result awaiting the write in flight.
 * Equality and hashing span all four fields.
 */
package app.nearby;

import android.bluetooth.BluetoothDevice;

import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Intrinsics;

public final class ServerConnection {
    public final BluetoothDevice device;
    public final String peerId;
    public int maximumWriteLength;
    public MethodChannel.Result pendingWriteResult;

    /**
     * No null checks are made here, but equals and hashCode dereference peerId and device, so both
     * must be non-null.
     */
    public ServerConnection(String peerId, BluetoothDevice device, int maximumWriteLength) {
        this.peerId = peerId;
        this.device = device;
        this.maximumWriteLength = maximumWriteLength;
        this.pendingWriteResult = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        boolean z = false;
        if (!(other instanceof ServerConnection)) {
            return false;
        }
        ServerConnection serverConnection = (ServerConnection) other;
        if (!this.peerId.equals(serverConnection.peerId)) {
            return false;
        }
        if (!this.device.equals(serverConnection.device)) {
            return false;
        }
        // Equality also needs matching write lengths and pending results, so the same device with
        // a write outstanding differs from one without.
        if (this.maximumWriteLength == serverConnection.maximumWriteLength) {
            z = Intrinsics.areEqual(this.pendingWriteResult, serverConnection.pendingWriteResult);
        }
        return z;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.peerId.hashCode() * 31;
        return (Integer.hashCode(this.maximumWriteLength) + ((this.device.hashCode() + hashCode) * 31)) * 31 + (this.pendingWriteResult == null ? 0 : this.pendingWriteResult.hashCode());
    }

    @Override
    public final String toString() {
        return "ServerConnection(peerId=" + this.peerId + ", device=" + this.device + ", maximumWriteLength=" + this.maximumWriteLength + ", pendingWriteResult=" + this.pendingWriteResult + ")";
    }
}
