/*
 * Listener set on the error message that DismissErrorRunnable shows; onConfirm runs no code, and
 * the runnable reference is its only field.
 */
package kr.co.velvinix.truebotcontroller.view.motion;

import d.a.a.a.a.dialog.DialogListener;

class EmptyDismissListener implements DialogListener {

    final DismissErrorRunnable runnable;

    EmptyDismissListener(DismissErrorRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onConfirm() {
    }

}
