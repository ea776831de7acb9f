/*
 * Turns user drive input into Bluetooth commands for the robot and records each action as a log
 * entry. It keeps the current input mode, speed level, direction and joystick power.
 * setLastCommand filters incoming directions and calls sendState, which writes the direction with
 * the speed in a Bundle through the activity's BluetoothController and then logs it.
 * createMotionCommand converts tilt readings into a Direction for sensor mode. setMotionType,
 * cycleSpeedLevel and sendColor change state or send a color and log the click. Every entry passes
 * through sendLog, which drops those lacking a type.
 */
package kr.co.velvinix.truebotcontroller.view.motion;

import android.os.Bundle;
import android.util.Log;

import app.remote.control.Color;
import app.remote.control.Direction;
import kr.co.velvinix.truebotcontroller.model.dto.LogControllerDTO;
import kr.co.velvinix.truebotcontroller.view.main.BluetoothController;
import kr.co.velvinix.truebotcontroller.view.main.MainActivity;

public class MotionControlPresenter implements MotionControlView {
    /**
     * Array order defines the index accepted by sendColor, so 0 is RED and 5 is PURPLE.
     */
    public static final Color[] COLORS = new Color[]{Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.WHITE, Color.PURPLE};
    /**
     * Starts in joystick mode, so until setMotionType is called every non-STOP direction is gated
     * by the power threshold in setLastCommand.
     */
    private MotionType inputMode = MotionType.JOYSTICK;
    private MainActivity activity;
    /**
     * Taken from the activity once in the constructor; every command write and every log entry
     * goes through this instance.
     */
    private BluetoothController connectionManager;
    private MotionHost host;
    private SpeedLevel speedLevel = SpeedLevel.SPEED_LEVEL_1;
    private Direction direction = Direction.STOP;
    /**
     * Last power reported through setPowerLevel; it is only compared against 80 in setLastCommand.
     */
    private int power = 0;

    public MotionControlPresenter(MotionHost host) {
        this.host = host;
        this.activity = host.getMainActivity();
        this.connectionManager = host.getMainActivity().getController();
    }

