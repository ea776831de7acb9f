/*
 * Log popup screen whose text view and close handler are supplied by
 * LogPopupPageDialog_ViewBinding during ButterKnife.bind.
 */
package kr.co.velvinix.truebotcontroller.view.log;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.common.BasePermissionActivity;

import kr.co.velvinix.truebotcontroller.R;

public class LogPopupPageDialog extends BasePermissionActivity {
	/**
	 * Null until ButterKnife.bind runs in onCreate.
	 */
	TextView txtLog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_log_popup);
		ButterKnife.bind(this);
	}

	public void onClickClose() {
		finish();
	}
}
