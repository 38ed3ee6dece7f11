/*
 * Each call builds the Retrofit interface HoroscopeApi from ApiClient and enqueues one GET. The
 * sign and date go into the path, and language, app and user go into the query. The result goes to
 * a HoroscopeCallback: the body when the response succeeds and has one, otherwise an error text.
 * One lazily made instance is shared.
 */
package horoscope;

import android.content.Context;

import com.hindicalender.horoscope_lib.model.HoroscopeData;

import config.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The day's horoscope of a sign from the horoscope server; callbacks run on the main thread. */
public class HoroscopeManager {

    /** The English sign names that the server takes, from Aries (rashi 0) to Pisces (11). */
    public static final String[] SIGNS = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio",
            "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    private static HoroscopeManager instance;

    interface HoroscopeApi {
        @GET("horoscope/{sign}/{date}")
        Call<HoroscopeData> getHoroscope(@Path("sign") String sign, @Path("date") String date,
                                         @Query("lang") String language, @Query("app") String appId, @Query("user") String userId);
    }

    /**
     * synchronized so two threads racing to the first call still end up with one instance.
     */
    public static synchronized HoroscopeManager getInstance() {
        if (instance == null) {
            instance = new HoroscopeManager();
        }
        return instance;
    }

    /** The reading of sign (an English name) on date (dd-MM-yyyy), in the language given, for the app appId. */
    public void fetchHoroscope(Context context, String userId, String appId, String language, String date,
                               HoroscopeCallback callback, String sign) {
        // create runs on every request; the interface is not cached in this class.
        ApiClient.getInstance(context).create(HoroscopeApi.class).getHoroscope(sign, date, language, appId, userId)
                .enqueue(new Callback<HoroscopeData>() {
                    @Override
                    public void onResponse(Call<HoroscopeData> call, Response<HoroscopeData> response) {
                        // A success code with an empty body counts as an error, so onSuccess never
                        // receives null.
                        if (response.isSuccessful() && response.body() != null) {
                            callback.onSuccess(response.body());
                        } else {
                            // A 404 reply, for example, gives the text "horoscope: HTTP 404".
                            callback.onError("horoscope: HTTP " + response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<HoroscopeData> call, Throwable t) {
                        // Network and parsing failures land here, and a throwable without a
                        // message yields the text "null" through String.valueOf.
                        callback.onError(String.valueOf(t.getMessage()));
                    }
                });
    }
}