    // Maps the device tilt (sensor values) to a drive direction; null when no zone matches.
    @Override
    public Direction createMotionCommand(float xValue, float yValue, float zValue, boolean isLandScape) {
        // Readings are scaled by 10 and truncated toward zero, and the axes swap in portrait; for
        // example in landscape xValue 3.0 and yValue 0.5 give x 30, y 5, which lands in FRONT
        // below.
        int x = (int) ((isLandScape ? xValue : yValue) * 10.0f);
        int y = (int) ((isLandScape ? yValue : xValue) * 10.0f);
        // z is only logged and never affects the returned direction.
        int z = (int) (10.0f * zValue);
        Log.d("TEST", "x : " + x + "       y : " + y + "       z : " + z);
        // Forward and backward need y strictly between -15 and 15, and x from 45 to 55 is a gap
        // between them, so x 50 with y 0 matches no zone and returns null.
        if (y < 15 && y > -15 && x < 45) {
            return Direction.FRONT;
        }
        if (y < 15 && y > -15 && x > 55) {
            return Direction.BOTTOM;
        }
        // The side band covers x strictly between 30 and 70 for either sign of y; for example
        // landscape x 60, y 20 fails both checks above and returns RIGHT.
        if (y > 0 && x < 70 && x > 30) {
            return isLandScape ? Direction.RIGHT : Direction.LEFT;
        } else {
            if (y < 0 && x < 70 && x > 30) {
                return isLandScape ? Direction.LEFT : Direction.RIGHT;
            } else {
                // Diagonals are reached only with x at most 30 or at least 70 and y outside
                // -15..15; y equal to 15 fits neither diagonal test and ends at null.
                if (y < 15 && x < 45) {
                    return isLandScape ? Direction.FRONT_LEFT : Direction.FRONT_RIGHT;
                } else {
                    if (y > 15 && x < 45) {
                        return isLandScape ? Direction.FRONT_RIGHT : Direction.FRONT_LEFT;
                    } else {
                        if (y < 15 && x > 55) {
                            return isLandScape ? Direction.BOTTOM_LEFT : Direction.BOTTOM_RIGHT;
                        } else {
                            if (y > 15 && x > 55) {
                                return isLandScape ? Direction.BOTTOM_RIGHT : Direction.BOTTOM_LEFT;
                            } else {
                                return null;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public MotionType getMotionType() {
        return this.inputMode;
    }

    @Override
    public void setPowerLevel(int level) {
        this.power = level;
    }

    @Override
    public void setLastCommand(Direction direction) {
        // Button mode resends even an unchanged direction on every press; the other modes only act
        // when the direction differs from the stored one.
        if (MotionType.BUTTON == this.inputMode || getDirection() != direction) {
            // Joystick input below power 81 is ignored unless it is STOP, so stopping always goes
            // through.
            if (this.inputMode != MotionType.JOYSTICK || this.power > 80 || direction == Direction.STOP) {
                Log.d("TEST", direction.toString() + " -> " + direction.toString());
                this.direction = direction;
                Log.d("[TRUETRUE TAG] ", direction.toString());
                sendState();
                // Joystick mode gets no visual feedback here; button and sensor modes refresh
                // their own indicator with the accepted direction.
                if (this.inputMode == MotionType.BUTTON) {
                    this.host.highlightButton(this.direction);
                } else if (this.inputMode == MotionType.SENSOR) {
                    this.host.updateGyroImage(this.direction);
                }
            }
        }
    }

    public void sendLog(LogControllerDTO logControllerDTO) {
        // Entries whose type is null or empty are discarded instead of being handed to the logger.
        if (logControllerDTO.getType() != null && !logControllerDTO.getType().isEmpty()) {
            this.connectionManager.getLogger().addLog(this.activity, logControllerDTO);
        }
    }

    @Override
    public void setMotionType(MotionType inputMode) {
        this.inputMode = inputMode;
        LogControllerDTO logControllerDTO = new LogControllerDTO();
        // Each mode maps to its own log code; a value outside these cases leaves the type as
        // constructed, and sendLog drops the entry if that is null or empty.
        switch (inputMode) {
            case JOYSTICK:
                logControllerDTO.setType(LogControllerDTO.TYPE_CODE.C0004);
                break;
            case BUTTON:
                logControllerDTO.setType(LogControllerDTO.TYPE_CODE.C0005);
                break;
            case SENSOR:
                logControllerDTO.setType(LogControllerDTO.TYPE_CODE.C0006);
                break;
        }
        logControllerDTO.setAction(LogControllerDTO.ACTION_TYPE.CLICK.toString());
        sendLog(logControllerDTO);
    }

    @Override
    public Color sendColor(int index) {
        // The index must be 0 to 5, or this throws before any color is written; the write comes
        // before the log, which also records the current speed and direction.
        this.connectionManager.getBluetoothService().writeColor(COLORS[index], false);
        LogControllerDTO logControllerDTO = new LogControllerDTO();
        logControllerDTO.setType(COLORS[index].getTypeCode());
        logControllerDTO.setAction(LogControllerDTO.ACTION_TYPE.ACTION.toString());
        logControllerDTO.setProtocol(COLORS[index].toPacket());
        logControllerDTO.setSpeed(this.speedLevel.getSpeedName());
        logControllerDTO.setDirection(this.direction.toString());
        sendLog(logControllerDTO);
        return COLORS[index];
    }

    @Override
    public void resetMotion() {
        // Clearing power means joystick commands stay blocked until the power level again exceeds
        // 80.
        this.power = 0;
        this.direction = Direction.STOP;
        sendState();
        // The end command is written only when the Bluetooth service reports a device, and only
        // after the STOP state has already been sent and logged.
        if (this.connectionManager.getBluetoothService().getDevice() != null) {
            this.connectionManager.getBluetoothService().writeCommand(Direction.END_RCD, null, "end_rcd", false);
        }
    }

    // Cycles to the next speed level and logs the change.
    @Override
    public void cycleSpeedLevel() {
        LogControllerDTO logControllerDTO = new LogControllerDTO();
        // Cycles 1 to 2 to 3 and back to 1, logging the code for the new level; the default branch
        // never runs because SpeedLevel has three constants.
        switch (this.speedLevel.ordinal()) {
            case 0:
                this.speedLevel = SpeedLevel.SPEED_LEVEL_2;
                logControllerDTO.setType(LogControllerDTO.TYPE_CODE.C0007);
                break;
            case 1:
                this.speedLevel = SpeedLevel.SPEED_LEVEL_3;
                logControllerDTO.setType(LogControllerDTO.TYPE_CODE.C0008);
                break;
            case 2:
                this.speedLevel = SpeedLevel.SPEED_LEVEL_1;
                logControllerDTO.setType(LogControllerDTO.TYPE_CODE.C0009);
                break;
            default:
                return;
        }
        logControllerDTO.setAction(LogControllerDTO.ACTION_TYPE.CLICK.toString());
        sendLog(logControllerDTO);
    }

    @Override
    public SpeedLevel getSpeedLevel() {
        return this.speedLevel;
    }

    public Direction getDirection() {
        return this.direction;
    }

    @Override
    public void sendState() {
        Bundle bundle = new Bundle();
        // The speed travels as SpeedLevel.toString(), the digits 1 to 3, under this bundle key.
        bundle.putString("kr.co.velvinix.truebot.intent.data_speed", this.speedLevel.toString());
        this.connectionManager.getBluetoothService().writeCommand(this.direction, bundle, "write", false);
        LogControllerDTO logControllerDTO = new LogControllerDTO();
        // C0001 is also the fallback if inputMode matches none of the cases below.
        LogControllerDTO.TYPE_CODE typeCode = LogControllerDTO.TYPE_CODE.C0001;
        switch (this.inputMode) {
            case JOYSTICK:
                typeCode = LogControllerDTO.TYPE_CODE.C0001;
                break;
            case BUTTON:
                typeCode = LogControllerDTO.TYPE_CODE.C0002;
                break;
            case SENSOR:
                typeCode = LogControllerDTO.TYPE_CODE.C0003;
                break;
        }
        logControllerDTO.setType(typeCode);
        logControllerDTO.setAction(LogControllerDTO.ACTION_TYPE.ACTION.toString());
        // The logged protocol is rebuilt from the same direction and bundle that were just
        // written.
        logControllerDTO.setProtocol(this.direction.buildCommand(bundle));
        logControllerDTO.setSpeed(this.speedLevel.getSpeedName());
        logControllerDTO.setDirection(this.direction.toString());
        sendLog(logControllerDTO);
    }
}
