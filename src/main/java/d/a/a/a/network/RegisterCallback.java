package d.a.a.a.network;

import android.util.Log;

import f.N;

import h.d_2;
import h.u;

import java.io.IOException;

import app.remote.api.LogSender;
import kr.co.velvinix.truebotcontroller.model.dto.receive.TrueTrueResponseDTO;

class RegisterCallback implements d_2<N> 
{
    final ApiClient client;
    final LogSender callback;
    
    RegisterCallback(ApiClient client, LogSender callback)
    {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void a(h.b_2<N> call, u<N> response)
    {
        try
        {
            if (response == null || response.a() == null)
            {
                Log.d("[TRUETRUE TAG] ", "registerTrueTrueDTOCall response Null");
                return;
            }

            TrueTrueResponseDTO trueTrueResponseDTO = client.gson.a(response.a().l(), TrueTrueResponseDTO.class);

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
        callback.send(t.getMessage());
    }
}
