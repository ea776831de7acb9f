package shared.core.android.module.common.ble.bridge;

/**
 * One answer of the bridge. ERROR_CODES[0] is the placeholder an action answers while it waits,
 * ERROR_CODES[1] plain success; notifications are answered as their value in Base64.
 */
public class BleResult {
    public static final String[] ERROR_CODES = {"NO_RESULT", "OK"};

    private final String result;

    BleResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
