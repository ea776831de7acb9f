/*
 * Forwards each debounced tap, together with the tapped view, to the fragment's power level
 * handler so it can tell which control was pressed.
 */
package kr.co.velvinix.truebotcontroller.view.motion;

import android.view.View;

class PowerLevelClickListener extends butterknife.internal.DebouncingOnClickListener {
    final MotionControlFragment_ViewBinding binding;
    final MotionControlFragment fragment;

    PowerLevelClickListener(MotionControlFragment_ViewBinding binding, MotionControlFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.powerLevelClick(view);
    }
}
