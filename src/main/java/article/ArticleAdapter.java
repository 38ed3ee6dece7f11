/*
 * Shows a list of articles as cards and reports each tap to a listener with the tapped article's
 * id. The list arrives at construction or through setArticles, and each bind fills one card from
 * its article and wires its tap.
 */
package article;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.hindicalender.articlefeature.main.data.Articles;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import config.ServerSetting;
import databinding.ItemNewlyAddedArticlesBinding;

/** The articles as cards (picture, title, summary); a tap hands on the article's id. */
public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.Holder> {

    public interface ArticleClickListener {
        void onArticleClick(String dataKey);
    }

    /**
     * Never null, because both entry points turn null into an empty list, so getItemCount can
     * always read its size. The caller's list is held, not copied.
     */
    private List<Articles.Article> articles;
    private final ArticleClickListener listener;

    public ArticleAdapter(List<Articles.Article> articles, ArticleClickListener listener) {
        this.articles = articles == null ? new ArrayList<>() : articles;
        this.listener = listener;
    }

    public void setArticles(List<Articles.Article> articles) {
        this.articles = articles == null ? new ArrayList<>() : articles;
        // Redraws every card, since nothing tells which entries changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemNewlyAddedArticlesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Articles.Article article = articles.get(position);
        holder.binding.tvTitle.setText(article.title);
        holder.binding.tvDescription.setText(article.description);
        // Glide cancels any earlier load into a recycled image view, so a reused card does not
        // show the previous article's picture.
        Glide.with(holder.binding.ivImage).load(ServerSetting.url(article.image)).into(holder.binding.ivImage);
        // Set on every bind so that a recycled card opens the article it now shows. The listener
        // is called unchecked, so it must be non-null.
        holder.binding.getRoot().setOnClickListener(v -> listener.onArticleClick(article._id));
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemNewlyAddedArticlesBinding binding;

        Holder(ItemNewlyAddedArticlesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
