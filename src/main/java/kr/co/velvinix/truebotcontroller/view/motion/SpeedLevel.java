/*
 * Three drive speed levels, each carrying the number 1 to 3 that toString returns and that indexes
 * the image resources; getSpeedName maps them to the log speed names.
 */
package kr.co.velvinix.truebotcontroller.view.motion;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.common.AppUtils;
import kr.co.velvinix.truebotcontroller.model.dto.LogControllerDTO;

public enum SpeedLevel {
    SPEED_LEVEL_1(1),
    SPEED_LEVEL_2(2),
    SPEED_LEVEL_3(3);

    private int value;

    private SpeedLevel(int value) {
        this.value = value;
    }

    public String getSpeedName() {
        switch (this) {
            case SPEED_LEVEL_2:
                return LogControllerDTO.SPEED.MEDIUM.toString();
            case SPEED_LEVEL_3:
                return LogControllerDTO.SPEED.FAST.toString();
            default:
                return LogControllerDTO.SPEED.SLOW.toString();
        }
    }

    public void setSpeedImage(Context context, View view, int[] resIds) {
        // resIds must hold at least three entries in level order; SPEED_LEVEL_2 has value 2 and
        // loads resIds[1].
        AppUtils.loadImage(context, (ImageView) view, resIds[this.value - 1]);
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
