/*
 * Fragment base that owns a loading dialog and a one-button alert for its host activity.
 * getLoadingDialog creates the dialog on first use with the gyro loading text and re-shows it
 * afterwards. onDestroy dismisses and drops it, so a new one is made next time. showAlertDialog
 * stores the MessageDialog in a package-visible field that LoadingDismissCallback dismisses on
 * confirm.
 */
package app.common;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import d.a.a.a.a.dialog.LoadingDialog;
import d.a.a.a.a.dialog.MessageDialog;
import kr.co.velvinix.truebotcontroller.R;
import kr.co.velvinix.truebotcontroller.view.main.MainActivity;

public class LoadingDialogFragment extends Fragment implements DialogHost {
    /**
     * Package-visible so LoadingDismissCallback can dismiss the alert shown most recently.
     */
    MessageDialog alertDialog;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    public MainActivity getMainActivity() {
        // Throws ClassCastException unless getActivity() returns a MainActivity.
        return (MainActivity) getActivity();
    }

    public void showAlertDialog(String msg) {
        alertDialog = MessageDialog.getOrCreate(getActivity(), msg);
        alertDialog.applyCancelable(getActivity(), false);
        alertDialog.setListener(new LoadingDismissCallback(this));
    }

    public LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(getActivity(), getString(R.string.gyro_loading), false);
        } else {
            // Any exception from re-showing is printed and swallowed, and the existing dialog is
            // still returned.
            try {
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return loadingDialog;
    }
}
