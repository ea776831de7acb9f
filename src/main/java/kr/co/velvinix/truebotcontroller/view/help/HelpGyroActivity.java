package kr.co.velvinix.truebotcontroller.view.help;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import butterknife.ButterKnife;

import app.common.BasePermissionActivity;

import kr.co.velvinix.truebotcontroller.R;

/**
 * Gyro help screen, shown the first time sensor mode is chosen. Closing it answers RESULT_OK, on
 * which the motion screen shows the gyro waiting dialog.
 */
public class HelpGyroActivity extends BasePermissionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_gyro);
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void closeActivity() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
