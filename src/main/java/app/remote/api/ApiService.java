package app.remote.api;

import f.K;
import f.N;

import app.http.a_2;
import app.http.c_2;
import app.http.e_2;
import app.http.m;
import h.b_2;

public interface ApiService {
    /**
     * Each parameter carries its name as an annotation string, so renaming a Java parameter leaves
     * that string unchanged.
     */
    @e_2
    @m("/api/truetruebotapi")
    b_2<N> sendDeviceInfo(
        @c_2("serialNO") String serialNo,
        @c_2("createDate") String createDate,
        @c_2("buildInfo") String buildInfo,
        @c_2("bluetoothName") String bluetoothName,
        @c_2("buyStore") String buyStore);

    @m("/truetrue/applog.do")
    b_2<N> uploadAppLog(@a_2 K log);
}
