/*
 * Overrides bind to show a new mark per category, read from preferences. The mark shows when the
 * day stored for the category's guid differs from today, including when none is stored. A tap
 * stores today, hides the mark and calls the second listener.
 */
package dailystatus;

import android.view.View;

import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.dailyshare.data.model.response.Data;

import java.util.Date;

/**
 * The second design of the daily-status categories: a category not opened yet today carries a
 * "new" mark (its notification), which goes once it is opened.
 */
public class CategoryAdapter2 extends CategoryAdapter {

    public interface CategoryClickListener2 {
        void onCategoryClick(View view, Data data, Boolean hasNotification);
    }

    /**
     * Separate from the base listener, which this bind never calls; setListener here overloads the
     * base one.
     */
    private CategoryClickListener2 listener;

    public void setListener(CategoryClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    protected void bind(View item, Data data) {
        PreferenceUtills preferences = PreferenceUtills.getInstance(item.getContext());
        String today = Utils.getStringeByDate(new Date(), "yyyy-MM-dd");
        // Captured at bind time, so the listener learns whether the mark was up before this tap.
        boolean hasNotification = !today.equals(preferences.getCategoryOpenedDay(data.getGuid()));
        item.findViewById(com.panchang.gujaraticalender.R.id.v_category_new).setVisibility(hasNotification ? View.VISIBLE : View.GONE);
        item.setOnClickListener(v -> {
            preferences.setCategoryOpenedDay(data.getGuid(), today);
            v.findViewById(com.panchang.gujaraticalender.R.id.v_category_new).setVisibility(View.GONE);
            if (listener != null) {
                listener.onCategoryClick(v, data, hasNotification);
            }
        });
    }
}
