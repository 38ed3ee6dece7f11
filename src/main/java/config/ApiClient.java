/*
 * Builds the app's Retrofit services and turns their calls into LiveData. getInstance gives the
 * one shared client, and setAuth stores the key whenever it is known. create makes a service that
 * goes through the shared OkHttp client. fetch enqueues one call and exposes its outcome.
 */
package config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The content server's client (horoscopes, articles, festivals, banners, contests, weather): it
 * sends the key that setAuth gives as the "api_key" header, and its callbacks run on the main
 * thread.
 */
public class ApiClient {

    private static final String BASE_URL = "https://api.app.example:3004/api/";
    private static ApiClient instance;
    private ApiAuth auth;

    /**
     * auth is read per request, so setAuth also covers later requests of services made earlier. A
     * null auth or key sends the request without the header.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
        Request request = chain.request();
        ApiAuth key = auth;
        return chain.proceed(key == null || key.getKey() == null ? request
                : request.newBuilder().header("api_key", key.getKey()).build());
    }).build();

    /**
     * The context is not used; the first call creates the client.
     */
    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public void setAuth(ApiAuth auth) {
        this.auth = auth;
    }

    /** A service of the content server, at the URL the server setting gives. */
    public <T> T create(Class<T> service) {
        // Each create builds a new Retrofit and reads the server setting at that moment.
        // main::post delivers callbacks on the main thread, which fetch's setValue needs.
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder().baseUrl(ServerSetting.url(BASE_URL)).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post).build().create(service);
    }

    /**
     * The answer of a call of a service from create: its body when the call succeeded, else null.
     * It is set on the main thread, where create's services deliver their callbacks.
     */
    public static <T> LiveData<T> fetch(Call<T> call) {
        // The LiveData has no value until the call ends, then exactly one. A 2xx body may itself
        // be null.
        MutableLiveData<T> data = new MutableLiveData<>();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                data.setValue(response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }
}
