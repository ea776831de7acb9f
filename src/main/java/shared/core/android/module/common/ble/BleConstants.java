package shared.core.android.module.common.ble;

/**
 * UUIDs of the robot's serial service: one characteristic the app writes, one the robot notifies.
 */
public class BleConstants {
    public static final String SERVICE = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
    public static final String WRITE_CHARACTERISTIC = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";
    public static final String NOTIFY_CHARACTERISTIC = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";
}
