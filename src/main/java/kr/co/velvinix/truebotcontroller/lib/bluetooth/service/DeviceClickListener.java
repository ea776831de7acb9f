/*
 * Handles a tap on the scan list by ending the scan and, unless the tapped row is the none-found
 * placeholder, returning its address to the caller as a RESULT_OK intent.
 */
package kr.co.velvinix.truebotcontroller.lib.bluetooth.service;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import kr.co.velvinix.truebotcontroller.R;

class DeviceClickListener implements AdapterView.OnItemClickListener {
    final DeviceListActivity activity;

    DeviceClickListener(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        activity.stopScan();
        // The placeholder that stopScan adds has the none_found name and a null address, so it is
        // never returned.
        if(TextUtils.equals(activity.devices.get(position).name,activity.getString(R.string.none_found))){
            return;
        }

        String address = activity.devices.get(position).address;
        Intent intent = new Intent();
        intent.putExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS, address);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
