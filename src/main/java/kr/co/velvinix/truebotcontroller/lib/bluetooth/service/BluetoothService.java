/*
 * Wraps a BLE bridge plugin so the main activity can scan, connect, write packets and toggle
 * notifications on one remote device. Each request goes through bridge.execute with a
 * BleCallbackContext whose name comes back as functionName in onMessage. onMessage updates the
 * connection state from that name and then forwards the result to the activity. The state and the
 * current device are shared: setState(NONE) also clears the device, and the write methods do
 * nothing while no device is set, so connectAddress or connectFromIntent has to run before any
 * write.
 */
package kr.co.velvinix.truebotcontroller.lib.bluetooth.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import app.remote.control.Color;
import app.remote.control.Direction;
import shared.core.android.module.common.ble.BleConstants;
import shared.core.android.module.common.ble.bridge.BleArgs;
import shared.core.android.module.common.ble.bridge.BleCallbackContext;
import shared.core.android.module.common.ble.bridge.BlePlugin;
import shared.core.android.module.common.ble.bridge.BleResult;

import kr.co.velvinix.truebotcontroller.view.main.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;

public class BluetoothService implements BluetoothCallback {
    /**
     * Connection phase, changed through the synchronized setState and read through the
     * synchronized getState.
     */
    private State state =State.NONE;
    private BlePlugin bridge;
    private MainActivity activity = null;
    private BluetoothAdapter adapter;
    private BluetoothDevice device = null;
    private Handler handler;
    private Toast toast;

    String lastText = null;

    public BluetoothService(MainActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        this.bridge = new BlePlugin();
        this.toast = Toast.makeText(activity, "", Toast.LENGTH_SHORT);
        // Null on hardware without Bluetooth, which isAvailable reports.
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        setState(State.NONE);
    }

