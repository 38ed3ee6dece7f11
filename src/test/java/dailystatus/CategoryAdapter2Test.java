/*
 * Checks the two category adapters by building and binding one row at a time outside any
 * RecyclerView, then clicking its item view. CategoryAdapter2 must show a new marker until the
 * category is opened and tell its listener whether the marker was there. CategoryAdapter passes
 * only the clicked category. Every click is recorded in one shared list, so the order of entries
 * is part of what is checked.
 */
package dailystatus;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.hindicalender.dailyshare.data.model.response.Data;
import com.panchang.gujaraticalender.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryAdapter2Test {

    /**
     * Binds position 0 into a new holder on a bare FrameLayout parent, so each call shows the
     * adapter's state at that moment rather than a reused view.
     */
    private static View bound(CategoryAdapter adapter) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    @Test
    public void aCategoryIsNewUntilOpenedToday() {
        Data good = new Data();
        good.setGuid("good-morning");
        good.setName("Good morning");
        List<String> heard = new ArrayList<>();
        CategoryAdapter2 adapter = new CategoryAdapter2();
        adapter.setListener((view, data, hasNotification) -> heard.add(data.getName() + " " + hasNotification));
        adapter.setCategories(Collections.singletonList(good));

        View item = bound(adapter);
        assertEquals(View.VISIBLE, item.findViewById(R.id.v_category_new).getVisibility());
        // The first click, with the marker showing, must report true and clear the marker, so a
        // fresh bind shows it hidden and the next click reports false.
        item.performClick();
        View again = bound(adapter);
        assertEquals(View.GONE, again.findViewById(R.id.v_category_new).getVisibility());
        again.performClick();
        assertEquals("[Good morning true, Good morning false]", heard.toString());

        // The plain adapter's listener takes no flag; its entry is the third in the shared list,
        // at index 2.
        CategoryAdapter plain = new CategoryAdapter();
        plain.setListener((view, data) -> heard.add("plain " + data.getName()));
        plain.setCategories(Collections.singletonList(good));
        bound(plain).performClick();
        assertEquals("plain Good morning", heard.get(2));
    }
}
