package shared.core.android.module.common.ble.bridge;

import android.os.Handler;
import android.os.Looper;

import kr.co.velvinix.truebotcontroller.lib.bluetooth.service.BluetoothCallback;

/**
 * Hands each answer of one request to its callback, under the request's name, on the main thread.
 */
public class BleCallbackContext {
    private final String name;
    private final BluetoothCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BleCallbackContext(String name, BluetoothCallback callback) {
        this.name = name;
        this.callback = callback;
    }

    void send(String text) {
        final BleResult result = new BleResult(text);
        handler.post(() -> callback.onMessage(result, name));
    }
}
