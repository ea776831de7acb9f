/*
 * Checks how LogControllerDTO turns a TYPE_CODE into a display name and action, including setType
 * after construction, and how protocol bytes render as text.
 */
package kr.co.velvinix.truebotcontroller.model.dto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import kr.co.velvinix.truebotcontroller.model.dto.LogControllerDTO.TYPE_CODE;

public class LogControllerDTOTest {

    private static void assertLog(String name, String action, LogControllerDTO dto) {
        assertEquals(name, dto.getName());
        assertEquals(action, dto.getAction());
    }

    @Test
    public void typeCodeSetsNameAndAction() {
        assertLog("조이스틱", "ACTION", new LogControllerDTO(TYPE_CODE.C0001));
        assertLog("자이로", "ACTION", new LogControllerDTO(TYPE_CODE.C0003));
        assertLog("조이스틱 버튼클릭", "CLICK", new LogControllerDTO(TYPE_CODE.C0004));
        assertLog("블루투스 연결버튼 클릭", "CLICK", new LogControllerDTO(TYPE_CODE.C0010));
        assertLog("노란색 선택", "CLICK", new LogControllerDTO(TYPE_CODE.C0016));
        assertLog("배터리 버튼 클릭", "CLICK", new LogControllerDTO(TYPE_CODE.C0019));

        LogControllerDTO connect = new LogControllerDTO();
        connect.setAction("DISCONNECT");
        // Calling setType after setAction keeps the explicit "DISCONNECT" while the name still
        // comes from C0012.
        connect.setType(TYPE_CODE.C0012);
        assertLog("디바이스", "DISCONNECT", connect);

        LogControllerDTO changed = new LogControllerDTO(TYPE_CODE.C0002);
        // A later setType replaces the name the constructor's code gave.
        changed.setType(TYPE_CODE.C0013);
        assertLog("빨강색 선택", "CLICK", changed);
    }

    @Test
    public void protocolIsSignedHexList() {
        LogControllerDTO dto = new LogControllerDTO();
        // Each byte prints as the hex of its signed int value: 0x80 is -128, widened to ffffff80,
        // while 0x0A prints as a with no padding. An empty array gives [].
        dto.setProtocol(new byte[] {0x0A, (byte) 0x80, 0x4D, 0});
        assertEquals("[a, ffffff80, 4d, 0]", dto.getProtocol());
        dto.setProtocol(new byte[0]);
        assertEquals("[]", dto.getProtocol());
    }
}
