/*
 * Listener set by LoadingDialogFragment.showAlertDialog; on confirm it dismisses whichever alert
 * the owner's alertDialog field currently holds.
 */
package app.common;

import d.a.a.a.a.dialog.DialogListener;

class LoadingDismissCallback implements DialogListener {
    final LoadingDialogFragment owner;

    LoadingDismissCallback(LoadingDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        this.owner.alertDialog.dismiss();
    }
}
