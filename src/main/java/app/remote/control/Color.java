/*
 * Maps seven color constants to button ids, drawables, eight-byte command packets and log type
 * codes. Every method except getColorDrawable branches on the constant itself. getColorDrawable
 * instead reads the id of the view passed in. MAGENTA has no button or drawable mapping, so those
 * lookups return -1 for it while its packet and type code are still defined.
 */
package app.remote.control;

import android.view.View;

import kr.co.velvinix.truebotcontroller.R;
import kr.co.velvinix.truebotcontroller.model.dto.LogControllerDTO;

public enum Color {
    RED(0),
    GREEN(1),
    BLUE(2),
    MAGENTA(3),
    WHITE(4),
    YELLOW(5),
    PURPLE(6);

    /**
     * Refers to the constant itself and is set once in the constructor; the switches below branch
     * on it just as they would on this.
     */
    Color self;

    Color(int value) {
        self = this;
    }

    /**
     * Picks the drawable from the view's id alone, not from this constant, so every constant gives
     * the same answer for a given view; any id other than the six color buttons returns -1.
     */
    public int getColorDrawable(View view) {
        switch (view.getId()) {
            case R.id.btn_color_red:
                return R.drawable.color_red;
            case R.id.btn_color_green:
                return R.drawable.color_green;
            case R.id.btn_color_blue:
                return R.drawable.color_blue;
            case R.id.btn_color_white:
                return R.drawable.color_white;
            case R.id.btn_color_yellow:
                return R.drawable.color_yellow;
            case R.id.btn_color_purple:
                return R.drawable.color_purple;
            default:
                return -1;
        }
    }

    /**
     * Each of the seven constants has its own case, so the result is always a fresh eight-byte
     * array starting with 0x3B, 0x7E whose contents differ only from index 2 on; the default
     * branch and the null start value are reached by no current constant.
     */
    public byte[] toPacket() {
        byte[] resp = null;

        switch (self) {
            case RED:
                resp = new byte[] { 0x3B, 0x7E, (byte) 0xFF, 0x00, 0x00, 0x00, 0x00, 0x00 };
                break;
            case GREEN:
                resp = new byte[] { 0x3B, 0x7E, (byte) 0x00, (byte) 0xFF, 0x00, 0x00, 0x00, 0x00 };
                break;
            case BLUE:
                resp = new byte[] { 0x3B, 0x7E, (byte) 0x00, (byte) 0x00, (byte) 0xFF, 0x00, 0x00, 0x00 };
                break;
            // b1 sits at indexes 2 and 4 and b2 fills the remaining slots, giving {0x3B, 0x7E,
            // 0xFF, 0x00, 0xFF, 0x00, 0x00, 0x00}.
            case MAGENTA: {
                byte b1 = (byte) 0xFF;
                byte b2 = (byte) 0x00;
                resp = new byte[] { 0x3B, 0x7E, b1, b2, b1, b2, b2, b2 };
                break;
            }
            case WHITE: {
                byte b1 = (byte) 0xFF;
                resp = new byte[] { 0x3B, 0x7E, b1, b1, b1, 0x00, 0x00, 0x00 };
                break;
            }
            case YELLOW: {
                byte b1 = (byte)0xFD;
                byte b2 = (byte)0xBB;
                byte b3 = (byte)0x00;
                // Only index 2 and index 3 carry non-zero values here; indexes 4 to 7 are all b3.
                resp = new byte[] { 0x3B, 0x7E, b1, b2, b3, b3, b3, b3 };
                break;
            }
            // Example: PURPLE yields {0x3B, 0x7E, 0x3B, 0x00, 0xDB, 0x00, 0x00, 0x00}, so byte 2
            // repeats the value already at byte 0.
            case PURPLE: {
                byte b1 = (byte)0x3B;
                byte b2 = (byte)0xDB;
                byte b3 = (byte)0x00;
                resp = new byte[] { 0x3B, 0x7E, b1, b3, b2, b3, b3, b3 };
                break;
            }
            default:
                break;
        }
        return resp;
    }

    /**
     * Returns the layout id of the matching button; MAGENTA has no case and gets -1, which marks
     * that no button exists for it.
     */
    public int getButtonId() {
        switch (self) {
            case RED:
                return R.id.btn_color_red;
            case GREEN:
                return R.id.btn_color_green;
            case BLUE:
                return R.id.btn_color_blue;
            case WHITE:
                return R.id.btn_color_white;
            case YELLOW:
                return R.id.btn_color_yellow;
            case PURPLE:
                return R.id.btn_color_purple;
            default:
                return -1;
        }
    }

    /**
     * Covers the same six constants as getButtonId, each mapped to its highlighted drawable;
     * MAGENTA again falls through to -1.
     */
    public int getOnDrawable() {
        switch (self) {
            case RED:
                return R.drawable.color_red_on;
            case GREEN:
                return R.drawable.color_green_on;
            case BLUE:
                return R.drawable.color_blue_on;
            case WHITE:
                return R.drawable.color_white_on;
            case YELLOW:
                return R.drawable.color_yellow_on;
            case PURPLE:
                return R.drawable.color_purple_on;
            default:
                return -1;
        }
    }

    /**
     * RED and MAGENTA both keep C0013. YELLOW maps to C0016 and WHITE to C0017, so the codes do not
     * follow enum order.
     */
    public LogControllerDTO.TYPE_CODE getTypeCode() {
	    // Cases that only break return this starting value unchanged.
	    LogControllerDTO.TYPE_CODE typeCode = LogControllerDTO.TYPE_CODE.C0013;
        switch (self) {
	        case RED:
	            break;
            case GREEN:
	            typeCode = LogControllerDTO.TYPE_CODE.C0014;
                break;
            case BLUE:
	            typeCode = LogControllerDTO.TYPE_CODE.C0015;
                break;
            case WHITE:
	            typeCode = LogControllerDTO.TYPE_CODE.C0017;
                break;
            case YELLOW:
	            typeCode = LogControllerDTO.TYPE_CODE.C0016;
                break;
            case PURPLE:
	            typeCode = LogControllerDTO.TYPE_CODE.C0018;
                break;
            default:
                break;
        }
        return typeCode;
    }
}
