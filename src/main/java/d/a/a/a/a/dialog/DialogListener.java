/*
 * Callback that a MessageDialog fires when its OK view is clicked, just before the dialog
 * dismisses itself.
 */
package d.a.a.a.a.dialog;

public interface DialogListener
{
    void onConfirm();
}
