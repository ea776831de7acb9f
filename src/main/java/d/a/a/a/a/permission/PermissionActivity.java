/*
 * Runs a runtime-permission request on behalf of the Activity passed to the constructor and
 * reports the outcome to a PermissionListener. Callers chain setPermissions, setMessage and
 * setListener, then call checkPermissions. If any permission needs a rationale, a non-cancelable
 * MessageDialog shows the message with this object as its listener, and its OK click leads through
 * onConfirm to requestMissingPermissions. That method reports onGranted at once when nothing is
 * missing; otherwise it asks the wrapped activity for the whole array under request code 999.
 * onRequestPermissionsResult splits the answers into granted and denied lists.
 */
package d.a.a.a.a.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import d.a.a.a.a.dialog.DialogListener;
import d.a.a.a.a.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.co.velvinix.truebotcontroller.R;

public class PermissionActivity extends Activity implements DialogListener
{
    private MessageDialog dialog = null;
    /**
     * 권한을 요청할 떄 사용자에게 보여줄 메세지(설명). 예) 알림 권한은 [ ? ]을 위해 필요합니다.
     */
    private String message = "";
    private PermissionListener listener;
    /**
     * Cleared while scanning for denied permissions and reset to true at the end of
     * requestMissingPermissions, so each call starts fresh.
     */
    private boolean allGranted = true;
    /**
     * 요청할 권한
     */
    private String[] permissions;
    private Activity activity;

    public PermissionActivity(Activity activity)
    {
        super();
        this.activity = activity;
    }

    public PermissionActivity setListener(PermissionListener listener)
    {
        // A null argument leaves the earlier listener in place and still returns this for
        // chaining.
        if (listener == null)
            return this;

        this.listener = listener;
        return this;
    }

    public PermissionActivity setMessage(String message)
    {
        this.message = message;
        return this;
    }

    public PermissionActivity setPermissions(String[] permissions)
    {
        this.permissions = permissions;
        return this;
    }

    @Override
    public void onConfirm()
    {
        requestMissingPermissions();
    }

    public void showDialog(String message, DialogListener listener)
    {
        dialog = MessageDialog.getOrCreate(activity, message);
        dialog.applyCancelable(activity, false);
        dialog.setListener(listener);
    }

    public void checkPermissions()
    {
        // Runtime permissions exist only from API 23 (M); earlier versions return here without
        // calling the listener at all.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;

        if (permissions != null && permissions.length > 0)
        {
            for (String permission : permissions)
            {
                // A single permission that needs a rationale is enough to show the explanation
                // dialog once and defer the request until OK is clicked.
                if (activity.shouldShowRequestPermissionRationale(permission))
                {
                    // An empty message falls back to the permission_alert string resource.
                    showDialog(TextUtils.isEmpty(message) ? activity.getString(R.string.permission_alert) : message, this);
                    return;
                }
            }
        }

        requestMissingPermissions();
    }

    /**
     * 현재 필요한 권한 부여가 되어있지 않은 경우에만 권한을 부여. 모든 권한이 부여되어 있는 경우 콜백을 발생
     *
     * @return 클래스 자신
     */
    public PermissionActivity requestMissingPermissions()
    {
        // Below API 23, or with no permissions set, onGranted receives null rather than a list.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || permissions == null || permissions.length == 0)
        {
            listener.onGranted(null);
            return this;
        }

        String[] denied = new String[permissions.length];
        List<String> deniedPermissions = new ArrayList<>();

        // 아직 부여되어 있지 않은 권한이 있는지 확인
        for (String permission : permissions)
        {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED)
            {
                deniedPermissions.add(permission);
                allGranted = false;
            }
        }

        if (allGranted)
        {
            listener.onGranted(Arrays.asList(permissions));
        } else
        {
            for (int i = 0; i < deniedPermissions.size(); i++)
            {
                denied[i] = deniedPermissions.get(i);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                // The full array is requested, not only the denied entries; permissions already
                // held come back granted in the result.
                activity.requestPermissions(permissions, 999);
            }
        }
        allGranted = true;
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 999)
        {
            Toast.makeText(activity, "Constants.RESULT_PERMISSION_OVER_ANDROID", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 권한 요청의 결과를 받는다.
     *
     * @param requestCode  requestPermissions에서 호출할 때 지정한 요청수행 코드
     * @param permissions  요청한 권한 목록
     * @param grantResults 권한 항목별 승인 결과 목록
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults)
    {
        if (requestCode == 999)
        {
            // An empty result array, which the platform returns when the request is interrupted,
            // reports every requested permission as denied, with a null granted list.
            if (grantResults.length <= 0)
            {
                listener.onPartiallyGranted(null, Arrays.asList(permissions));
                return;
            }

            List<String> granted = new ArrayList<>(), denied = new ArrayList<>();

            // grantResults and permissions are matched by index.
            for (int i = 0; i < grantResults.length; i++)
            {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                    granted.add(permissions[i]);
                else
                    denied.add(permissions[i]);
            }

            // Example: requesting {CAMERA, RECORD_AUDIO} with results {GRANTED, DENIED} gives
            // granted [CAMERA] and denied [RECORD_AUDIO]; since 1 is not 2, onPartiallyGranted is
            // called.
            if (granted.size() == permissions.length)
                listener.onGranted(granted);
            else
                listener.onPartiallyGranted(granted, denied);
        }
    }
}
