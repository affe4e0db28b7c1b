package app.nearby;

import F4.o_2;

// Reports the status of a BLE write (kind 0) or indication (any other kind) to the waiting result.
public final class BleStatusReporter implements Runnable {
    public final o_2 result;
    public final int status;
    public final int kind;

    public BleStatusReporter(int status, o_2 result, int kind) {
        this.kind = kind;
        this.status = status;
        this.result = result;
    }

    @Override
    public final void run() {
        int status = this.status;
        o_2 result = this.result;
        switch (kind) {
            case 0: {
                // Status 0 is GATT_SUCCESS and completes the result with null.
                if (status == 0) {
                    result.b(null);
                } else {
                    // Both kinds use the error code "writeFailed". Only the message names write or
                    // indication.
                    result.d(
                            "writeFailed",
                            "Nearby BLE write failed with status " + status + ".",
                            null);
                }
            } break;
            default: {
                if (status == 0) {
                    result.b(null);
                } else {
                    result.d(
                            "writeFailed",
                            "Nearby BLE indication failed with status " + status + ".",
                            null);
                }
            }
        }
    }
}
