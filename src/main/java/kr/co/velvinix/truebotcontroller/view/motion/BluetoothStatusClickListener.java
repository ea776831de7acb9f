/*
 * Forwards each tap that passes Butter Knife's click debouncing on its view to the fragment's
 * Bluetooth connection status handler, ignoring rapid repeat clicks.
 */
package kr.co.velvinix.truebotcontroller.view.motion;

import android.view.View;

class BluetoothStatusClickListener extends butterknife.internal.DebouncingOnClickListener {
    final MotionControlFragment_ViewBinding binding;
    final MotionControlFragment fragment;

    BluetoothStatusClickListener(MotionControlFragment_ViewBinding binding, MotionControlFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClickBluetoothConnectStatus();
    }
}
