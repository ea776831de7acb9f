/*
 * Base for plain Activity screens that need runtime permissions without the dialog helpers.
 * checkPermissions lazily builds one PermissionActivity helper, sets the permissions, listener and
 * message on it, and starts the check. onRequestPermissionsResult passes the system's answer back
 * to that same helper.
 */
package app.common;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;

import d.a.a.a.a.dialog.LoadingDialog;
import d.a.a.a.a.permission.PermissionActivity;
import d.a.a.a.a.permission.PermissionListener;
import kr.co.velvinix.truebotcontroller.R;

public abstract class BasePermissionActivity extends Activity {
    private LoadingDialog progressDialog = null;
    private PermissionActivity permissionHelper;

    /**
     * 권한 요청
     * 위치 권한이 포함된 경우 블루투스 권한 안내 문구를 사용
     */
    public void checkPermissions(PermissionListener permissionListener, String[] permissions) {

        // The helper is reused, so each call overwrites the previous permissions, listener and
        // message.
        if (permissionHelper == null) {
            permissionHelper = new PermissionActivity(this);
        }
        String permissionAlert = getString(R.string.permission_alert);
        // A request that includes ACCESS_FINE_LOCATION shows the Bluetooth permission text instead
        // of the general one.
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
        // Requires checkPermissions to have been called first, since that creates
        // permissionHelper.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
