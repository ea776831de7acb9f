/*
 * Handles a click on the MessageDialog OK view by first notifying the dialog's listener and then
 * dismissing the dialog.
 */
package d.a.a.a.a.dialog;

import android.view.View;

class DialogOkListener implements View.OnClickListener
{
    final MessageDialog owner;

    DialogOkListener(MessageDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.notifyConfirm();
        owner.dismiss();
    }
}
