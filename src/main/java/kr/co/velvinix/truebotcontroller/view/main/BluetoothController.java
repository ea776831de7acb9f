/*
 * Drives the Bluetooth session for MainActivity: it creates a BluetoothService, receives each BLE
 * result through onMessage keyed by callback id, and turns results into UI updates, reconnects and
 * logging. Once notifications start, it sends one info request. It gathers the Base64 reply chunks
 * in infoBuffer until a chunk contains ')', converts the text lines into a JSON object and stores
 * the parsed TrueInfoDTO in preferences. After that it schedules the start-recording command,
 * which enables motion control. The flags infoRequested, recordingStarted, disconnecting and state
 * are shared with the package's Runnable classes, and resetState clears them before each new
 * connection.
 */
package kr.co.velvinix.truebotcontroller.view.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;

import java.util.Arrays;

import app.common.PreferenceHolder;
import kr.co.velvinix.truebotcontroller.R;
import kr.co.velvinix.truebotcontroller.lib.bluetooth.service.BluetoothCallback;
import kr.co.velvinix.truebotcontroller.lib.bluetooth.service.BluetoothService;
import kr.co.velvinix.truebotcontroller.lib.bluetooth.service.DeviceListActivity;
import kr.co.velvinix.truebotcontroller.model.dto.LogControllerDTO;
import kr.co.velvinix.truebotcontroller.model.dto.TrueInfoDTO;
import kr.co.velvinix.truebotcontroller.view.log.LogManager;
import shared.core.android.module.common.ble.bridge.BleResult;

public class BluetoothController implements BluetoothCallback, MainContract {

    /**
     * Created in the constructor and handed to every BluetoothService instance this controller
     * builds.
     */
    private final Handler handler;
    MainView view;
    MainActivity activity;
    LogManager logger;
    BluetoothService bluetoothService;

    /**
     * INFO only between sending the info request and parsing its full reply; parseInfoResponse
     * ignores results in any other state.
     */
    private ConnectionState state = ConnectionState.NONE;

    /**
     * True while this app started the disconnect, so the 'disconnect' result does not trigger an
     * automatic reconnect.
     */
    boolean disconnecting = false;
    /**
     * Address used for the automatic reconnect; while null, no reconnect is scheduled.
     */
    String deviceAddress = null;

    /**
     * Makes only the first 'startNotification' result send the info request, so later results are
     * read as its reply.
     */
    private boolean infoRequested = false;
    boolean recordingStarted = false;
    /**
     * Collects decoded reply chunks across several results; null when no reply is pending.
     */
    private StringBuffer infoBuffer = null;

    private Gson jsonParser = null;

    private enum ConnectionState {
        NONE,
        INFO
    }

    /**
     * Decodes with the platform default charset.
     */
    private String bytesToString(byte[] bytes) {
        return new String(bytes);
    }

    public BluetoothController(MainActivity activity, MainView view) {

        jsonParser = new Gson();

        this.view = view;
        this.activity = activity;
        this.logger = new LogManager(activity);

        handler = new ControllerHandler(this);

        // Needs handler assigned first, since the service is constructed with it.
        initBluetoothService();
    }

