/*
 * Describes one controller event for logging, with every field starting as an empty string.
 * Passing a TYPE_CODE stores the code's name as the type, then looks up a display name and an
 * action kind by the code's position. Direction, speed and protocol are filled separately through
 * setters, the protocol as a bracketed hex list of bytes.
 */
package kr.co.velvinix.truebotcontroller.model.dto;

public class LogControllerDTO {

  /**
   * setDataWithTypeCode uses each constant's ordinal as an index into its name table, so a new
   * code needs a name at the same position.
   */
  public enum TYPE_CODE {
    C0001,
    C0002,
    C0003,
    C0004,
    C0005,
    C0006,
    C0007,
    C0008,
    C0009,
    C0010,
    C0011,
    C0012,
    C0013,
    C0014,
    C0015,
    C0016,
    C0017,
    C0018,
    C0019
  }

  public enum ACTION_TYPE {
    ACTION,
    CLICK,
    CONNECT,
    DISCONNECT;

    /**
     * Gives the same text as the constant's name.
     */
    public String toString() {
      switch (this) {
        case ACTION:
          return "ACTION";

        case CLICK:
          return "CLICK";

        case CONNECT:
          return "CONNECT";

        case DISCONNECT:
          return "DISCONNECT";

        default:
          return super.toString();
      }
    }
  }

  /**
   * Ordinals 1 to 8, RIGHT through BOTTOM_RIGHT, follow the same order as the direction numbers
   * from JoystickCustomView.getDirection.
   */
  public enum DIRECTION {
    START_RCD,    /* RCD RPT 전송 시작  */
    RIGHT,        /* 우측 */
    FRONT_RIGHT,  /* 우측 전방 */
    FRONT,        /* 전방 */
    FRONT_LEFT,   /* 좌측 전방 */
    LEFT,         /* 좌측 */
    BOTTOM_LEFT,  /* 좌측 하방 */
    BOTTOM,       /* 하방 */
    BOTTOM_RIGHT, /* 우측 하방 */
    STOP,         /* 멈춤 */
    END_RCD       /* RCD RPT 전송 종료 */
  }

  public enum SPEED {
    FAST,    /* 빠름 */
    MEDIUM,  /* 중간 */
    SLOW     /* 느림 */
  }

  private String type = "";
  private String name = "";
  private String direction = "";
  private String speed = "";
  private String protocol = "";
  private String action = "";

  /**
   * With no type, setDataWithTypeCode returns at once and leaves name and action empty.
   */
  public LogControllerDTO() {
    setDataWithTypeCode();
  }

  public LogControllerDTO(LogControllerDTO.TYPE_CODE code) {
    type = code.toString();
    setDataWithTypeCode();
  }

  private void setDataWithTypeCode() {
    // Nineteen names, one per TYPE_CODE in declaration order.
    String[] typeName = {
        "조이스틱",
        "버튼",
        "자이로",
        "조이스틱 버튼클릭",
        "버튼 버튼 클릭",
        "자이로 버튼 클릭",
        "빠르게 버튼 클릭",
        "중간 버튼 클릭",
        "느림 버튼 클릭",
        "블루투스 연결버튼 클릭",
        "도움말 버튼 클릭",
        "디바이스",
        "빨강색 선택",
        "녹색 선택",
        "파란색 선택",
        "노란색 선택",
        "흰색 선택",
        "보라색 선택",
        "배터리 버튼 클릭"
    };

    if (type == null || type == "") {
      return;
    }

    // Matches by name; C0004 has ordinal 3, so it gets typeName[3] and the CLICK action.
    for (TYPE_CODE code : TYPE_CODE.values()) {
        if (code.toString().equals(type)) {
          int num = code.ordinal();

          name = typeName[num];

          // Ordinals 0-2 (C0001-C0003) get ACTION and higher ordinals get CLICK, except 11
          // (C0012), which keeps whatever action it had, empty on a fresh object.
          if (num < 3) {
            action = ACTION_TYPE.ACTION.toString();
          } else if (num >= 3 && num != 11) {
            action = ACTION_TYPE.CLICK.toString();
          }
        }
    }
  }

  public String getAction() {
    return action;
  }

  public String getDirection() {
    return direction;
  }

  public String getName() {
    return name;
  }

  public String getProtocol() {
    return protocol;
  }

  public String getSpeed() {
    return speed;
  }

  public String getType() {
    return type;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public void setDirection(String direction) {
    this.direction = direction;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Integer.toHexString gives no padding and sign-extends negative bytes, so {0x02, 0x0A, (byte)
   * 0xFF} becomes "[2, a, ffffffff]"; an empty array gives "[]" and a null array throws.
   */
  public void setProtocol(byte[] protocolBytes) {
    StringBuffer buffer = new StringBuffer();

    buffer.append("[");

    int cnt = 0;

    for (byte byteCode : protocolBytes) {
      buffer.append(String.format("%s", Integer.toHexString(byteCode)));
      cnt += 1;

      // Adds the separator only between items, not after the last one.
      if (cnt < protocolBytes.length) {
        buffer.append(", ");
      }
    }

    buffer.append("]");

    this.protocol = buffer.toString();
  }

  public void setSpeed(String speed) {
    this.speed = speed;
  }

  /**
   * Recomputes name and action for the new code.
   */
  public void setType(LogControllerDTO.TYPE_CODE code) {
    this.type = code.toString();

    setDataWithTypeCode();
  }
}
