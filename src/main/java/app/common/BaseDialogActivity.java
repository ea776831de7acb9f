/*
 * Base activity that gives subclasses a shared loading dialog, a one-button alert, delayed
 * dismissal and runtime permission requests. showDialog creates the LoadingDialog lazily and
 * re-shows it later. hideDialog, and the DismissDialogTask that dismissDelayed posts on a
 * main-thread handler, both close that same field. Permission requests go through one lazily
 * created PermissionActivity helper, and the system's result callback is forwarded to it. The
 * LogSender send methods do nothing here.
 */
package app.common;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import d.a.a.a.a.dialog.LoadingDialog;
import d.a.a.a.a.dialog.MessageDialog;
import d.a.a.a.a.permission.PermissionActivity;
import d.a.a.a.a.permission.PermissionListener;
import app.remote.api.LogSender;
import kr.co.velvinix.truebotcontroller.R;

public abstract class BaseDialogActivity extends AppCompatActivity implements LogSender {
    /**
     * Left package-visible so DismissDialogTask can read and dismiss it.
     */
    LoadingDialog progressDialog = null;
    private PermissionActivity permissionHelper;

    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance is kept so removeCallbacks can find and cancel an earlier pending post
     * of it.
     */
    Runnable dismissTask = new DismissDialogTask(this);


    /**
     * 권한요청
     * <p>
     * 위치 권한이 포함된 경우 블루투스 권한 안내 문구를 사용
     */
    public void checkPermissions(PermissionListener permissionListener, String[] permissions) {

        // The helper is reused across calls, and each call replaces the permissions, listener and
        // message set on it before.
        if (permissionHelper == null) {
            permissionHelper = new PermissionActivity(this);
        }

        String permissionAlert = getString(R.string.permission_alert);
        // Any ACCESS_FINE_LOCATION entry switches the message to the Bluetooth permission text;
        // otherwise the general permission text is used.
        for (String permission : permissions) {
            if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                permissionAlert = getString(R.string.bt_permission_alert);
            }
        }
        permissionHelper.setPermissions(permissions);
        permissionHelper.setListener(permissionListener);
        permissionHelper.setMessage(permissionAlert);
        permissionHelper.checkPermissions();
    }

    /**
     * 권한체크 요청 결과
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Requires checkPermissions to have run first, since that is where permissionHelper is
        // created.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Cancels any pending dismissal before posting a new one, so each call restarts the countdown.
     * For example, calls at 0 ms and at 1000 ms, both with 3000, close the dialog at 4000 ms.
     */
    public void dismissDelayed(int milis) {
        if (handler != null) handler.removeCallbacks(dismissTask);
        handler.postDelayed(dismissTask, milis);
    }

    public void showAlert(String msg) {
        MessageDialog.showMessage(this, msg, false).setListener(new DismissCallbackOwner(this));
    }

    public void hideDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void send(String msg) {
        //nothing

    }

    @Override
    public <T> void send(T sendMsg) {
        //nothing
    }

    /**
     * The dialog is created on the first call and reused after. show() is called only when it is
     * not already showing, so repeated calls do not open a second dialog from this field.
     */
    public void showDialog() {
        if (progressDialog == null) {
            progressDialog = LoadingDialog.show(this, null, false);
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
