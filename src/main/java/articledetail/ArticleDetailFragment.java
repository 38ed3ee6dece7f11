/*
 * Shows one article fetched by the id in its arguments, with its title, summary, full text and
 * picture. The view is bound in onCreateView and the request starts in onViewCreated. Both the
 * answer and a failure end in show, which hides the progress bar and then either fills the fields
 * or shows a failure title.
 */
package articledetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bravalia.hindicalender.articlefeature.main.data.Articles;
import com.bumptech.glide.Glide;
import com.panchang.gujaraticalender.R;

import article.ArticleManager;
import articleapi.ArticleCallback;
import config.ServerSetting;
import databinding.FragmentArticleDetailFragementBinding;

/** One article (the argument "dataKey" is its id) with its text, from the server. */
public class ArticleDetailFragment extends Fragment {

    private FragmentArticleDetailFragementBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentArticleDetailFragementBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((TextView) binding.toolbar.findViewById(R.id.tv_toolbar_title)).setText(R.string.screens_articles);
        binding.toolbar.findViewById(R.id.tv_toolbar_back).setOnClickListener(v -> requireActivity().onBackPressed());
        // A missing argument bundle or key leaves id null, which String.valueOf then sends as the
        // text "null".
        String id = getArguments() == null ? null : getArguments().getString("dataKey");
        ArticleManager.getInstance().fetchArticle(String.valueOf(id), new ArticleCallback() {
            @Override
            public void onError(String error) {
                show(null);
            }

            @Override
            public void onSuccess(Articles articles) {
                // data is never null here, since the manager checks it; an empty list counts as
                // not found.
                show(articles.data.isEmpty() ? null : articles.data.get(0));
            }
        });
    }

    private void show(Articles.Article article) {
        // The answer can arrive after onDestroyView has cleared binding, and then there is no view
        // to fill.
        if (binding == null) {
            return;
        }
        binding.progressBar.setVisibility(View.GONE);
        if (article == null) {
            binding.tvTitle.setText(R.string.screens_load_failed);
            return;
        }
        binding.tvTitle.setText(article.title);
        binding.tvDescription.setText(article.description);
        binding.tvContent.setText(article.content);
        // Glide.with(this) ties the load to this fragment's lifecycle, so the load stops when the
        // fragment goes.
        Glide.with(this).load(ServerSetting.url(article.image)).into(binding.ivImage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
