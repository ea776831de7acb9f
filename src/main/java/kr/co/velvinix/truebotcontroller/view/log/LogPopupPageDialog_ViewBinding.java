/*
 * Wires LogPopupPageDialog to its layout: fills txtLog by id and attaches a debouncing close
 * handler to the close button. unbind clears the field and the listener and may run only once.
 */
package kr.co.velvinix.truebotcontroller.view.log;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.velvinix.truebotcontroller.R;

public class LogPopupPageDialog_ViewBinding implements Unbinder {
    private LogPopupPageDialog target;

    private View closeView;

    @UiThread
    public LogPopupPageDialog_ViewBinding(final LogPopupPageDialog target, View source) {
        this.target = target;

        View view;
        target.txtLog = Utils.findRequiredViewAsType(source, R.id.txt_log, "field 'txtLog'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickClose'");
        closeView = view;
        view.setOnClickListener(new LogPopupCloseClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        LogPopupPageDialog target = this.target;
        // A repeated unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtLog = null;

        // Detaching the listener drops its reference to the popup.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
