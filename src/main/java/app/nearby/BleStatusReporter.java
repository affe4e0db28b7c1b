/*
 * Runnable that turns a finished BLE operation's status into a reply on a Flutter result. It is
 * built with the status and posted to run later, for example on the main handler.
 */
package app.nearby;

import io.flutter.plugin.common.MethodChannel;

// Reports the status of a BLE write (kind 0) or indication (any other kind) to the waiting result.
public final class BleStatusReporter implements Runnable {
    public final MethodChannel.Result result;
    public final int status;
    public final int kind;

    public BleStatusReporter(int status, MethodChannel.Result result, int kind) {
        this.kind = kind;
        this.status = status;
        this.result = result;
    }

    @Override
    public final void run() {
        int status = this.status;
        MethodChannel.Result result = this.result;
        switch (kind) {
            case 0: {
                // Status 0 is success and completes the call with null. Any other status becomes a
                // writeFailed error that includes the code.
                if (status == 0) {
                    result.success(null);
                } else {
                    result.error(
                            "writeFailed",
                            "Nearby BLE write failed with status " + status + ".",
                            null);
                }
            } break;
            // Indications report failure under the same writeFailed code; only the message text
            // differs.
            default: {
                if (status == 0) {
                    result.success(null);
                } else {
                    result.error(
                            "writeFailed",
                            "Nearby BLE indication failed with status " + status + ".",
                            null);
                }
            }
        }
    }
}