    /**
     * Returns true while the reply is still arriving, and false either when the controller is not
     * in INFO state or once the reply has been parsed and stored.
     */
    private boolean parseInfoResponse(BleResult response) {

        if (state != ConnectionState.INFO) return false;

        if (infoBuffer == null) {
            infoBuffer = new StringBuffer();
        }

        // Each result carries one Base64 chunk of the reply text.
        String result = bytesToString(Base64.decode(response.getResult(), Base64.NO_WRAP));

        infoBuffer.append(result);

        // A chunk containing ')' marks the end of the reply; until then the caller must wait for
        // more results.
        if (!result.contains(")")) {
            return true;
        }

        Log.d("[TRUETRUE TAG] ", "-----------------");
        Log.d("[TRUETRUE TAG] ", infoBuffer.toString());
        Log.d("[TRUETRUE TAG] ", "-----------------");

        // Builds JSON object text from the reply: each line containing ':' becomes a member with
        // all spaces removed, preceded by a comma unless it is the buffer's first line.
        String[] lines = infoBuffer.toString().split("\n");
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("{" );

        int i = 0;
        for (String s : lines) {
            String[] parts = s.split(":");
            // Date lines are rewritten into one compact value, e.g. 'Date: a/b/c h:m:s' splits on
            // ':' into 'Date', ' a/b/c h', 'm', 's' and becomes 'Date:cbahms'.
            if(parts.length > 2 && parts[0].contains("Date"))
            {
                String[] dateAndHour = parts[1].split(" ");
                String[] dayMonthYear = dateAndHour[1].split("/");
                s = parts[0] +":" + (dayMonthYear[2]+dayMonthYear[1]+dayMonthYear[0]) + dateAndHour[2] + parts[2] + parts[3];
            }

            if(s.contains(":"))
            {
                if(i!=0)
                    stringBuffer.append(",");

                stringBuffer.append(s.replace(" ", "" ));
            }
            i++;
        }
        stringBuffer.append("}" );

        Log.d("[TRUETRUE TAG] ", "-------[Contain ':']--------");
        Log.d("[TRUETRUE TAG] ", stringBuffer.toString());
        Log.d("[TRUETRUE TAG] ", "-----------------");

        // Gson maps the members onto TrueInfoDTO fields by name.
        TrueInfoDTO trueInfo = jsonParser.fromJson(stringBuffer.toString(), TrueInfoDTO.class);
        // REV is preferred; Build is the fallback when REV is null or empty.
        String buildTxt = trueInfo.REV;
        if(buildTxt == null || buildTxt.isEmpty()){
            buildTxt = trueInfo.Build;
        }

        Log.d("[TRUETRUE TAG] ", String.format("Serial is %s \n, Build(REV) is %s" ,trueInfo.Serial, buildTxt));
        PreferenceHolder.PREFS.saveTrueInfo(activity, trueInfo);
        // Clearing the buffer and leaving INFO makes later results skip parsing and go on to the
        // recording start.
        infoBuffer = null;

        state = ConnectionState.NONE;
        return false;   // return false : 정보 파싱 완료
    }

    /**
     * The reply is read from later 'startNotification' results by parseInfoResponse.
     */
    private void requestInfo() {
        getBluetoothService().writeBytes(new byte[] {}, "getTruetruebotInfo", true);
    }

    /**
     * Called at construction and after every 'disconnect' result, so each new connection uses a
     * fresh service object.
     */
    private void initBluetoothService() {
        if (bluetoothService != null) bluetoothService = null;

        bluetoothService = new BluetoothService(activity, handler);
    }

    /**
     * Runs DisconnectRunnable on the main thread, which disables controls, clears flags and stops
     * notifications if a device is still held.
     */
    final void resetAfterDisconnect() {
        new Handler(Looper.getMainLooper()).post(new DisconnectRunnable(this));
    }

    /**
     * Called before each new connection so the info request and the recording start run again.
     */
    final void resetState() {
        infoRequested = false;
        recordingStarted = false;
        state = ConnectionState.NONE;
    }

    /**
     * Logs the start, then enables Bluetooth when the hardware supports it; the 'enable' result
     * then starts notifications.
     */
    public void startBluetooth() {

        logger.addLog(activity, new LogControllerDTO(LogControllerDTO.TYPE_CODE.C0010));

        if (bluetoothService.isAvailable()) {
            bluetoothService.enable();
        } else {
            view.showToast(activity.getString(R.string.error_do_not_support_bluetooth));
        }
    }

