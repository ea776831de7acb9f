/*
 * Hosts the controller screen in landscape with the display kept on, and serves
 * BluetoothController as both its MainView and its Bluetooth callback. Each BLE result it receives
 * is forwarded to the controller, which calls back into the view methods here to toggle motion
 * control and show toasts and dialogs. Activity results are routed by request code to the
 * controller's service and then to the motion fragment. Package code reads controller and
 * motionFragment directly; motionFragment stays null until showScreen adds the main screen.
 */
package kr.co.velvinix.truebotcontroller.view.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import java.util.List;

import app.common.AppUtils;
import app.common.BaseDialogActivity;
import d.a.a.a.a.permission.PermissionListener;
import d.a.a.a.a.dialog.MessageDialog;
import kr.co.velvinix.truebotcontroller.R;
import kr.co.velvinix.truebotcontroller.lib.bluetooth.service.BluetoothCallback;
import kr.co.velvinix.truebotcontroller.lib.bluetooth.service.BluetoothService;
import kr.co.velvinix.truebotcontroller.view.motion.MotionControlFragment;
import shared.core.android.module.common.ble.bridge.BleResult;

public class MainActivity extends BaseDialogActivity implements BluetoothCallback, PermissionListener, MainView {

    MotionControlFragment motionFragment;
    BluetoothController controller;
    /**
     * Null until the first showScreen call; while it is not MAIN, back presses do nothing.
     */
    private ScreenType currentScreen = null;
    /**
     * Time in ms of the last back press that showed the exit toast.
     */
    private long lastBackPressTime = 0;
    /**
     * A single Toast is reused, so a new message replaces the text instead of creating another
     * toast.
     */
    private Toast toast;

    public BluetoothController getController() {
        return controller;
    }

    @Override
    public void onMessage(final BleResult response, final String callbackId) {
        controller.onMessage(response, callbackId);
    }

    @Override
    public void onGranted(List<String> permissions) {
    }

    @Override
    public void onPartiallyGranted(List<String> granted, List<String> denied) {
        super.showAlert(getString(R.string.info_permission_do_not_have));
    }

    /**
     * Asking for the screen already shown does nothing; otherwise the bundle is tagged with the
     * screen name, and the MAIN case adds a MotionControlFragment into content_view and keeps it
     * in motionFragment.
     */
    public void showScreen(ScreenType screen, Bundle bundle) {

        if (currentScreen != null) {
            if (currentScreen == screen) return;
        }

        if (bundle == null) bundle = new Bundle();
        bundle.putString("kr.co.velvinix.truebot.intent.tag", screen.toString());

        switch (screen) {
            case MAIN:
                MotionControlFragment fragment = MotionControlFragment.newInstance(bundle);
                AppUtils.addFragment(getSupportFragmentManager(), fragment, R.id.content_view);

                motionFragment = fragment;
                break;
        }

        currentScreen = screen;
    }

    @Override
    public void setMotionControlEnabled(boolean enable) {
        // Ignored until the motion fragment exists.
        if (motionFragment == null) return;

        motionFragment.updateBluetoothStatus(enable);
    }

    public MotionControlFragment getMotionFragment() {
        return motionFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //화면 켜짐 유지
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Fine location is requested at runtime only from Android 6.0 (API 23), the level
            // where runtime permissions begin.
            super.checkPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        }

        // onMessage, onActivityResult and onDestroy all use controller, which is set only here.
        controller = new BluetoothController(this, this);
        showMainScreen();
    }

    @Override
    protected void onDestroy() {
        // Disconnects before teardown; the controller's delayed cleanup runs 800 ms later.
        controller.disconnect();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        Log.d("[TRUETRUE TAG] ", "MainActivity onStop");
        super.onStop();
    }

    public void showMainScreen() {
        showScreen(ScreenType.MAIN, null);
    }


    //region [Show Controller View]
    @Override
    public void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        }
        toast.setText(msg);
        toast.show();
    }

    @Override
    public void showConnectFailedDialog() {
        MessageDialog dialog = MessageDialog.showMessage(this, getString(R.string.do_not_connect_truebot), false);
        dialog.setListener(new DisconnectDialogListener(this));
    }

    @Override
    public void showBleNotSupportedDialog() {
        MessageDialog dialog = MessageDialog.showMessage(this, getString(R.string.error_do_not_support_ble), false);
        dialog.setListener(new FinishOnConfirmListener(this));
    }

    @Override
    public void hideConnectingDialog() {
        hideDialog();
    }

    //endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // For code 1, an OK result's Intent goes to sendCommand to connect; code 2 with OK starts
        // a scan; code 3 is only forwarded to the service; other codes skip the service. Every
        // result then reaches the motion fragment.
        if (requestCode != 1) {
            if (requestCode == 2) {
                if (resultCode == Activity.RESULT_OK) {
                    controller.getBluetoothService().scan();
                }
            } else if (requestCode == 3) {
                controller.getBluetoothService().onActivityResult(requestCode, resultCode, data);
            }
        } else {
            if (resultCode == Activity.RESULT_OK) {
                controller.sendCommand(data);
            } else {
                // On a non-OK code 1 result, the service is left in READ_ACTION only if a device
                // is held and recording has started; otherwise it is reset to NONE.
                if (controller.getBluetoothService().getDevice() != null && controller.isRecording()) {
                    controller.getBluetoothService().setState(BluetoothService.State.READ_ACTION);
                } else {
                    controller.getBluetoothService().setState(BluetoothService.State.NONE);
                }
            }
            controller.getBluetoothService().onActivityResult(requestCode, resultCode, data);
        }

        if (motionFragment != null) {
            motionFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {

        if (currentScreen == ScreenType.MAIN) {

            // Exits only when the second press comes within 2000 ms, e.g. presses 1500 ms apart
            // exit, while presses 2500 ms apart show the toast again and restart the window.
            if (System.currentTimeMillis() - lastBackPressTime < 2_000) {
                super.onBackPressed();
            } else {
                Toast.makeText(this, getString(R.string.back_main), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }
        }
    }
}
