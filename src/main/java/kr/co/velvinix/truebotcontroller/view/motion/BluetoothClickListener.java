/*
 * Debounced click listener that the view binding attaches to btn_bluetooth; it keeps the binding
 * and the fragment, and calls fragment.onClickBluetooth without passing the view on.
 */
package kr.co.velvinix.truebotcontroller.view.motion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BluetoothClickListener extends DebouncingOnClickListener {

    final MotionControlFragment_ViewBinding binding;
    final MotionControlFragment fragment;

    BluetoothClickListener(MotionControlFragment_ViewBinding binding, MotionControlFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * Only the clicks that the debouncing base class lets through reach this method.
     */
    @Override
    public void doClick(View view) {
        fragment.onClickBluetooth();
    }

}
