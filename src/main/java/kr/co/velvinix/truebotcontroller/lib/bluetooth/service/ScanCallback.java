/*
 * Receives batched scan results for DeviceListActivity and appends each new matching device to its
 * list.
 */
package kr.co.velvinix.truebotcontroller.lib.bluetooth.service;

import android.text.TextUtils;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

import java.util.List;

import kr.co.velvinix.truebotcontroller.R;

class ScanCallback extends no.nordicsemi.android.support.v18.scanner.ScanCallback {
    final DeviceListActivity activity;

    ScanCallback(DeviceListActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Failures and single results are ignored; with the activity's report delay set, results come
     * in batches.
     */
    @Override
    public void onScanFailed(int errorCode) {
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
    }

    @Override
    public void onBatchScanResults(List<ScanResult> deviceResult) {
        for (ScanResult result : deviceResult) {
            // Keeps a result only if its name is non-empty and contains the truebot_prefix string
            // and its address is not listed yet. For example, a nameless advertiser or a second
            // report of a listed address is dropped.
            if (!TextUtils.isEmpty(result.getDevice().getName())
                    && result.getDevice().getName().contains(activity.getString(R.string.truebot_prefix))
                    && !activity.hasDeviceAddress(result.getDevice().getAddress())) {
                activity.devices.add(activity.new DeviceItem(result.getDevice().getName(), result.getDevice().getAddress(), result.getRssi()));
                activity.deviceAdapter.notifyDataSetChanged();
            }
        }
    }
}
