/*
 * A third instance of the same forwarding for another radio view: the clicked view goes to the
 * fragment's shared motion-type handler, with rapid repeat taps debounced away.
 */
package kr.co.velvinix.truebotcontroller.view.motion;

import android.view.View;

class MotionTypeRadioThirdClickListener extends butterknife.internal.DebouncingOnClickListener {
    final MotionControlFragment_ViewBinding binding;
    final MotionControlFragment fragment;

    MotionTypeRadioThirdClickListener(MotionControlFragment_ViewBinding binding, MotionControlFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.radioSelectMotionTypeButtonClick(view);
    }
}
