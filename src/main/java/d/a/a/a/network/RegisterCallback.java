/*
 * Handles the device-registration response by parsing the body into TrueTrueResponseDTO and
 * passing it to the callback, or passing error text on a read or network failure.
 */
package d.a.a.a.network;

import android.util.Log;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

import app.remote.api.LogSender;
import kr.co.velvinix.truebotcontroller.model.dto.receive.TrueTrueResponseDTO;

class RegisterCallback implements Callback<ResponseBody> 
{
    final ApiClient client;
    final LogSender callback;
    
    RegisterCallback(ApiClient client, LogSender callback)
    {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
    {
        try
        {
            // Only a null body returns early; unlike LogCallback, an empty but present body goes
            // straight to Gson.
            if (response == null || response.body() == null)
            {
                Log.d("[TRUETRUE TAG] ", "registerTrueTrueDTOCall response Null");
                return;
            }

            // string() consumes the body, so it is read only this once.
            TrueTrueResponseDTO trueTrueResponseDTO = client.gson.fromJson(response.body().string(), TrueTrueResponseDTO.class);

            callback.send(trueTrueResponseDTO);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            callback.send(e.toString());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t)
    {
        // Failure is relayed only as the throwable's message, which may be null.
        callback.send(t.getMessage());
    }
}
