/*
 * Listener that BaseDialogActivity.showAlert attaches to its message dialog; confirming runs an
 * empty callback.
 */
package app.common;

import d.a.a.a.a.dialog.DialogListener;

class DismissCallbackOwner implements DialogListener {

    final BaseDialogActivity owner;


    DismissCallbackOwner(final BaseDialogActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }
}
