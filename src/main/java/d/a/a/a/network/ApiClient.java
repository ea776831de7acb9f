package d.a.a.a.network;

import android.content.Context;
import android.os.Bundle;

import c.b.c.o;

import f.C;
import f.F;
import f.K;

import h.w;

import java.util.concurrent.TimeUnit;

import app.remote.api.ApiService;
import app.remote.api.LogSender;

/**
 * ApiClient
 *
 * Sends device registration data and app logs to the remote server.
 *
 */
public class ApiClient<T extends LogSender> implements LogSender{

    private T listener;
    w retrofit;

    private ApiService service;
    private F httpClient;
    o gson;

    public ApiClient(T listener, Context context){
        this.listener = listener;
        gson = new o();

        F.a_2 httpClientBuilder = new F.a_2();

        httpClientBuilder
                .b(1, TimeUnit.MINUTES)
                .c(1, TimeUnit.MINUTES)
                .a(1, TimeUnit.MINUTES);

        c.c.a.a_2 chuckInterceptor = new c.c.a.a_2(context);
        chuckInterceptor.a(true);
        chuckInterceptor.a(c.c.a.a_2.a_3.ONE_HOUR);
        httpClientBuilder.a(chuckInterceptor);
        httpClient = httpClientBuilder.a();
    }

    public void register(Bundle arg, LogSender callback)
    {
        String serialNo = arg.getString("kr.co.velvinix.truebot.intent.register_serial_no");
        String osName = arg.getString("kr.co.velvinix.truebot.intent.register_date");
        String buildInfo = arg.getString("kr.co.velvinix.truebot.intent.register_build_info");
        String bluetoothName = arg.getString("kr.co.velvinix.truebot.intent.register_bluetooth_name");

        w.a_2 builder = new w.a_2();
        builder.a("http://www.service.example");
        builder.a(httpClient);
        retrofit = builder.a();
        service = retrofit.a(ApiService.class);
        service.sendDeviceInfo(serialNo,osName,buildInfo, bluetoothName, "").a(new RegisterCallback(this, callback));
    }

    @Override
    public <T> void send(T data) {
        listener.send(data);
    }

    @Override
    public void send(String message)
    {
        listener.send(message);
    }

    public void sendLog(Bundle arg, LogSender callback)
    {
        String data = arg.getString("kr.co.velvinix.truebot.intent.data");

        w.a_2 builder = new w.a_2();
        builder.a("http://www.service.example/app/applog.do/");
        builder.a(httpClient);
        retrofit = builder.a();
        service = retrofit.a(ApiService.class);
        service.uploadAppLog(K.a(C.a("application/json"), data)).a(new LogCallback(this, callback));
    }
}
