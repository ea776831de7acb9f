/*
 * Shows the Bluetooth help screen in landscape, with two help texts rendered from markup resources
 * and an underlined link that opens the license list. The view fields and both click handlers are
 * filled in by HelpBluetoothActivity_ViewBinding when ButterKnife.bind runs, so they are null
 * before onCreate binds.
 */
package kr.co.velvinix.truebotcontroller.view.help;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.common.BasePermissionActivity;

import kr.co.velvinix.truebotcontroller.R;
import kr.co.velvinix.truebotcontroller.view.license.LicenseActivity;

public class HelpBluetoothActivity extends BasePermissionActivity {

    public TextView txtHelpTop;

    public TextView txtHelpBottom;

    public TextView txtOpenLicnese;

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // The request is dropped only when the device runs exactly API level 26 (Android O); there
        // the screen keeps whatever orientation it had, and every other level passes the request
        // on.
        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_bt);
        // Must follow setContentView, because the binding looks the text views up by id in the
        // inflated layout and would fail on missing ids.
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        SpannableString spannableString = new SpannableString(getString(R.string.open_source_library_show));
        UnderlineSpan span = new UnderlineSpan();
        // Underlines the whole text, from index 0 to its length, so the license line reads as a
        // link.
        spannableString.setSpan(span, 0, spannableString.length(),0);
        txtOpenLicnese.setText(spannableString);
        // Html.fromHtml turns the markup inside the string resources into styled text instead of
        // showing the raw tags.
        txtHelpTop.setText(Html.fromHtml(getString(R.string.help_bt_top)));
        txtHelpBottom.setText(Html.fromHtml(getString(R.string.help_bt_bottom)));
    }

    public void closeActivity() {
        finish();
    }

    public void showOpenLicense() {
        Intent intent = new Intent(this, LicenseActivity.class);
        startActivity(intent);
    }
}
