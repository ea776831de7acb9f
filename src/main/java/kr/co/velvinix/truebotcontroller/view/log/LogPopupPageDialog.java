package kr.co.velvinix.truebotcontroller.view.log;

import android.widget.TextView;

import app.common.BasePermissionActivity;

/**
 * Popup activity with a single log text view. txtLog is set by the generated binding.
 */
public class LogPopupPageDialog extends BasePermissionActivity {
	TextView txtLog;

	public void onClickClose() {
		throw null;
	}
}
