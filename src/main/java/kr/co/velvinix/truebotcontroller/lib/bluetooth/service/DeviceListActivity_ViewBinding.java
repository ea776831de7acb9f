/*
 * Connects DeviceListActivity to its layout. The constructor looks up the progress bar, the list
 * and the scan button by id into the activity's fields. It also attaches debounced click
 * listeners: scan goes to onClickButtonScan through ScanClickListener and close goes to
 * onClickClose. unbind reverses all of this and may run only once.
 */
package kr.co.velvinix.truebotcontroller.lib.bluetooth.service;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.velvinix.truebotcontroller.R;

public class DeviceListActivity_ViewBinding implements Unbinder {
  private DeviceListActivity target;

  private View buttonScanView;

  private View closeButtonView;

  public DeviceListActivity_ViewBinding(final DeviceListActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.newDevicesListView = Utils.findRequiredViewAsType(source, R.id.new_devices, "field 'newDevicesListView'", ListView.class);
    // The scan button view is both stored in btnScan and kept here so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.button_scan, "field 'btnScan' and method 'onClickButtonScan'");
    target.btnScan = Utils.castView(view, R.id.button_scan, "field 'btnScan'", Button.class);
    buttonScanView = view;
    view.setOnClickListener(new ScanClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickClose'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceListActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.newDevicesListView = null;
    target.btnScan = null;

    // Detaching the listeners drops the views' references to the activity.
    buttonScanView.setOnClickListener(null);
    buttonScanView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
