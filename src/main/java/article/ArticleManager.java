/*
 * Fetches articles from the server with Retrofit, either the whole list or one article by id, and
 * hands the result to an ArticleCallback. Both requests share one response handler, which turns
 * any answer it cannot use into an error string.
 */
package article;

import com.CalendarApplication;
import com.bravalia.hindicalender.articlefeature.main.data.Articles;

import articleapi.ArticleCallback;
import config.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** Articles from the article server; callbacks run on the main thread. */
public class ArticleManager {

    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still get one
     * instance.
     */
    private static ArticleManager instance;

    interface ArticleApi {
        @GET("articles")
        Call<Articles> getArticles();

        @GET("articles/{id}")
        Call<Articles> getArticle(@Path("id") String id);
    }

    public static synchronized ArticleManager getInstance() {
        if (instance == null) {
            instance = new ArticleManager();
        }
        return instance;
    }

    /**
     * Builds the Retrofit service anew on each call, from the application context.
     */
    private static ArticleApi api() {
        return ApiClient.getInstance(CalendarApplication.getAppContext()).create(ArticleApi.class);
    }

    /** The newest articles, without their text. */
    public void fetchArticles(ArticleCallback callback) {
        api().getArticles().enqueue(answer(callback));
    }

    /** One article with its text, as the only item of the answer's data. */
    public void fetchArticle(String id, ArticleCallback callback) {
        api().getArticle(id).enqueue(answer(callback));
    }

    private static Callback<Articles> answer(ArticleCallback callback) {
        return new Callback<Articles>() {
            @Override
            public void onResponse(Call<Articles> call, Response<Articles> response) {
                // Success needs a body with non-null data, so callers may read data without a null
                // check. For example, a 500 reply yields "articles: HTTP 500".
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError("articles: HTTP " + response.code());
                }
            }

            @Override
            public void onFailure(Call<Articles> call, Throwable t) {
                // A failure without a message is reported as the text "null".
                callback.onError(String.valueOf(t.getMessage()));
            }
        };
    }
}
