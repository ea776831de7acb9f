/*
 * Wires HelpBluetoothActivity to its layout: it fills the three text fields by id and puts
 * debouncing click handlers on the license text and the close area. The views holding listeners
 * are kept so unbind can detach them, and unbind may run once only.
 */
package kr.co.velvinix.truebotcontroller.view.help;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.velvinix.truebotcontroller.R;

public class HelpBluetoothActivity_ViewBinding implements Unbinder {
    private HelpBluetoothActivity target;

    private View closeView;
    private View openLicenseView;

    @UiThread
    public HelpBluetoothActivity_ViewBinding(final HelpBluetoothActivity target, View source) {
        this.target = target;

        View view;
        target.txtHelpTop = Utils.findRequiredViewAsType(source, R.id.txt_help_top, "field 'txtHelpTop'", TextView.class);
        target.txtHelpBottom = Utils.findRequiredViewAsType(source, R.id.txt_help_bottom, "field 'txtHelpBottom'", TextView.class);
        // This one view serves both as the txtOpenLicnese field and as the click target for
        // showOpenLicense, so it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.txt_open_license, "field 'txtOpenLicnese' and method 'showOpenLicense'");
        target.txtOpenLicnese = Utils.castView(view, R.id.txt_open_license, "field 'txtOpenLicnese'", TextView.class);
        openLicenseView = view;
        view.setOnClickListener(new OpenLicenseClickListener(this, target));
        // The close area is bound only for its click, so no field on the activity receives it.
        view = Utils.findRequiredView(source, R.id.layout_help_close, "method 'closeActivity'");
        closeView = view;
        view.setOnClickListener(new CloseBluetoothHelpClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpBluetoothActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtHelpTop = null;
        target.txtHelpBottom = null;
        target.txtOpenLicnese = null;

        // Removing the listeners drops the handlers that still reference the activity, so the
        // views no longer keep it reachable.
        openLicenseView.setOnClickListener(null);
        openLicenseView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
