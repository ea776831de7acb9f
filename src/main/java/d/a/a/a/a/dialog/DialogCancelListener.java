/*
 * Dismisses the owning MessageDialog when it is cancelled by the back key or an outside touch,
 * without notifying its listener.
 */
package d.a.a.a.a.dialog;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener
{
    final MessageDialog owner;

    DialogCancelListener(MessageDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface)
    {
        owner.dismiss();
    }
}
