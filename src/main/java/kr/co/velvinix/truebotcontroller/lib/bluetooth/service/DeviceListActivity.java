/*
 * Shows a landscape list of nearby BLE devices whose names contain the truebot_prefix string and
 * returns the chosen address to the calling activity. onCreate binds the views and runs
 * setUpViews, which marks the result as cancelled and asks for a scan; on Android M and later the
 * scan starts only after the location permission arrives in onGranted. startScan runs a
 * low-latency scan whose batched reports ScanCallback adds to the shared devices list, and
 * StopScanTask ends it after 30 seconds. stopScan runs on timeout, on a tap, on a re-scan or on
 * destroy, and it puts a none-found placeholder row into an empty list.
 */
package kr.co.velvinix.truebotcontroller.lib.bluetooth.service;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

import app.common.BasePermissionActivity;

import d.a.a.a.a.dialog.MessageDialog;

import d.a.a.a.a.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

import kr.co.velvinix.truebotcontroller.R;

public class DeviceListActivity extends BasePermissionActivity implements PermissionListener {
    /**
     * Intent extra key under which DeviceClickListener stores the address and
     * BluetoothService.connectFromIntent reads it.
     */
    public static String EXTRA_DEVICE_ADDRESS = "device_address";

    ProgressBar progressBar;
    Button  btnScan;
    ListView newDevicesListView;

    private int noRssiValue = -99999;
    /**
     * True between startScan and stopScan; StopScanTask and onDestroy test it before stopping.
     */
    boolean scanning = false;
    DeviceAdapter deviceAdapter;
    /**
     * Shared with ScanCallback, which appends to it, and DeviceAdapter, which renders it.
     */
    List<DeviceItem> devices = new ArrayList<>();


    private AdapterView.OnItemClickListener itemClickListener = new DeviceClickListener(this);

    private no.nordicsemi.android.support.v18.scanner.ScanCallback scanCallback = new ScanCallback(this);

    /**
     * Linear search that ScanCallback uses to drop repeated reports of the same address across
     * batches.
     */
    boolean hasDeviceAddress(String address) {
        if (devices == null || devices.size() == 0) return false;
        for (DeviceItem item : devices) {
            if (item.address.equals(address)) return true;
        }
        return false;
    }

    /**
     * Makes the results area visible and stops any running scan first, so two scans never share
     * one callback.
     */
    private void startScan() {
        findViewById(R.id.layout_new_devices).setVisibility(View.VISIBLE);
        if (scanning) {
            stopScan();
        }
        BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
        ScanSettings.Builder builder = new ScanSettings.Builder();
        // With low latency and a 1000 ms report delay, results arrive about once per second
        // through onBatchScanResults rather than one by one; hardware batching is off.
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        builder.setReportDelay(1000L);
        builder.setUseHardwareBatchingIfSupported(false);
        // No filters are given, so every advertiser is reported and ScanCallback does the name
        // filtering.
        scanner.startScan(null, builder.build(), scanCallback);
        // Posts a StopScanTask that runs 30000 ms later on a new Handler for the current thread.
        new Handler().postDelayed(new StopScanTask(this), 30000);
        scanning = true;
    }

