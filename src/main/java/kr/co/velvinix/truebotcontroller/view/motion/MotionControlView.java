/*
 * Contract for the motion screen: it builds a Direction from x, y and z values and a landscape
 * flag, tracks the motion type, last command and speed level, and maps a color index to a Color.
 */
package kr.co.velvinix.truebotcontroller.view.motion;

import common.lib.app.mvp.BaseView;
import app.remote.control.Color;
import app.remote.control.Direction;

public interface MotionControlView extends BaseView {

    Direction createMotionCommand(float xValue, float yValue, float zValue, boolean isLandScape);

    MotionType getMotionType();

    void setMotionType(MotionType type);

    void setLastCommand(Direction direction);

    Color sendColor(int index);

    void resetMotion();

    void cycleSpeedLevel();

    void setPowerLevel(int level);

    SpeedLevel getSpeedLevel();
    
    void sendState();
}
