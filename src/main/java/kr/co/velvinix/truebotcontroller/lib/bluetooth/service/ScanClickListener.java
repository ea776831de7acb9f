/*
 * Debounced scan-button click handler that DeviceListActivity_ViewBinding attaches; each accepted
 * click calls the activity's onClickButtonScan.
 */
package kr.co.velvinix.truebotcontroller.lib.bluetooth.service;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScanClickListener extends DebouncingOnClickListener {
    final DeviceListActivity_ViewBinding binding;
    final DeviceListActivity activity;

    ScanClickListener(DeviceListActivity_ViewBinding binding, DeviceListActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // onClickButtonScan itself ignores the click while a scan is running.
        activity.onClickButtonScan();
    }
}
