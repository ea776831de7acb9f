/*
 * Drives MainActivity against a robot and a registration server reached through the Robot fixture.
 * The tests cover connecting, registering the robot, the status button, Bluetooth being off,
 * missing Bluetooth LE, and switching to another robot. JUnit builds a new fixture for each test,
 * and tearDown closes it. Each UI action is followed by Robot.idle before its results are checked.
 */
package kr.co.velvinix.truebotcontroller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.common.AppPreferences;
import app.remote.control.Direction;
import kr.co.velvinix.truebotcontroller.lib.bluetooth.service.DeviceListActivity;
import kr.co.velvinix.truebotcontroller.model.dto.TrueInfoDTO;
import kr.co.velvinix.truebotcontroller.view.main.MainActivity;
import shared.core.android.module.common.ble.BleConstants;
import standin.RobotStandIn;

@RunWith(RobolectricTestRunner.class)
public class ConnectJobTest {
    /**
     * Serves both as the preferences file name and as the key under which the registered serial is
     * stored.
     */
    private static final String REGISTER = "kr.co.velvinix.truebotcontroller.register_truetrue";
    private final Robot fixture = new Robot();

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed.
        fixture.close();
    }

    @Test
    public void connectsReadsInfoAndStartsRecording() {
        // The info values below come from the robot's answers and are read back from
        // AppPreferences.
        fixture.connect();
        assertTrue(fixture.main.getController().isRecording());
        assertEquals(fixture.robot.name, title(fixture.main));
        TrueInfoDTO info = AppPreferences.INSTANCE.getTrueInfo(fixture.main);
        assertEquals("TRUEBOT", info.Model);
        assertEquals("TB2612160001", info.Serial);
        assertEquals("20261216102030", info.Date);
        assertEquals(fixture.robot.name, info.BLE);
        assertEquals("3F2A", info.CS);
        assertEquals("1.2", info.REV);
        assertEquals("B(1.2)", info.Build);
        // The first write the robot received is empty, and the second is the START_RCD frame,
        // which matches the recording check above.
        assertEquals(0, fixture.robot.written.get(0).length);
        assertArrayEquals(Direction.START_RCD.buildCommand(null), fixture.robot.written.get(1));
    }

    @Test
    public void registersTheConnectedRobot() throws InterruptedException {
        fixture.connect();
        SharedPreferences registered = fixture.main.getSharedPreferences(REGISTER, Context.MODE_PRIVATE);
        // The registration may be stored after connect returns, so the test waits for the key
        // before reading the form.
        Robot.waitFor(() -> registered.contains(REGISTER));
        Map<String, String> form = fixture.server.registrations.get(0);
        assertEquals("TB2612160001", form.get("serialNO"));
        // createDate holds the stored Date in the dashed form that formatTimestamp produces.
        assertEquals("2026-12-16 10:20:30", form.get("createDate"));
        assertEquals("1.2", form.get("buildInfo"));
        assertEquals(fixture.robot.name, form.get("bluetoothName"));
        assertEquals("TB2612160001", registered.getString(REGISTER, null));
    }

    @Test
    public void statusButtonDisconnectsOrSaysNotConnected() {
        MainActivity main = fixture.connect();
        main.findViewById(R.id.btn_bluetooth_connect_status).performClick();
        // Gives the disconnect sequence time to finish before the checks run.
        Robot.idle(2000);

        List<byte[]> written = fixture.robot.written;
        Bundle speed = new Bundle();
        // STOP ignores the speed extra, as DirectionTest checks, so level 1 here builds the same
        // frame as any other level.
        speed.putString("kr.co.velvinix.truebot.intent.data_speed", "1");
        // STOP and then END_RCD are the last two frames written.
        assertArrayEquals(Direction.STOP.buildCommand(speed), written.get(written.size() - 2));
        assertArrayEquals(Direction.END_RCD.buildCommand(null), written.get(written.size() - 1));
        BluetoothGatt gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(fixture.robot.address)).getBluetoothGatts().get(0);
        BluetoothGattDescriptor notifications = gatt.getService(UUID.fromString(BleConstants.SERVICE))
                .getCharacteristic(UUID.fromString(BleConstants.NOTIFY_CHARACTERISTIC))
                .getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
        // The descriptor's value shows that notifications were turned off through BlePlugin's stop
        // path.
        assertArrayEquals(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE, notifications.getValue());
        assertTrue(shadowOf(gatt).isClosed());
        assertFalse(main.getController().isRecording());
        assertEquals(main.getString(R.string.do_not_connect_bt_title), title(main));
        // The disconnect leaves code C0019 in the stored log.
        assertTrue(AppPreferences.INSTANCE.getLogData(main).contains("C0019"));

        // A second press with no connection shows the not-connected dialog instead of
        // disconnecting.
        main.findViewById(R.id.btn_bluetooth_connect_status).performClick();
        Robot.idle(100);
        assertEquals(main.getString(R.string.do_not_connect_bt), message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void bluetoothOffAsksToTurnItOnThenScans() {
        // The adapter reports Bluetooth as off before the activity starts.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        MainActivity main = fixture.start();
        main.findViewById(R.id.btn_bluetooth).performClick();
        Robot.idle(100);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
        // Code 2 is the one BluetoothService.enableBluetooth uses. BlePlugin.onActivityResult only
        // acts on code 3, so this result is left to the activity.
        assertEquals(2, request.requestCode);

        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        Robot.idle(100);
        // Once the user agrees, the device list is opened for a result.
        assertEquals(DeviceListActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void noBluetoothLeSaysSoAndEnds() {
        // The package manager now lacks the Bluetooth LE feature, which BlePlugin.scan checks
        // before opening the device list.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        MainActivity main = fixture.start();
        main.findViewById(R.id.btn_bluetooth).performClick();
        Robot.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.error_do_not_support_ble), message(dialog));

        // Confirming the dialog must finish the activity.
        dialog.findViewById(R.id.txt_ok).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void choosingAnotherRobotConnectsAndRegistersIt() throws InterruptedException {
        MainActivity main = fixture.connect();
        // A second robot advertises with index 2 while the first one is still connected.
        RobotStandIn second = RobotStandIn.advertise(main, 2);
        main.findViewById(R.id.btn_bluetooth).performClick();
        Robot.idle(100);
        fixture.pick(second);
        // The longer wait covers leaving the first robot and connecting to the second.
        Robot.idle(3000);
        // The second robot receives START_RCD as its second write, just as the first robot did.
        assertArrayEquals(Direction.START_RCD.buildCommand(null), second.written.get(1));
        assertEquals(second.name, title(main));
        SharedPreferences registered = main.getSharedPreferences(REGISTER, Context.MODE_PRIVATE);
        // The stored registration switches to the second robot's serial.
        Robot.waitFor(() -> "TB2612160002".equals(registered.getString(REGISTER, null)));
        Map<String, String> form = fixture.server.registrations.get(fixture.server.registrations.size() - 1);
        assertEquals(second.name, form.get("bluetoothName"));
    }

    /**
     * Reads the screen title, which shows the robot's name while connected and the not-connected
     * title after a disconnect.
     */
    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.txt_title)).getText().toString();
    }

    /**
     * Reads a dialog's message text.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.txt_message)).getText().toString();
    }
}
