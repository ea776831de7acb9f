package kr.co.velvinix.truebotcontroller.view.license;

import android.view.View;

/**
 * Finishes the license screen when its back icon is clicked, with no debouncing.
 */
class LicenseCloseClickListener implements View.OnClickListener {
    final LicenseActivity activity;

    LicenseCloseClickListener(LicenseActivity licenseActivity) {
        activity = licenseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
