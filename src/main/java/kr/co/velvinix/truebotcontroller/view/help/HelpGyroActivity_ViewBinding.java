/*
 * Wires HelpGyroActivity to its layout by attaching a debouncing close handler to the close area,
 * and detaches it in unbind. No view fields are filled on the activity.
 */
package kr.co.velvinix.truebotcontroller.view.help;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.velvinix.truebotcontroller.R;

public class HelpGyroActivity_ViewBinding implements Unbinder {
    private HelpGyroActivity target;

    private View closeView;

    @UiThread
    public HelpGyroActivity_ViewBinding(final HelpGyroActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.layout_help_close, "method 'closeActivity'");
        closeView = view;
        view.setOnClickListener(new CloseGyroHelpClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpGyroActivity target = this.target;
        // Calling unbind after it has already cleared the target throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
