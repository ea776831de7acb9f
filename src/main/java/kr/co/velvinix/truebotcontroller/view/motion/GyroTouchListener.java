package kr.co.velvinix.truebotcontroller.view.motion;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tilt drives only while the gyro image is held. Once it is released, the next reading sends STOP.
 */
class GyroTouchListener implements View.OnTouchListener {

    final MotionControlFragment fragment;

    GyroTouchListener(MotionControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.motionActive = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                fragment.motionActive = false;
                break;
        }
        return true;
    }
}
