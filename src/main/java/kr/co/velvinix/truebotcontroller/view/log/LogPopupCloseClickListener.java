/*
 * Click handler that the log popup binding puts on the close button; after debouncing, doClick
 * asks the popup to close.
 */
package kr.co.velvinix.truebotcontroller.view.log;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LogPopupCloseClickListener extends DebouncingOnClickListener {
    final LogPopupPageDialog_ViewBinding binding;
    final LogPopupPageDialog target;

    LogPopupCloseClickListener(LogPopupPageDialog_ViewBinding binding, LogPopupPageDialog logPopupPageDialog) {
        this.binding = binding;
        target = logPopupPageDialog;
    }

    @Override
    public void doClick(View view) {
        target.onClickClose();
    }
}
