/*
 * Declares a Retrofit interface with two POST calls: one sends device details as form-encoded
 * fields, the other uploads a log as a raw request body.
 */
package app.remote.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {
    /**
     * Each parameter becomes one form field under its quoted key.
     */
    @FormUrlEncoded
    @POST("/api/truetruebotapi")
    Call<ResponseBody> sendDeviceInfo(
        @Field("serialNO") String serialNo,
        @Field("createDate") String createDate,
        @Field("buildInfo") String buildInfo,
        @Field("bluetoothName") String bluetoothName,
        @Field("buyStore") String buyStore);

    @POST("/truetrue/applog.do")
    Call<ResponseBody> uploadAppLog(@Body RequestBody log);
}