    /**
     * On M and later it defers to the permission check, and onGranted then does the same clear,
     * start and show steps as the else branch.
     */
    private void requestScan() {
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            super.checkPermissions(this,new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        } else {
            devices.clear();
            deviceAdapter.notifyDataSetChanged();
            startScan();
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    final void stopScan() {
        if (scanning) {
            BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
            progressBar.setVisibility(View.GONE);
            // With no results it fills the list with a single none-found placeholder row, which
            // DeviceClickListener ignores and getView shows without an address or signal icon.
            if (deviceAdapter.getCount() == 0) {
                devices.clear();
                devices.add(new DeviceItem(null, noRssiValue));
                deviceAdapter.notifyDataSetChanged();
            }
            scanning = false;

        }
    }
    public void setUpViews(){
        // Defaults the result to cancelled, so closing the list without a pick reports
        // RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);
        deviceAdapter = new DeviceAdapter(this);
        newDevicesListView.setAdapter(deviceAdapter);
        newDevicesListView.setOnItemClickListener(itemClickListener);

        // Tints the spinner with the orange color using multiply blending.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);
        requestScan();
    }
    @Override
    public void onGranted(List<String> permissions) {
        devices.clear();
        deviceAdapter.notifyDataSetChanged();
        startScan();
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPartiallyGranted(List<String> granted, List<String> denied) {
        // With a permission denied no scan starts; a message is shown with a ConfirmListener
        // attached.
        MessageDialog.showMessage(this, getString(R.string.info_permission_do_not_have), false)
                .setListener(new ConfirmListener(this));
    }

    public void onClickButtonScan() {
        // A visible progress bar means a scan is running, so the tap is ignored.
        if (progressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        requestScan();
    }

    public void onClickClose() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_device_list);
        ButterKnife.bind(this);
        setUpViews();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scanning) {
            stopScan();
        }
    }

    /**
     * The landscape request from onCreate passes through this override.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            // orientation is not applied on API 26
        }else{
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * One list row; its address is the duplicate key in hasDeviceAddress.
     */
    class DeviceItem {
        String address;
        String name;
        private int rssi;

        /**
         * A null device makes the placeholder row: a null address and the none_found name. The
         * constructor returns before rssi is set, so the row keeps 0.
         */
        public DeviceItem(BluetoothDevice device, int rssi) {
            if (device == null) {
                this.address = null;
                this.name = getString(R.string.none_found);
                return;
            }
            this.address = device.getAddress();
            this.name = device.getName();
            this.rssi = rssi;
        }

        /**
         * Used by ScanCallback with the advertised name, address and signal strength.
         */
        public DeviceItem(String name, String address, int rssi) {
            this.name = name;
            this.rssi = rssi;
            this.address = address;
        }
    }

    /**
     * Renders the outer devices list directly, so every change must be followed by
     * notifyDataSetChanged.
     */
    class DeviceAdapter extends BaseAdapter {
        private Context context;

        public DeviceAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return devices == null ? 0 : devices.size();
        }

        @Override
        public Object getItem(int position) {
            return devices == null ? null : devices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Reuses a recycled row only when it carries a ViewHolder tag; otherwise it inflates
            // cell_bt_device_list and caches its child views in the tag.
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.cell_bt_device_list, null);
                holder = new ViewHolder();

                holder.container = convertView.findViewById(R.id.layout_container);
                holder.rssiIcon = convertView.findViewById(R.id.img_bt_rssi);
                holder.nameText = convertView.findViewById(R.id.txt_bt_name);
                holder.addressText = convertView.findViewById(R.id.txt_bt_address);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (devices == null) {
                return convertView;

            }

            String name = devices.get(position).name;

            // A null or empty name is shown as Unknown; the none_found placeholder hides the
            // address and signal icon, and real names show them.
            if(name != null && !name.isEmpty()){
                if(name.equals(getString(R.string.none_found))) {
                    holder.addressText.setVisibility(View.GONE);
                    holder.rssiIcon.setVisibility(View.GONE);
                } else {
                    holder.addressText.setVisibility(View.VISIBLE);
                    holder.rssiIcon.setVisibility(View.VISIBLE);
                }
            } else {
                name = "Unknown";
            }
            holder.nameText.setText(name);
            holder.addressText.setText(devices.get(position).address);

            int rssi = devices.get(position).rssi;
            // Signal buckets are above -80 full, above -90 mid and otherwise low; for example, -80
            // gives mid and -95 gives low.
            if(rssi > -80){
                holder.rssiIcon.setBackground(getResources().getDrawable(R.drawable.wifi_signal_full));
            }else if(rssi > -90){
                holder.rssiIcon.setBackground(getResources().getDrawable(R.drawable.wifi_signal_mid));
            }else{
                holder.rssiIcon.setBackground(getResources().getDrawable(R.drawable.wifi_signal_low));
            }
            Log.d("TEST_TRUETRUE",
                    String.format(
                    "Name :%s, rssi : %d, address : %s", name, rssi, devices.get(position).address));
            return convertView;
        }

    }
    /**
     * Cached child views of one row, stored as that row's tag.
     */
    private class ViewHolder {
        LinearLayout container;
        ImageView rssiIcon;
        TextView nameText;
        TextView addressText;
    }
}
