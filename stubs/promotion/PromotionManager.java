package promotion;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.promotion_lib.model.PromotionResponseData;

import java.io.IOException;
import java.util.List;

import config.ServerSetting;
import listeners.PromotionListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the app maker's promotion library (module com.promotion_lib, not part of this
 * project): asks the promotion server for the other apps to promote in one place (POPUP, EXIT or
 * MENU) and answers on a network thread.
 */
public final class PromotionManager {

    private static final PromotionManager INSTANCE = new PromotionManager();
    private final OkHttpClient client = new OkHttpClient();

    public static PromotionManager getInstance() {
        return INSTANCE;
    }

    public void fetchPromotion(Context context, String type, String userId, String packageName, PromotionListener listener) {
        HttpUrl url = HttpUrl.get(ServerSetting.url("https://api.promotions.example:3004/api/apps")).newBuilder()
                .addQueryParameter("type", type).addQueryParameter("package", packageName).build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(0, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response answer = response) {
                    String body = answer.body().string();
                    if (!answer.isSuccessful()) {
                        listener.onFailure(answer.code(), body);
                        return;
                    }
                    List<PromotionResponseData> data = new Gson().fromJson(body, new TypeToken<List<PromotionResponseData>>() {
                    }.getType());
                    listener.onSuccess(data);
                }
            }
        });
    }
}
