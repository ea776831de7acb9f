/*
 * Receives a BLE bridge result tagged with its request's name.
 */
package kr.co.velvinix.truebotcontroller.lib.bluetooth.service;

import shared.core.android.module.common.ble.bridge.BleResult;

public interface BluetoothCallback {
    void onMessage(BleResult response, String functionName);
}
