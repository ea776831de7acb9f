/*
 * Debounced listener that the view binding attaches to btn_left; like the other eight direction
 * listeners, it passes the clicked view to fragment.onClickRemoteMotion.
 */
package kr.co.velvinix.truebotcontroller.view.motion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RemoteLeftClickListener extends DebouncingOnClickListener {

    final MotionControlFragment_ViewBinding binding;
    final MotionControlFragment fragment;

    RemoteLeftClickListener(MotionControlFragment_ViewBinding binding, MotionControlFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * The fragment can tell this button from the other direction buttons only by this view.
     */
    @Override public void doClick(View view) {
        fragment.onClickRemoteMotion(view);
    }
}
