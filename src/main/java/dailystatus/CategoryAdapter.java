/*
 * Binds the daily-status categories to rows showing each name. onBindViewHolder sets the name,
 * then calls bind, the hook that subclasses replace to show marks and take taps. The base bind
 * hides the new mark and passes taps to its listener.
 */
package dailystatus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.hindicalender.dailyshare.data.model.response.Data;
import com.panchang.gujaraticalender.R;

import java.util.ArrayList;
import java.util.List;

/** The daily-status categories of the home screen; a tap hands on the category. */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface CategoryClickListener {
        void onCategoryClick(View view, Data data);
    }

    private final List<Data> categories = new ArrayList<>();
    private CategoryClickListener listener;

    public void setListener(CategoryClickListener listener) {
        this.listener = listener;
    }

    public void setCategories(List<Data> categories) {
        this.categories.clear();
        // The list is copied, so later changes to the caller's list reach the adapter only through
        // another setCategories; a null list throws.
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_status_category, parent, false);
        // ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Data data = categories.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_category_name)).setText(data.getName());
        bind(holder.itemView, data);
    }

    /** Shows what is particular to this design and takes the item's taps. */
    protected void bind(View item, Data data) {
        item.findViewById(R.id.v_category_new).setVisibility(View.GONE);
        item.setOnClickListener(v -> {
            // The listener is read at tap time, so one set after binding still gets taps.
            if (listener != null) {
                listener.onCategoryClick(v, data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
