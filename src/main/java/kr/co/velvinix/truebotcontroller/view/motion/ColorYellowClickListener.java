/*
 * Debounced listener that the view binding attaches to btn_color_yellow; like the other five color
 * listeners, it passes the clicked view to fragment.setColorRobot.
 */
package kr.co.velvinix.truebotcontroller.view.motion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ColorYellowClickListener extends DebouncingOnClickListener {

    final MotionControlFragment_ViewBinding binding;
    final MotionControlFragment fragment;

    ColorYellowClickListener(MotionControlFragment_ViewBinding binding, MotionControlFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * The clicked view is the only input that differs between the six color buttons.
     */
    @Override public void doClick(View view) {
        fragment.setColorRobot(view);
    }
}
