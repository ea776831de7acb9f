/*
 * Turns string-named requests into Android GATT calls for one device. execute stores the calling
 * activity and dispatches by action name, and each action answers the BleCallbackContext passed
 * with it. The connect and notification contexts are also kept, so that GATT events arriving later
 * can answer them. GATT callbacks take the same lock as execute, so the queue and the contexts are
 * only touched under that lock. Service discovery after a connect must finish before write or
 * notification requests can find their characteristic.
 */
package shared.core.android.module.common.ble.bridge;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Base64;

import org.json.JSONException;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.UUID;

import kr.co.velvinix.truebotcontroller.R;
import kr.co.velvinix.truebotcontroller.lib.bluetooth.service.DeviceListActivity;

/**
 * The app's Bluetooth LE bridge over one GATT connection. Each action answers through the
 * request's BleCallbackContext. GATT runs one write at a time, so writes wait in a queue and each
 * starts when the one before it completes.
 */
public class BlePlugin {
    /**
     * Only used to open DeviceListActivity. onActivityResult acts on REQUEST_ENABLE_BLUETOOTH
     * alone, so the list's own result never reaches a callback here.
     */
    private static final int REQUEST_DEVICE_LIST = 1;
    /**
     * This is the one request code onActivityResult answers. An enable request started elsewhere
     * with another code, such as 2, is ignored by this plugin.
     */
    private static final int REQUEST_ENABLE_BLUETOOTH = 3;
    /**
     * The standard Client Characteristic Configuration descriptor. Writing the enable or disable
     * notification value to it tells the peripheral to start or stop notifying.
     */
    private static final UUID CLIENT_CONFIGURATION = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * The head is the write in flight and the rest wait. Disconnect and a dropped link both clear
     * it without answering the writes it held.
     */
    private final Queue<GattWrite> writes = new ArrayDeque<>();
    private final BluetoothGattCallback gattCallback = new GattCallback();
    /**
     * Replaced on every execute call, then used later for connectGatt, intents, the package
     * manager and string lookups.
     */
    private Activity activity;
    /**
     * connect keeps this device when its address matches the request, and looks the address up
     * otherwise.
     */
    private BluetoothDevice device;
    /**
     * Null until the first connect and again after disconnect. findCharacteristic then finds
     * nothing, so write and notification requests answer "Characteristic not found".
     */
    private BluetoothGatt gatt;
    private BleCallbackContext enableContext;
    /**
     * Answers discovery results and link drops. Disconnect clears it, so its own teardown sends no
     * drop message.
     */
    private BleCallbackContext connectContext;
    /**
     * Receives every notified value while it is set. Starting notifications sets it; stopping them
     * or disconnecting clears it.
     */
    private BleCallbackContext notificationContext;

    public BlePlugin() {
    }

    /**
     * isRepeat is the caller's keep-callback flag; here every request answers as often as its
     * action does, so it changes nothing.
     */
    public synchronized void execute(Activity activity, String action, BleArgs args, BleCallbackContext callbackContext, boolean isRepeat) throws JSONException {
        this.activity = activity;
        // An action with no case here gets no answer at all.
        switch (action) {
            case "enable":
                enable(callbackContext);
                break;
            case "scan":
                scan(callbackContext);
                break;
            case "connect":
                connect(args, callbackContext);
                break;
            case "write":
                write(args, callbackContext);
                break;
            case "startNotification":
                setNotification(args, true, callbackContext);
                break;
            case "stopNotification":
                setNotification(args, false, callbackContext);
                break;
            case "disconnect":
                disconnect(callbackContext);
                break;
        }
    }

