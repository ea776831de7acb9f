package d.a.a.a.a.permission;

import java.util.List;

public interface PermissionListener
{
    /**
     * 모든 권한이 요청된 상태에서 권한이 모두 승인된 경우 호출
     *
     * @param permissions 권한 목록
     */
    void onGranted(List<String> permissions);

    /**
     * 권한중 하나라도 거부된 경우 호출
     *
     * @param granted 권한 승인 목록
     * @param denied  권한 거부 목록
     */
    void onPartiallyGranted(List<String> granted, List<String> denied);
}
