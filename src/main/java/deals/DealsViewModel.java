/*
 * Wraps the festival endpoints in LiveData through ApiClient. Each call builds a service, sends a
 * new request and returns a fresh LiveData; nothing is kept between calls.
 */
package deals;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.festival_feature.festivallist.data.Festival;

import java.util.Date;
import java.util.List;

import config.ApiClient;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The festivals from the festival server: those of the coming days, and one by its id. */
public class DealsViewModel extends ViewModel {

    interface FestivalApi {
        @GET("festivals")
        Call<List<Festival>> getFestivals(@Query("from") String from);

        @GET("festivals/{id}")
        Call<Festival> getFestival(@Path("id") String id);
    }

    /** The festivals of the thirty days from the given one, soonest first; null when they could not be had. */
    public LiveData<List<Festival>> getFestivals(Context context, Date from) {
        // The start day is sent as the query "from", formatted yyyy-MM-dd.
        return ApiClient.fetch(api(context).getFestivals(Utils.getStringeByDate(from, "yyyy-MM-dd")));
    }

    /** One festival; null when there is no such festival. */
    public LiveData<Festival> getFestival(Context context, String id) {
        // Null also comes from any failed call or error status, not only from a missing festival.
        return ApiClient.fetch(api(context).getFestival(id));
    }

    private static FestivalApi api(Context context) {
        return ApiClient.getInstance(context).create(FestivalApi.class);
    }
}
