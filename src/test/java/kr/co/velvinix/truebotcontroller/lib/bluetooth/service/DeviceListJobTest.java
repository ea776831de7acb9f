/*
 * Drives DeviceListActivity under Robolectric against the default adapter's shadowed LE scanner.
 * Scan results are queued before the activity is built, the main looper is advanced with
 * Robot.idle, and rows are read back through the list's adapter. The four tests cover the delayed
 * batch of prefixed devices with one row per address, the RSSI icon buckets, the none-found row
 * after the 30 s scan, and the denied-location dialog.
 */
package kr.co.velvinix.truebotcontroller.lib.bluetooth.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import kr.co.velvinix.truebotcontroller.R;
import kr.co.velvinix.truebotcontroller.Robot;
import standin.RobotStandIn;

@RunWith(RobolectricTestRunner.class)
public class DeviceListJobTest {
    /**
     * A new fixture comes with each test instance, and tearDown closes it after every test,
     * whether or not the test used it.
     */
    private final Robot fixture = new Robot();
    /**
     * The tests rely on results added to this adapter's LE scanner shadow before setup being the
     * ones the activity's scan receives.
     */
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    @After
    public void tearDown() {
        fixture.close();
    }

    @Test
    public void listsPrefixedDevicesOncePerAddressAndReturnsTheChosenOne() {
        // Queues the prefixed robot at RSSI -60. The later "again" result reuses its address and
        // name at -70, so only the duplicate check can keep it out.
        RobotStandIn robot = RobotStandIn.advertise(RuntimeEnvironment.getApplication(), 1);
        ScanResult again = new ScanResult(device(robot.address, robot.name), null, -70, 0);
        // This name lacks the robot prefix, and the single row seen at 1100 ms shows it is left
        // out.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device("00:11:22:33:44:AA", "Speaker"), null, -50, 0));
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        // The progress indicator shows as soon as setup returns, while the scan is running.
        assertEquals(View.VISIBLE, list.findViewById(R.id.progress).getVisibility());

        // Rows arrive in a batch: none after 900 ms, the robot after 1100 ms, so the first batch
        // lands between the two.
        Robot.idle(900);
        assertEquals(0, list.newDevicesListView.getCount());
        Robot.idle(200);
        assertEquals(1, list.newDevicesListView.getCount());
        assertEquals(robot.name, text(row(list, 0), R.id.txt_bt_name));

        // The same robot heard again in a later batch gets no second row.
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, again);
        // Waits a full batch period, so a second row would have appeared by now had the repeated
        // address not been filtered.
        Robot.idle(1000);
        assertEquals(1, list.newDevicesListView.getCount());

        // A scan click while scanning is ignored, so the row stays.
        list.findViewById(R.id.button_scan).performClick();
        // A short idle lets any work posted by the click run before the count is checked.
        Robot.idle(10);
        assertEquals(1, list.newDevicesListView.getCount());

        // Clicking the robot row sets RESULT_OK with its address as the extra and finishes the
        // activity.
        list.newDevicesListView.performItemClick(row(list, 0), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals(robot.address, shadowOf(list).getResultIntent().getStringExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS));
        assertTrue(list.isFinishing());
    }

    @Test
    public void signalIconFollowsRssiBuckets() {
        // Each bucket edge is checked on both sides: -79 gives full, -80 and -89 give mid, and -90
        // gives low.
        int[] rssi = {-79, -80, -89, -90};
        int[] icon = {R.drawable.wifi_signal_full, R.drawable.wifi_signal_mid, R.drawable.wifi_signal_mid, R.drawable.wifi_signal_low};
        for (int i = 0; i < rssi.length; i++)
            shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                    new ScanResult(device("00:11:22:33:44:B" + i, "TRUEBOT-B" + i), null, rssi[i], 0));
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        // 1100 ms covers the first batch, as in the test above.
        Robot.idle(1100);

        assertEquals(rssi.length, list.newDevicesListView.getCount());
        for (int position = 0; position < rssi.length; position++) {
            View row = row(list, position);
            // Row order is not assumed. The index is recovered from the name suffix, so
            // "TRUEBOT-B2" gives 2, and rssi[2] = -89 must show the mid icon.
            int i = Integer.parseInt(text(row, R.id.txt_bt_name).substring("TRUEBOT-B".length()));
            assertEquals("rssi " + rssi[i], icon[i],
                    shadowOf(row.findViewById(R.id.img_bt_rssi).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void noneFoundRowAfter30sKeepsTheListOpenAndCloseFinishes() {
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        // Nothing is advertised here, so at 29.9 s the list is still empty and the scan still
        // shows progress.
        Robot.idle(29_900);
        assertEquals(View.VISIBLE, list.findViewById(R.id.progress).getVisibility());
        assertEquals(0, list.newDevicesListView.getCount());

        Robot.idle(200);
        // Once 30 s have passed, progress is gone and the list holds exactly one row.
        assertEquals(View.GONE, list.findViewById(R.id.progress).getVisibility());
        assertEquals(1, list.newDevicesListView.getCount());
        View row = row(list, 0);
        assertEquals(list.getString(R.string.none_found), text(row, R.id.txt_bt_name));
        // The none-found row is not a device, so clicking it leaves the list open; only the close
        // button finishes it.
        list.newDevicesListView.performItemClick(row, 0, 0);
        assertFalse(list.isFinishing());

        list.findViewById(R.id.btn_close).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void deniedLocationShowsMessageAndConfirmingClosesTheList() {
        // With fine location denied, setup requests it. The result is then delivered by hand under
        // the same request code the activity used.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        list.onRequestPermissionsResult(shadowOf(list).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        Robot.idle(10);

        // The message dialog uses its own layout, so its views are found through the window's
        // decor view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(list.getString(R.string.info_permission_do_not_have), text(dialog, R.id.txt_message));
        dialog.findViewById(R.id.txt_ok).performClick();
        assertTrue(list.isFinishing());
    }

    /**
     * Builds a remote device on the shared adapter with a shadow-set name, as the scan results
     * carry it.
     */
    private BluetoothDevice device(String address, String name) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        return device;
    }

    /**
     * Asks the adapter for the row with no convert view, so it works without the ListView being
     * laid out.
     */
    private static View row(DeviceListActivity list, int position) {
        ListView view = list.newDevicesListView;
        return view.getAdapter().getView(position, null, view);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
