/*
 * Extends NetworkHost with what the motion screen asks of its host: reflecting a Direction on the
 * gyro image and on the buttons, and reaching MainActivity.
 */
package kr.co.velvinix.truebotcontroller.view.motion;

import shared.core.app.base.NetworkHost;
import app.remote.control.Direction;
import kr.co.velvinix.truebotcontroller.view.main.MainActivity;

public interface MotionHost extends NetworkHost {

    void updateGyroImage(Direction command);

    MainActivity getMainActivity();
    
    void highlightButton(Direction command);
}
