package kr.co.velvinix.truebotcontroller.view.motion;

import shared.core.app.base.NetworkHost;
import app.remote.control.Direction;
import kr.co.velvinix.truebotcontroller.view.main.MainActivity;

/**
 * Host the motion screen uses to send Direction commands and to reach MainActivity.
 */
public interface MotionHost extends NetworkHost {

    void setCommandListener(Direction command);

    MainActivity getMainActivity();
    
    void sendCommand(Direction command);
}
