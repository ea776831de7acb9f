package d.a.a.a.network;

import android.util.Log;

import f.N;

import h.d_2;
import h.u;

import java.io.IOException;

import app.remote.api.LogSender;
import kr.co.velvinix.truebotcontroller.model.dto.receive.TrueTrueLogResponseDTO;

class LogCallback implements d_2<N>
{
    final ApiClient client;
    final LogSender callback;

    LogCallback(ApiClient client, LogSender callback)
    {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void a(h.b_2<N> call, u<N> response)
    {
        try
        {
            Log.d("[TRUETRUE TAG] ", "[API Call LOG]Success!!!!!!!");
            if (response == null || response.a() == null || response.a().l() == null || response.a().l().isEmpty())
            {
                Log.d("[TRUETRUE TAG] ", "updateTrueTrueLogCall response Null");
                return;
            }

            TrueTrueLogResponseDTO trueTrueResponseDTO = client.gson.a(response.a().l(), TrueTrueLogResponseDTO.class);

            callback.send(trueTrueResponseDTO);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void a(h.b_2<N> call, Throwable t)
    {
        Log.d("[TRUETRUE TAG] ", "[API Call LOG]Fail!!!!!!!");
        callback.send(t.getMessage());
    }
}
