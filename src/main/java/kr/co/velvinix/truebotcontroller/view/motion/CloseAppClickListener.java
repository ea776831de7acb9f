/*
 * Forwards each tap that passes Butter Knife's click debouncing to the fragment's closeApp action,
 * so a quick double tap does not trigger it twice.
 */
package kr.co.velvinix.truebotcontroller.view.motion;

import android.view.View;

class CloseAppClickListener extends butterknife.internal.DebouncingOnClickListener {
    final MotionControlFragment_ViewBinding binding;
    final MotionControlFragment fragment;

    CloseAppClickListener(MotionControlFragment_ViewBinding binding, MotionControlFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.closeApp();
    }
}
