package kr.co.velvinix.truebotcontroller.view.motion;

import common.lib.app.mvp.BaseView;
import app.remote.control.Color;
import app.remote.control.Direction;

/**
 * View side of the motion screen. It builds Direction commands from sensor input and tracks the
 * mode and power level.
 */
public interface MotionControlView extends BaseView {

    Direction createMotionCommand(float sensorX, float sensorY, float stiltX, boolean isSensorMove);

    MotionType getMotionType();

    void setMotionType(MotionType type);

    void setLastCommand(Direction direction);

    Color getCommandForIndex(int index);

    void resetMotion();

    void pauseMotion();

    void setPowerLevel(int level);

    SpeedLevel getProgressDialog();
    
    void dismissDialog();
}
