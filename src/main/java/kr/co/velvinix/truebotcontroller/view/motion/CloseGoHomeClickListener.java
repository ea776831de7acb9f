/*
 * Forwards each tap that passes Butter Knife's click debouncing to the fragment's closeGoHome
 * action, so rapid repeated taps are ignored.
 */
package kr.co.velvinix.truebotcontroller.view.motion;

import android.view.View;

class CloseGoHomeClickListener extends butterknife.internal.DebouncingOnClickListener {
    final MotionControlFragment_ViewBinding binding;
    final MotionControlFragment fragment;

    CloseGoHomeClickListener(MotionControlFragment_ViewBinding binding, MotionControlFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.closeGoHome();
    }
}
