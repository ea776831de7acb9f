package standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import kr.co.velvinix.truebotcontroller.R;
import shared.core.android.module.common.ble.BleConstants;

/**
 * A stand-in for the robot, which is a device and is not rebuilt here, on Robolectric's Bluetooth
 * shadows. It advertises a device named with the app's device-name prefix, accepts the GATT
 * connection with its serial service, answers the empty info request with its own info lines (a
 * serial from its number, its name in the BLE line) in notifications of at most 20 bytes once
 * notifications are on, and keeps every packet written to it, in order.
 */
public class RobotStandIn {
    private static final UUID SERVICE = UUID.fromString(BleConstants.SERVICE);
    private static final UUID WRITE_CHARACTERISTIC = UUID.fromString(BleConstants.WRITE_CHARACTERISTIC);
    private static final UUID NOTIFY_CHARACTERISTIC = UUID.fromString(BleConstants.NOTIFY_CHARACTERISTIC);
    private static final UUID CLIENT_CONFIGURATION = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int NOTIFICATION_SIZE = 20;
    private static final String INFO = "Model: TRUEBOT\n"
            + "Serial: TB261216%04d\n"
            + "Date: 16/12/2026 10:20:30\n"
            + "BLE: %s\n"
            + "CS: 3F2A\n"
            + "REV: 1.2\n"
            + "Build: B (1.2)\n";

    /** Every packet written to the robot, in order; the info request is an empty one. */
    public final List<byte[]> written = Collections.synchronizedList(new ArrayList<>());
    public final String name;
    public final String address;
    private final String info;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGattCallback appCallback;
    private BluetoothGattCharacteristic notifyCharacteristic;
    private boolean notifying;

    private RobotStandIn(String name, String address, String info) {
        this.name = name;
        this.address = address;
        this.info = info;
    }

    /**
     * Robot number n (1 to 255), named prefix + "-" + n in two digits (e.g. "TRUEBOT-01") at
     * address 00:11:22:33:44:nn, with the serial "TB261216" + n in four digits, put in the LE
     * scanner's results; call it before the app scans.
     */
    public static RobotStandIn advertise(Context context, int number) {
        String name = context.getString(R.string.truebot_prefix) + String.format(Locale.ROOT, "-%02d", number);
        RobotStandIn robot = new RobotStandIn(name, String.format(Locale.ROOT, "00:11:22:33:44:%02X", number),
                String.format(Locale.ROOT, INFO, number, name));
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(robot.address);
        shadowOf(device).setName(robot.name);
        shadowOf(device).setGattConnectionInterceptor(robot::accept);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -60, 0));
        return robot;
    }

    /**
     * Offers the serial service on a new connection and takes the app's callback behind its own,
     * so that it sees what is written; the link comes up once the main looper runs.
     */
    private void accept(BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        notifyCharacteristic = new BluetoothGattCharacteristic(NOTIFY_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIGURATION,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notifyCharacteristic);

        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notifyCharacteristic);
        appCallback = shadow.getGattCallback();
        shadow.setGattCallback(new RobotSide());
        notifying = false;
        handler.post(() -> shadow.notifyConnection(address));
    }

    /**
     * Sends the info text as a notification stream, each value set on the characteristic as
     * Android does before it calls back.
     */
    private void sendInfo(BluetoothGatt gatt) {
        byte[] info = this.info.getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < info.length && notifying; i += NOTIFICATION_SIZE) {
            byte[] value = Arrays.copyOfRange(info, i, Math.min(info.length, i + NOTIFICATION_SIZE));
            notifyCharacteristic.setValue(value);
            appCallback.onCharacteristicChanged(gatt, notifyCharacteristic, value);
        }
    }

    /**
     * The robot's side of the events the shadow reports, each handed on to the app's callback.
     * The service has nothing to read, so only these four occur.
     */
    private class RobotSide extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) notifying = false;
            appCallback.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            appCallback.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            appCallback.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] packet = characteristic.getValue().clone();
            written.add(packet);
            appCallback.onCharacteristicWrite(gatt, characteristic, status);
            if (packet.length == 0) handler.post(() -> sendInfo(gatt));
        }
    }
}
