/*
 * Handles the app-log upload response. A non-empty body is parsed into TrueTrueLogResponseDTO with
 * the client's Gson and passed to the callback. An error string is passed instead when reading the
 * body or the call itself fails.
 */
package d.a.a.a.network;

import android.util.Log;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

import app.remote.api.LogSender;
import kr.co.velvinix.truebotcontroller.model.dto.receive.TrueTrueLogResponseDTO;

class LogCallback implements Callback<ResponseBody>
{
    final ApiClient client;
    final LogSender callback;

    LogCallback(ApiClient client, LogSender callback)
    {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
    {
        try
        {
            Log.d("[TRUETRUE TAG] ", "[API Call LOG]Success!!!!!!!");
            // The body can be read once only.
            String body = response == null || response.body() == null ? null : response.body().string();
            // An empty body, or a null one as Retrofit gives for an unsuccessful status, is only
            // logged, and the callback is not called.
            if (body == null || body.isEmpty())
            {
                Log.d("[TRUETRUE TAG] ", "updateTrueTrueLogCall response Null");
                return;
            }

            TrueTrueLogResponseDTO trueTrueResponseDTO = client.gson.fromJson(body, TrueTrueLogResponseDTO.class);

            callback.send(trueTrueResponseDTO);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // Here the callback receives exception text instead of a DTO, so send may deliver
            // either type.
            callback.send(e.toString());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t)
    {
        Log.d("[TRUETRUE TAG] ", "[API Call LOG]Fail!!!!!!!");
        callback.send(t.getMessage());
    }
}
