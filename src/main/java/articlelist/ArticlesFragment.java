/*
 * Lists all articles from the server and opens the tapped one on top of this screen. The adapter
 * starts empty, and the request runs once per view creation. show then hides the progress bar and
 * either fills the list or shows a message. A tap builds the detail screen with the article id
 * under the key that screen reads.
 */
package articlelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.articlefeature.main.data.Articles;
import com.panchang.gujaraticalender.R;

import article.ArticleAdapter;
import article.ArticleManager;
import articleapi.ArticleCallback;
import articledetail.ArticleDetailFragment;
import databinding.FragmentArticleBinding;

/** All articles from the server; a tap opens the article. */
public class ArticlesFragment extends Fragment implements ArticleAdapter.ArticleClickListener {

    private FragmentArticleBinding binding;
    private ArticleAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentArticleBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((TextView) binding.toolbar.findViewById(R.id.tv_toolbar_title)).setText(R.string.screens_articles);
        binding.toolbar.findViewById(R.id.tv_toolbar_back).setOnClickListener(v -> requireActivity().onBackPressed());
        // A null list starts the adapter empty until the answer arrives.
        adapter = new ArticleAdapter(null, this);
        binding.recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recycler.setAdapter(adapter);
        ArticleManager.getInstance().fetchArticles(new ArticleCallback() {
            @Override
            public void onError(String error) {
                show(null);
            }

            @Override
            public void onSuccess(Articles articles) {
                show(articles);
            }
        });
    }

    private void show(Articles articles) {
        // The answer may arrive after onDestroyView has cleared binding, in which case it is
        // dropped.
        if (binding == null) {
            return;
        }
        binding.progressBar.setVisibility(View.GONE);
        boolean none = articles == null || articles.data.isEmpty();
        binding.tvEmpty.setVisibility(none ? View.VISIBLE : View.GONE);
        // The message text is set even when hidden: the load-failure text for a null answer, the
        // no-articles text otherwise. For example, an empty data list shows the no-articles
        // message.
        binding.tvEmpty.setText(articles == null ? R.string.screens_load_failed : R.string.screens_no_articles);
        // Passing null makes the adapter show nothing rather than keep older articles.
        adapter.setArticles(none ? null : articles.data);
    }

    @Override
    public void onArticleClick(String dataKey) {
        Fragment fragment = new ArticleDetailFragment();
        Bundle bundle = new Bundle();
        // This is the same key that ArticleDetailFragment reads for the id.
        bundle.putString("dataKey", dataKey);
        fragment.setArguments(bundle);
        Utils.showOverlay(this, fragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
