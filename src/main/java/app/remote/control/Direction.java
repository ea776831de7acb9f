/*
 * Turns a movement or recording command into an eight-byte packet, choosing motor values from a
 * speed level carried in a Bundle, and gives each constant a log label. buildCommand first reads
 * and parses the speed, fixes six power values for that level, then fills the packet for this
 * constant; bytes it does not set stay zero. toString maps the stored index to the like-named
 * LogControllerDTO.DIRECTION constant instead of using the enum name.
 */
package app.remote.control;

import android.os.Bundle;

import kr.co.velvinix.truebotcontroller.R;
import kr.co.velvinix.truebotcontroller.model.dto.LogControllerDTO;

public enum Direction {
    START_RCD(0),
    RIGHT(1),
    FRONT_RIGHT(2),
    FRONT(3),
    FRONT_LEFT(4),
    LEFT(5),
    BOTTOM_LEFT(6),
    BOTTOM(7),
    BOTTOM_RIGHT(8),
    STOP(9),
    END_RCD(10);

    /**
     * Equals each constant's declaration position, 0 to 10; toString switches on it.
     */
    int index;
    /**
     * Nine drawable ids; as an instance field, each constant holds its own copy of this array.
     */
    public int[] gyroIcons = new int[] {
            R.drawable.gyro_right,
            R.drawable.gyro_top_right,
            R.drawable.gyro_top,
            R.drawable.gyro_top_left,
            R.drawable.gyro_left,
            R.drawable.gyro_bottom_left,
            R.drawable.gyro_bottom,
            R.drawable.gyro_bottom_right,
            R.drawable.gyro_default
    };

    Direction(int index) {
        this.index = index;
    }

