/*
 * Three control modes; getButtonId maps each one to the radio id that the view binding wires to a
 * motion-type listener.
 */
package kr.co.velvinix.truebotcontroller.view.motion;

import kr.co.velvinix.truebotcontroller.R;

public enum MotionType {
    JOYSTICK,
    BUTTON,
    SENSOR;

    public int getButtonId() {
        // Every constant has a case, so this default of 0 is never returned.
        int buttonId = 0;

        switch (this) {
            case JOYSTICK:
                buttonId = R.id.radio_motion_type_joystick;
                break;
            case BUTTON:
                buttonId = R.id.radio_motion_type_button;
                break;
            case SENSOR:
                buttonId = R.id.radio_motion_type_sensor;
                break;
        }
        return buttonId;
    }
}
