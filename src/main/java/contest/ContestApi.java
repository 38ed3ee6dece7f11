/*
 * Retrofit description of the contest endpoints, relative to the base URL that ApiClient.create
 * gives. Gson fills Contest's fields by name, so _id matches the JSON key.
 */
package contest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** The contest server: the contests with their status, and one contest with its winners. */
interface ContestApi {

    @GET("contests")
    Call<List<Contest>> getContests();

    @GET("contests/{id}")
    Call<Contest> getContest(@Path("id") String id);

    class Contest {
        String _id;
        String title;
        String description;
        String startDate;
        String endDate;
        String prize;
        /** running, upcoming or completed. */
        String status;
        List<String> winners;
    }
}