    /**
     * Dispatches each BLE result by the id of the call that produced it.
     */
    @Override
    public void onMessage(BleResult response, String callbackId) {

        final String uppercaseErrStr = "";

        Log.e("[TRUETRUE TAG] ", " callbackId = " + callbackId + ", result = " + response.getResult().toString());
        Log.e("[TRUETRUE TAG] ", " response Protocol = " + Arrays.toString(Base64.decode(response.getResult().toString() , Base64.DEFAULT|Base64.NO_WRAP)));

        // Results containing the first BleResult error code are dropped, except for the two
        // notification ids.
        if (response.getResult().toString().contains(BleResult.ERROR_CODES[0]) && (callbackId != "stopNotification" && callbackId != "startNotification")) {
            return;
        }

        switch (callbackId) {

            // Connection Callback
            case "connect": {

                // Results containing the second error code are ignored here.
                if (response.getResult().toString().contains(BleResult.ERROR_CODES[1])){
                    return;
                }

                // A lost link resets the session on the main thread.
                if(response.getResult().toString().toUpperCase().contains("DISCONNECTED"))
                {
                    Log.e("TRUETRUE", "Disconnected device");
                    resetAfterDisconnect();
                    return;
                }

                // If the lowercased result lacks the service discovery failure text and contains
                // uppercaseErrStr, Bluetooth is started again; otherwise the failure is logged and
                // the dialog shown on the main thread.
                if(!response.getResult().toString().toLowerCase().contains(activity.getString(R.string.error_connect_service_discovery_failed))
                        && response.getResult().toString().toUpperCase().contains(uppercaseErrStr))
                {
                    startBluetooth();
                    return;
                }

                new Handler(Looper.getMainLooper()).post(new ShowConnectFailedRunnable(this));
            } break;

            case "enable":
                // Bluetooth is on, so notifications are started next.
                getBluetoothService().startNotification();
                break;

            case "scan":
                if(response.getResult().toString().contains("This hardware does not support Bluetooth Low Energy"))
                {
                    view.showBleNotSupportedDialog();
                }
                break;

            case "write":
                break;

            case "disconnect":
                // A fresh service replaces the old one before any reconnect.
                initBluetoothService();
                // Only a drop this app did not start, with a known address, reconnects, 1000 ms
                // later via ConnectDeviceRunnable.
                if (!disconnecting && deviceAddress != null) {
                    new Handler().postDelayed(new ConnectDeviceRunnable(this), 1_000);
                }
                disconnecting = false;

                logger.addConnectionLog(activity, false);
                break;

            case "startNotification":
                // First result after notifications start: enter INFO and request the device info.
                if (!infoRequested) {
                    infoRequested = true;
                    state = ConnectionState.INFO;

                    requestInfo();
                    return;
                }

                if (response.getResult().toString().contains(BleResult.ERROR_CODES[0]))
                {
                    return;
                }

                // True means more reply chunks are still expected.
                if (parseInfoResponse(response))
                {
                    return;
                }

                //start recording
                if(!recordingStarted) {
                    // Reached once the info is stored or no info is pending; both runnables run
                    // 200 ms later on the main thread, and recordingStarted becomes true only
                    // inside StartRecordingRunnable.
                    new Handler(Looper.getMainLooper()).postDelayed(new StartRecordingRunnable(this), 200);
                    new Handler(Looper.getMainLooper()).postDelayed(new StopLoggingRunnable(this), 200);
                }

                break;

            case "stopNotification":

                // notification stopped - disconnect bluetooth
                if (getBluetoothService()!=null && getBluetoothService().getDevice() != null) {
                    // Closing the link comes after notifications stop; the resulting 'disconnect'
                    // result then decides whether to reconnect.
                    getBluetoothService().disconnect(getBluetoothService().getDevice());
                }else{
                    return;
                }
                break;
        }
    }

    /**
     * A String is taken as a device address and wrapped in an Intent under EXTRA_DEVICE_ADDRESS,
     * and an Intent is used as is; any other type, a null command or a null service does nothing.
     */
    public <T> void sendCommand(T command) {
        if (bluetoothService==null || command==null) return;

        if (command instanceof String || command instanceof Intent) {
            // Clears flags so the new connection repeats the info request.
            resetState();

            Intent output = new Intent();
            if (command instanceof String) {
                output.putExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS, (String)command);
            } else {
                output = (Intent)command;
            }

            bluetoothService.connectFromIntent(output);
        }
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    /**
     * Does nothing without a held device; otherwise it marks the disconnect as started here, so no
     * reconnect follows.
     */
    public void disconnect() {
        if (bluetoothService!=null && bluetoothService.getDevice()!=null) {
            disconnecting = true;
            dismissNotification();
        }
    }

    /**
     * Resets the motion controls at once; 800 ms later NotificationRemover resets the session and
     * saves the logs.
     */
    public void dismissNotification() {

        if(activity.getMotionFragment() != null) {
            activity.getMotionFragment().getMotionPresenter().resetMotion();
        }

        new Handler().postDelayed(new NotificationRemover(this), 800L);
    }

    public void requestBatteryInfo() {
        // Uses the same empty payload as the info request, under its own callback id.
        getBluetoothService().writeBytes(new byte[] {}, "getTruetruebotBatteryInfo", true);
    }

    public BluetoothService getBluetoothService() {
        return bluetoothService;
    }

    /**
     * True from the moment StartRecordingRunnable runs until resetState.
     */
    public boolean isRecording() {
        return recordingStarted;
    }

    public LogManager getLogger() {
        return logger;
    }
}
