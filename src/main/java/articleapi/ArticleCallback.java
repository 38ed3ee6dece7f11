/*
 * Receives a loaded set of articles, or an error message.
 */
package articleapi;

import com.bravalia.hindicalender.articlefeature.main.data.Articles;

public interface ArticleCallback {
    void onError(String error);

    void onSuccess(Articles articles);
}
