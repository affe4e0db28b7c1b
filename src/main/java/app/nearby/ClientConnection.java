/*
 * Mutable record for one remote peer reached as a GATT client. It holds the connected handle, the
 * packet characteristic, the largest payload per write and the Flutter result waiting on the write
 * in flight. ClientGattCallback fills these fields in as connection, MTU negotiation and service
 * discovery progress, and looks the record up by peer id.
 */
package app.nearby;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Intrinsics;

public final class ClientConnection {
    /**
     * Stays null until service discovery finds the packet characteristic.
     */
    public BluetoothGattCharacteristic characteristic;
    public BluetoothGatt gatt;
    /**
     * Starts at 20 bytes, the payload that fits the default 23-byte ATT MTU, and is raised after a
     * successful MTU exchange.
     */
    public int maximumWriteLength;
    public final String peerId;
    /**
     * Non-null while a write's reply is outstanding; onCharacteristicWrite takes it, clears it and
     * reports the status.
     */
    public MethodChannel.Result pendingWriteResult;

    public ClientConnection(String peerId) {
        Intrinsics.checkNotNullParameter(peerId, "peerId");
        this.peerId = peerId;
        this.gatt = null;
        this.characteristic = null;
        this.maximumWriteLength = 20;
        this.pendingWriteResult = null;
    }

    /**
     * Compares all five fields, including the mutable ones, so a record stops equaling a copy once
     * any field changes.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClientConnection)) {
            return false;
        }
        ClientConnection clientConnection = (ClientConnection) other;
        if (!Intrinsics.areEqual(this.peerId, clientConnection.peerId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gatt, clientConnection.gatt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.characteristic, clientConnection.characteristic)) {
            return false;
        }
        if (this.maximumWriteLength != clientConnection.maximumWriteLength) {
            return false;
        }
        return Intrinsics.areEqual(this.pendingWriteResult, clientConnection.pendingWriteResult);
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier chain over the same fields. A null handle, characteristic or
        // result adds 0, and the hash changes whenever those fields are reassigned.
        int hashCode = this.peerId.hashCode() * 31;
        BluetoothGatt bluetoothGatt = this.gatt;
        int hashCode2 = (hashCode + (bluetoothGatt == null ? 0 : bluetoothGatt.hashCode())) * 31;
        BluetoothGattCharacteristic bluetoothGattCharacteristic = this.characteristic;
        int hashCode3 = (Integer.hashCode(this.maximumWriteLength) + ((hashCode2 + (bluetoothGattCharacteristic == null ? 0 : bluetoothGattCharacteristic.hashCode())) * 31)) * 31;
        MethodChannel.Result pendingResult = this.pendingWriteResult;
        return hashCode3 + (pendingResult != null ? pendingResult.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String str = this.peerId;
        BluetoothGatt bluetoothGatt = this.gatt;
        BluetoothGattCharacteristic bluetoothGattCharacteristic = this.characteristic;
        int i = this.maximumWriteLength;
        MethodChannel.Result pendingResult = this.pendingWriteResult;
        StringBuilder sb = new StringBuilder("ClientConnection(peerId=");
        sb.append(str);
        sb.append(", gatt=");
        sb.append(bluetoothGatt);
        sb.append(", characteristic=");
        sb.append(bluetoothGattCharacteristic);
        sb.append(", maximumWriteLength=");
        sb.append(i);
        sb.append(", pendingWriteResult=");
        sb.append(pendingResult);
        sb.append(")");
        return sb.toString();
    }
}
