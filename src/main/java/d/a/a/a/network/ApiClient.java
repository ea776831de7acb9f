/*
 * Builds Retrofit calls over one shared OkHttpClient and relays their results to LogSender
 * callbacks. The constructor sets one-minute timeouts and adds a Chuck inspection interceptor.
 * register and sendLog each rebuild the retrofit and service fields against server() and enqueue
 * an asynchronous call. Its RegisterCallback or LogCallback then passes a parsed DTO or an error
 * string to the callback given to that call. The two send overloads relay to the listener given to
 * the constructor.
 */
package d.a.a.a.network;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.readystatesoftware.chuck.ChuckInterceptor;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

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

    /** The server address, read at each request; the system property truebot.server sets it. */
    static String server() {
        // register uses this value directly as the base URL, while sendLog appends a log path to
        // it.
        return System.getProperty("truebot.server", "http://www.service.example");
    }

    private T listener;
    /**
     * Together with service, rebuilt on every register or sendLog call, so it holds whichever
     * request was made last.
     */
    Retrofit retrofit;

    private ApiService service;
    private OkHttpClient httpClient;
    /**
     * Package-visible so the callbacks can parse response bodies with it.
     */
    Gson gson;

    public ApiClient(T listener, Context context){
        this.listener = listener;
        gson = new Gson();

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        httpClientBuilder
                .readTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .connectTimeout(1, TimeUnit.MINUTES);

        ChuckInterceptor chuckInterceptor = new ChuckInterceptor(context);
        // Captured traffic is shown as a notification and kept for one hour.
        chuckInterceptor.showNotification(true);
        chuckInterceptor.retainDataFor(ChuckInterceptor.Period.ONE_HOUR);
        httpClientBuilder.addInterceptor(chuckInterceptor);
        httpClient = httpClientBuilder.build();
    }

    public void register(Bundle arg, LogSender callback)
    {
        // Missing bundle keys yield null values, which are passed on to sendDeviceInfo unchanged.
        String serialNo = arg.getString("kr.co.velvinix.truebot.intent.register_serial_no");
        String createDate = arg.getString("kr.co.velvinix.truebot.intent.register_date");
        String buildInfo = arg.getString("kr.co.velvinix.truebot.intent.register_build_info");
        String bluetoothName = arg.getString("kr.co.velvinix.truebot.intent.register_bluetooth_name");

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(server());
        builder.client(httpClient);
        retrofit = builder.build();
        service = retrofit.create(ApiService.class);
        service.sendDeviceInfo(serialNo,createDate,buildInfo, bluetoothName, "").enqueue(new RegisterCallback(this, callback));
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
        // The bundle's data string becomes the raw JSON request body.
        String data = arg.getString("kr.co.velvinix.truebot.intent.data");

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(server() + "/app/applog.do/");
        builder.client(httpClient);
        retrofit = builder.build();
        service = retrofit.create(ApiService.class);
        service.uploadAppLog(RequestBody.create(MediaType.parse("application/json"), data)).enqueue(new LogCallback(this, callback));
    }
}
