package kr.co.velvinix.truebotcontroller.view.license;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.common.AppUtils;

import kr.co.velvinix.truebotcontroller.model.dto.LicenseDTO;

/**
 * Opens a license link in whatever app handles a view intent for that URL when a license row is
 * clicked. It uses the adapter's context to start the activity.
 */
class LicenseLinkClickListener implements View.OnClickListener {
    final LicenseAdapter adapter;
    final LicenseDTO dto;

    LicenseLinkClickListener(LicenseAdapter licenseAdapter, LicenseDTO dto) {
        adapter = licenseAdapter;
        this.dto = dto;
    }

    @Override
    public void onClick(View v) {
        // When the device is offline the click does nothing and gives no feedback.
        if(AppUtils.isOnline(adapter.context)) {
            // The stored URL string is parsed as is; a malformed string still yields a Uri, and
            // the receiving app decides what to do with it.
            Uri uri = Uri.parse(dto.licenseURL);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            adapter.context.startActivity(intent);
        }
    }
}