    public synchronized void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    /**
     * Answers a pending enable once the system's enable request (code 3) returns.
     */
    public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code is ignored, and so is a result that arrives with no enable
        // pending.
        if (requestCode != REQUEST_ENABLE_BLUETOOTH || enableContext == null) return;
        enableContext.send(resultCode == Activity.RESULT_OK ? BleResult.ERROR_CODES[1] : "Bluetooth not enabled");
        enableContext = null;
    }

    private void enable(BleCallbackContext callbackContext) {
        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            callbackContext.send(BleResult.ERROR_CODES[1]);
            return;
        }
        enableContext = callbackContext;
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BLUETOOTH);
    }

    private void scan(BleCallbackContext callbackContext) {
        // Without the Bluetooth LE feature, the request ends with this text and no device list
        // opens.
        if (!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            callbackContext.send("This hardware does not support Bluetooth Low Energy");
            return;
        }
        activity.startActivityForResult(new Intent(activity, DeviceListActivity.class), REQUEST_DEVICE_LIST);
    }

    /**
     * Answers the placeholder at once, then a text naming the device's address once it is
     * connected and its services are discovered, and a "disconnected" text if the link drops. The
     * controller logs every answer through a Base64 decode, so each text keeps a count of Base64
     * letters that the decoder takes.
     */
    private void connect(BleArgs args, BleCallbackContext callbackContext) throws JSONException {
        String address = args.getAddress();
        // For example, a setDevice call with the same address leaves device as it is. A different
        // address replaces it with a fresh lookup.
        if (device == null || !device.getAddress().equals(address)) {
            device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        }
        connectContext = callbackContext;
        // The placeholder is posted before connectGatt. It therefore reaches the callback ahead of
        // any later GATT answer, which is posted to the same main-thread queue.
        callbackContext.send(BleResult.ERROR_CODES[0]);
        gatt = device.connectGatt(activity, false, gattCallback);
    }

    private void write(BleArgs args, BleCallbackContext callbackContext) throws JSONException {
        BluetoothGattCharacteristic characteristic = findCharacteristic(args);
        if (characteristic == null) {
            callbackContext.send("Characteristic not found");
            return;
        }
        // The value is element 3 of the request. The descriptor slot stays null, which makes
        // GattWrite write the characteristic.
        enqueue(new GattWrite(characteristic, null, args.getValue(), callbackContext));
    }

    /**
     * Turning notifications on answers the placeholder at once and then each value in Base64;
     * turning them off answers success once the robot is told.
     */
    private void setNotification(BleArgs args, boolean enable, BleCallbackContext callbackContext) throws JSONException {
        BluetoothGattCharacteristic characteristic = findCharacteristic(args);
        // A characteristic without the configuration descriptor is treated like a missing one.
        BluetoothGattDescriptor descriptor = characteristic == null ? null : characteristic.getDescriptor(CLIENT_CONFIGURATION);
        if (descriptor == null) {
            callbackContext.send("Characteristic not found");
            return;
        }
        // This only changes local delivery. The descriptor write queued below is what tells the
        // robot.
        gatt.setCharacteristicNotification(characteristic, enable);
        if (enable) {
            notificationContext = callbackContext;
            callbackContext.send(BleResult.ERROR_CODES[0]);
            // This write has no callback context, so its completion answers nobody. The caller
            // already has its placeholder.
            enqueue(new GattWrite(null, descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, null));
        } else {
            notificationContext = null;
            // The stop request is answered only when this write completes, with success or "Write
            // failed".
            enqueue(new GattWrite(null, descriptor, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE, callbackContext));
        }
    }

    private void disconnect(BleCallbackContext callbackContext) {
        // The contexts are cleared first, so a drop event arriving after this finds none and is
        // not reported.
        connectContext = null;
        notificationContext = null;
        writes.clear();
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        callbackContext.send(BleResult.ERROR_CODES[1]);
    }

    private BluetoothGattCharacteristic findCharacteristic(BleArgs args) throws JSONException {
        // getService returns null until service discovery has finished.
        BluetoothGattService service = gatt == null ? null : gatt.getService(args.getService());
        return service == null ? null : service.getCharacteristic(args.getCharacteristic());
    }

    private void enqueue(GattWrite write) {
        writes.add(write);
        // A size of 1 means nothing was in flight, so this write starts now; otherwise the
        // completion of the head will start it. For example, three writes queued at once start one
        // after another through onWritten.
        if (writes.size() == 1) startNext();
    }

    /**
     * Starts the write at the head of the queue; one that can't start is answered and dropped.
     */
    private void startNext() {
        while (!writes.isEmpty()) {
            GattWrite write = writes.peek();
            if (write.start(gatt)) return;
            writes.poll();
            // A write the stack refuses is answered and dropped, and the loop moves on to the next
            // one.
            write.answer("Write failed");
        }
    }

    private synchronized void onWritten(int status) {
        // The completed write is the head. Null means the queue was cleared in the meantime, and
        // the event is ignored.
        GattWrite write = writes.poll();
        if (write == null) return;
        // Any status other than GATT_SUCCESS is answered as "Write failed".
        write.answer(status == BluetoothGatt.GATT_SUCCESS ? BleResult.ERROR_CODES[1] : "Write failed");
        startNext();
    }

    private synchronized void onConnectionChanged(BluetoothGatt gatt, int newState) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            // If discovery cannot even start, it is answered at once as a failed discovery.
            if (!gatt.discoverServices()) onDiscovered(gatt, BluetoothGatt.GATT_FAILURE);
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            writes.clear();
            if (connectContext != null) connectContext.send("Device disconnected: " + gatt.getDevice().getAddress());
        }
    }

    private synchronized void onDiscovered(BluetoothGatt gatt, int status) {
        if (connectContext == null) return;
        if (status == BluetoothGatt.GATT_SUCCESS) {
            connectContext.send("Connected to " + gatt.getDevice().getAddress());
        } else {
            connectContext.send(activity.getString(R.string.error_connect_service_discovery_failed));
        }
    }

    private synchronized void onNotified(byte[] value) {
        // NO_WRAP keeps the text on one line. For example, the bytes 0x01 0x02 are answered as
        // "AQI=".
        if (notificationContext != null) notificationContext.send(Base64.encodeToString(value, Base64.NO_WRAP));
    }

    /**
     * One queued write: a characteristic's value, or a descriptor's when characteristic is null.
     */
    private static class GattWrite {
        final BluetoothGattCharacteristic characteristic;
        final BluetoothGattDescriptor descriptor;
        final byte[] value;
        /**
         * Null for the notification-enable write, whose completion then answers nobody.
         */
        final BleCallbackContext callbackContext;

        GattWrite(BluetoothGattCharacteristic characteristic, BluetoothGattDescriptor descriptor, byte[] value, BleCallbackContext callbackContext) {
            this.characteristic = characteristic;
            this.descriptor = descriptor;
            this.value = value;
            this.callbackContext = callbackContext;
        }

        /**
         * Returns false when the stack refuses to start the write, and startNext then drops it.
         */
        boolean start(BluetoothGatt gatt) {
            if (characteristic != null) {
                characteristic.setValue(value);
                return gatt.writeCharacteristic(characteristic);
            }
            descriptor.setValue(value);
            return gatt.writeDescriptor(descriptor);
        }

        void answer(String text) {
            if (callbackContext != null) callbackContext.send(text);
        }
    }

    /**
     * GATT events arrive on a binder thread; each is handed to the plugin under its lock.
     */
    private class GattCallback extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // The status argument is not passed on; only the new state decides what happens.
            onConnectionChanged(gatt, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            onDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Both write callbacks share onWritten, because the only write in flight is the
            // queue's head.
            onWritten(status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            onWritten(status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notifications from every characteristic on this connection go to the single
            // notificationContext.
            onNotified(characteristic.getValue());
        }
    }
}
