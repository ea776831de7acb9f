/*
 * Forwards a debounced click on the close button to the activity's onClickClose, so ButterKnife's
 * base class drops quick repeat taps.
 */
package kr.co.velvinix.truebotcontroller.lib.bluetooth.service;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseButtonListener extends DebouncingOnClickListener {
  final DeviceListActivity_ViewBinding binding;

  final DeviceListActivity activity;

  CloseButtonListener(DeviceListActivity_ViewBinding binding,
      DeviceListActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickClose();
  }
}
