/*
 * Runnable posted by BaseDialogActivity.dismissDelayed; it closes the owner's loading dialog only
 * when that dialog exists and is showing.
 */
package app.common;

class DismissDialogTask implements Runnable {

    final BaseDialogActivity owner;

    DismissDialogTask(final BaseDialogActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
    }
}