    public byte[] buildCommand(Bundle args) {
        byte[] res = null;

        String speedResp = null;
        // A null Bundle or a missing key leaves speedResp null, which gives speed 0 and so the
        // default, highest power values.
        if (null != args) {
            speedResp = args.getString("kr.co.velvinix.truebot.intent.data_speed");
        }
        // parseInt throws NumberFormatException if the stored string is not a whole number, and
        // nothing here catches it.
        int speed = null != speedResp ? Integer.parseInt(speedResp) : 0;

        int fSide, bSide, fDiagonal, bDiagonal, f, b;

        // The speed level selects the motor power values used below
        switch (speed) {
            case 1:
                fSide = bSide = 40;
                fDiagonal = bDiagonal = 20;
                f = b = 20;
                break;
            case 2:
                fSide = bSide = 60;
                fDiagonal = bDiagonal = 30;
                f = 45;
                b = 35;
                break;
            // Any level other than 1 or 2, including 0, lands here; only this level gives the
            // forward and backward diagonals different values (50 vs 40).
            default:
                // The largest value set is 100, so every power value fits in a signed byte and the
                // casts below keep it unchanged.
                fSide = bSide = 100;
                fDiagonal = 50;
                bDiagonal = 40;
                f = b = 100;
                break;
        }

        switch (this) {
            // START_RCD and END_RCD share the leading bytes 0x1B, 0x7E and differ only at index 2
            // (0x0E vs 0x0C); speed has no effect on either.
            case START_RCD:
                res = new byte[8];
                res[0] = (byte) 0x1B;
                res[1] = (byte) 0x7E;
                res[2] = (byte) 0xE;
                break;
            // Only the two leading bytes are set, so every power byte stays zero.
            case STOP:
                res = new byte[8];
                res[0] = (byte) 0x4D;
                res[1] = (byte)0x7E;
                break;
            case END_RCD:
                res = new byte[8];
                res[0] = (byte) 0x1B;
                res[1] = (byte) 0x7E;
                res[2] = (byte) 0xC;
                break;
            // Left and right forms of a move swap bytes 2 and 3: at the default level FRONT_LEFT
            // gives {0x4D, 0x7E, 50, 100, 0, 0, 0, 0} and FRONT_RIGHT gives {0x4D, 0x7E, 100, 50,
            // 0, 0, 0, 0}.
            case FRONT_LEFT:
                res = new byte[8];
                res[0] = (byte) 0x4D;
                res[1] = (byte) 0x7E;
                res[2] = (byte) fDiagonal;
                res[3] = (byte) fSide;
                break;
            // LEFT and RIGHT use the fixed values 30 and 20 whatever the speed; LEFT sets byte 4
            // to 1, while RIGHT sets byte 5 instead.
            case LEFT:
                res = new byte[8];
                res[0] = (byte) 0x4D;
                res[1] = (byte) 0x7E;
                res[2] = (byte) 30;
                res[3] = (byte) 20;
                res[4] = (byte) 1;
                break;
            // The three backward moves set both bytes 4 and 5 to 1 and use the b-prefixed values;
            // for example speed 2 BOTTOM gives {0x4D, 0x7E, 35, 35, 1, 1, 0, 0}.
            case BOTTOM_LEFT:
                res = new byte[8];
                res[0] = (byte) 0x4D;
                res[1] = (byte) 0x7E;
                res[2] = (byte)bDiagonal;
                res[3] = (byte)bSide;
                res[4] = (byte) 1;
                res[5] = (byte) 1;
                break;
            case BOTTOM:
                res = new byte[8];
                res[0] = (byte) 0x4D;
                res[1] = (byte) 0x7E;
                res[2] = (byte)b;
                res[3] = (byte)b;
                res[4] = (byte) 1;
                res[5] = (byte) 1;
                break;
            case BOTTOM_RIGHT:
                res = new byte[8];
                res[0] = (byte) 0x4D;
                res[1] = (byte) 0x7E;
                res[2] = (byte)bSide;
                res[3] = (byte)bDiagonal;
                res[4] = (byte) 1;
                res[5] = (byte) 1;
                break;
            case RIGHT:
                res = new byte[8];
                res[0] = (byte) 0x4D;
                res[1] = (byte) 0x7E;
                res[2] = (byte) 20;
                res[3] = (byte) 30;
                res[5] = (byte) 1;
                break;
            case FRONT_RIGHT:
                res = new byte[8];
                res[0] = (byte) 0x4D;
                res[1] = (byte) 0x7E;
                res[2] = (byte) fSide;
                res[3] = (byte) fDiagonal;
                break;
            // Puts the same value in bytes 2 and 3, so at level 2 it sends 45 twice and at level 1
            // it sends 20 twice.
            case FRONT:
                res = new byte[8];
                res[0] = (byte) 0x4D;
                res[1] = (byte) 0x7E;
                res[2] = (byte)f;
                res[3] = (byte)f;
                break;
            // Every constant has its own case, so res is never null on return.
            default:
                break;
        }
        return res;
    }

    /**
     * Overrides the enum default, so printing a constant gives the LogControllerDTO.DIRECTION
     * text; name() still returns the constant's own name.
     */
    @Override
    public String toString() {
        String resp = "";
        // Every index from 0 to 10 has a case, so the initial value is never what gets returned;
        // for example BOTTOM, index 7, returns DIRECTION.BOTTOM's text.
        switch (index) {
            case 0:
                resp = LogControllerDTO.DIRECTION.START_RCD.toString();
                break;
            case 1:
                resp = LogControllerDTO.DIRECTION.RIGHT.toString();
                break;
            case 2:
                resp = LogControllerDTO.DIRECTION.FRONT_RIGHT.toString();
                break;
            case 3:
                resp = LogControllerDTO.DIRECTION.FRONT.toString();
                break;
            case 4:
                resp = LogControllerDTO.DIRECTION.FRONT_LEFT.toString();
                break;
            case 5:
                resp = LogControllerDTO.DIRECTION.LEFT.toString();
                break;
            case 6:
                resp = LogControllerDTO.DIRECTION.BOTTOM_LEFT.toString();
                break;
            case 7:
                resp = LogControllerDTO.DIRECTION.BOTTOM.toString();
                break;
            case 8:
                resp = LogControllerDTO.DIRECTION.BOTTOM_RIGHT.toString();
                break;
            case 9:
                resp = LogControllerDTO.DIRECTION.STOP.toString();
                break;
            case 10:
                resp = LogControllerDTO.DIRECTION.END_RCD.toString();
                break;
        }
        return resp;
    }
}
