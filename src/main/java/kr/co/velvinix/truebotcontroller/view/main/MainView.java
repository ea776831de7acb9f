/*
 * UI operations that BluetoothController and its runnables call on MainActivity.
 */
package kr.co.velvinix.truebotcontroller.view.main;

import common.lib.app.mvp.BaseView;

public interface MainView extends BaseView {

    void setMotionControlEnabled(boolean enable);

    void showToast(String msg);
    void showConnectFailedDialog();
    void showBleNotSupportedDialog();

    void hideConnectingDialog();
}
