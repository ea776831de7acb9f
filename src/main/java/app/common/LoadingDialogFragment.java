package app.common;

import android.os.Bundle;

import b.i.a.h_2;

import d.a.a.a.a.dialog.LoadingDialog;
import d.a.a.a.a.dialog.MessageDialog;
import kr.co.velvinix.truebotcontroller.R;
import kr.co.velvinix.truebotcontroller.view.main.MainActivity;

public class LoadingDialogFragment extends h_2 implements DialogHost {
    MessageDialog alertDialog;
    private LoadingDialog loadingDialog;

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
    }

    @Override
    public void M() {
        // Clears the reference before calling super, so a later getLoadingDialog builds a new
        // dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.M();
    }

    public MainActivity getMainActivity2() {
        // Throws ClassCastException unless e() returns a MainActivity.
        return (MainActivity) e();
    }

    public void showAlertDialog(String msg) {
        // Each call replaces the stored alert, which cannot be cancelled.
        alertDialog = MessageDialog.getOrCreate(e(), msg);
        alertDialog.applyCancelable(e(), false);
        alertDialog.setListener(new LoadingDismissCallback(this));
    }

    public LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(e(), a(R.string.gyro_loading), false);
        } else {
            try {
                // Errors from showing are printed, and the existing instance is still returned.
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return loadingDialog;
    }
}