    public void enable() {
        try {
            bridge.execute(activity, "enable", null,  new BleCallbackContext("enable", this), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards activity results to the bridge; with no bridge it only resets to NONE, which also
     * drops the device.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (bridge == null) {
            setState(State.NONE);
            return;
        }
        bridge.onActivityResult(requestCode, resultCode, data);
    }

    public enum State
    {
        NONE,
        LISTEN,
        CONNECTING,
        CONNECTED,
        READ_ACTION
    }

    /**
     * State moves to CONNECTING before the request and becomes CONNECTED only when a "connect"
     * result reaches onMessage; the bridge gets the device address as its only argument.
     */
    public void connect(BluetoothDevice device) {
        try {
            setState(State.CONNECTING);
            JSONArray array = new JSONArray();
            array.put(device.getAddress());
            BleArgs request = new BleArgs(array);
            bridge.execute(activity, "connect", request, new BleCallbackContext("connect", this), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the address that DeviceListActivity returns through DeviceClickListener and stores it
     * in the activity's controller. It connects only when no device is held; with a device already
     * set it sends stopNotification instead.
     */
    public void connectFromIntent(Intent data) {
        String address = data.getExtras()
                       .getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);

        activity.getController().setDeviceAddress(address);

        if (device != null) {
            stopNotification();
        } else {
            connectAddress(address);
        }
    }

    @Override
    public void onMessage(BleResult message, String functionName) {
        // Cases match the BleCallbackContext names: writeColor's "write_color" falls to default,
        // and "start_rcd" and "end_rcd" arrive only when a caller passes them to writeCommand or
        // writeBytes.
        switch (functionName) {
            case "connect": {
                setState(State.CONNECTED);
                break;
            }
            case "write": {
                break;
            }
            case "start_rcd": {
                // The recording state changes only when the message contains
                // BleResult.ERROR_CODES[1].
                if (message.getResult().toString().contains(BleResult.ERROR_CODES[1])) {
                    setState(State.READ_ACTION);
                }
                break;
            }
            case "end_rcd": {
                // Returns to CONNECTED under the same result check that start_rcd uses to enter
                // READ_ACTION.
                if (message.getResult().toString().contains(BleResult.ERROR_CODES[1])) {
                    setState(State.CONNECTED);
                }
                break;
            }
            case "disconnect": {
                setState(State.NONE);
                this.device = null;
                break;
            }
            case "stopNotification": {
                break;
            }
            default: {
                break;
            }
        }

        if (activity instanceof MainActivity) {
            activity.onMessage(message, functionName);
        }
    }

    /**
     * The request array is device address, service constant, write characteristic, then the
     * color's packet, and it is skipped silently with no device. Results come back tagged
     * "write_color".
     */
    public void writeColor(Color color, boolean isRepeat) {
        if (device == null) { return; }
        try {
            JSONArray array = new JSONArray();
            array.put(device.getAddress());
            array.put(BleConstants.SERVICE);
            array.put(BleConstants.WRITE_CHARACTERISTIC);
            array.put(color.toPacket());

            BleArgs request = new BleArgs(array);
            bridge.execute(activity, "write", request, new BleCallbackContext("write_color", this), isRepeat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same layout as writeColor, but the payload comes from direction.buildCommand(arg) and the
     * caller's functionName becomes the tag. For example, passing "start_rcd" moves the state to
     * READ_ACTION when the result passes the check in onMessage.
     */
    public void writeCommand(Direction direction, Bundle arg, String functionName, boolean isRepeat) {
        if (device == null) { return; }
        try {
            JSONArray array = new JSONArray();
            array.put(device.getAddress());
            array.put(BleConstants.SERVICE);
            array.put(BleConstants.WRITE_CHARACTERISTIC);
            array.put(direction.buildCommand(arg));

            BleArgs request = new BleArgs(array);
            bridge.execute(activity, "write", request, new BleCallbackContext(functionName, this), isRepeat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets the device on this service and on the bridge before connecting, so later writes find
     * it. It then shows the activity's dialog and passes 30000 to dismissDelayed.
     */
    public void connectAddress(String address) {
        this.device = this.adapter.getRemoteDevice(address);
        bridge.setDevice(this.device);
        this.connect(this.device);

        activity.showDialog();
        activity.dismissDelayed(30000);
    }

    /**
     * Entering NONE also clears the device, so no device is held in NONE and the write methods
     * return early.
     */
    public synchronized void setState(State state) {
        this.state = state;
        if (this.state == State.NONE) {
            this.device = null;
        }
    }

    /**
     * Raw-byte variant of writeCommand: the same four-entry array, with the caller's bytes as the
     * payload.
     */
    public void writeBytes(byte[] bytes, String functionName, boolean isRepeat) {
        if (device == null) { return; }
        try {
            JSONArray array = new JSONArray();
            array.put(device.getAddress());
            array.put(BleConstants.SERVICE);
            array.put(BleConstants.WRITE_CHARACTERISTIC);
            array.put(bytes);

            BleArgs request = new BleArgs(array);
            bridge.execute(activity, "write", request, new BleCallbackContext(functionName, this), isRepeat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscribes to the notify characteristic of the current device; unlike the writes it has no
     * device check, so a device must be set first.
     */
    public void startNotification() {
        try {
            JSONArray array = new JSONArray();
            array.put(this.device.getAddress());
            array.put(BleConstants.SERVICE);
            array.put(BleConstants.NOTIFY_CHARACTERISTIC);

            BleArgs request = new BleArgs(array);
            bridge.execute(activity, "startNotification", request, new BleCallbackContext("startNotification", this), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the device as an argument rather than using the field; the field is cleared only when
     * the "disconnect" result arrives in onMessage.
     */
    public void disconnect(BluetoothDevice device) {
        try {
            JSONArray array = new JSONArray();
            array.put(device.getAddress());

            BleArgs request = new BleArgs(array);
            bridge.execute(activity, "disconnect", request, new BleCallbackContext("disconnect", this), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of startNotification with the same requirement that a device is set.
     */
    public void stopNotification() {
        try {
            JSONArray array = new JSONArray();
            array.put(this.device.getAddress());
            array.put(BleConstants.SERVICE);
            array.put(BleConstants.NOTIFY_CHARACTERISTIC);

            BleArgs request = new BleArgs(array);
            bridge.execute(activity, "stopNotification", request, new BleCallbackContext("stopNotification", this), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans at once when the adapter is on; otherwise it starts the system enable request with
     * request code 2 and does not scan.
     */
    public void enableBluetooth() {
        if (this.adapter.isEnabled()) {
            this.scan();
        } else {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableBtIntent, 2);
        }
    }

    public BluetoothDevice getDevice() {
        return this.device;
    }

    public synchronized State getState() {
        return this.state;
    }

    /**
     * False when the phone has no Bluetooth adapter.
     */
    public boolean isAvailable() {
        return this.adapter != null;
    }

    /**
     * Returns at once while already LISTEN, so repeated calls send no second scan; LISTEN lasts
     * until connect or another setState changes it.
     */
    public void scan() {
        try {
            if (getState() == State.LISTEN) return;

            setState(State.LISTEN);
            bridge.execute(activity, "scan", null, new BleCallbackContext("scan", this), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
