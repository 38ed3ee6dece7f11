/*
 * Requests the home slider's banners for a language, type and user through Retrofit, and passes
 * the list or an error text to a BannerCallback. One shared instance serves all callers.
 */
package banner;

import android.content.Context;

import com.hindicalendar.banner_lib.model.BannerData;

import java.util.List;

import bannerapi.BannerCallback;
import config.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The home slider's banners from the banner server; callbacks run on the main thread. */
public class BannerManager {

    private static BannerManager instance;

    interface BannerApi {
        @GET("banners")
        Call<List<BannerData>> getBanners(@Query("lang") String language, @Query("type") String type, @Query("user") String userId);
    }

    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public static synchronized BannerManager getInstance() {
        if (instance == null) {
            instance = new BannerManager();
        }
        return instance;
    }

    /** The banners for the language (an empty type: all of them), for the user given. */
    public void fetchBanners(Context context, String language, String type, String userId, BannerCallback callback) {
        ApiClient.getInstance(context).create(BannerApi.class).getBanners(language, type, userId).enqueue(new Callback<List<BannerData>>() {
            @Override
            public void onResponse(Call<List<BannerData>> call, Response<List<BannerData>> response) {
                // An empty list still counts as success. Only a missing body or a non-2xx code
                // fails, giving "banners: HTTP 404" for a 404.
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError("banners: HTTP " + response.code());
                }
            }

            @Override
            public void onFailure(Call<List<BannerData>> call, Throwable t) {
                // A failure with no message is reported as the text "null".
                callback.onError(String.valueOf(t.getMessage()));
            }
        });
    }
}
