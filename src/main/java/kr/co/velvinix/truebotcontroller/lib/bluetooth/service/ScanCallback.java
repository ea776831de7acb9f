package kr.co.velvinix.truebotcontroller.lib.bluetooth.service;

import android.text.TextUtils;

import e.a.a.a.a.a.p;
import e.a.a.a.a.a.u;

import java.util.List;

import kr.co.velvinix.truebotcontroller.R;

/**
 * Adds each scanned device whose name contains the truebot prefix, once per address. Nameless
 * devices are skipped.
 */
class ScanCallback extends p {
    final DeviceListActivity activity;

    ScanCallback(DeviceListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(int errorCode) {
    }

    @Override
    public void a(int sensorPortId, u result) {
    }

    @Override
    public void a(List<u> deviceResult) {
        for (u result : deviceResult) {
            if (!TextUtils.isEmpty(result.a().getName())
                    && result.a().getName().contains(activity.getString(R.string.truebot_prefix))
                    && !activity.hasDeviceAddress(result.a().getAddress())) {
                activity.devices.add(activity.new DeviceItem(result.a().getName(), result.a().getAddress(), result.b()));
                activity.deviceAdapter.notifyDataSetChanged();
            }
        }
    }
}
