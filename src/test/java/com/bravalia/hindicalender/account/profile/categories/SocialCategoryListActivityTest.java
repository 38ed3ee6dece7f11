/*
 * Checks that the categories ticked in SocialCategoryListActivity become the cached user's
 * interests when Done is pressed. The categories load from the local server into the list. The
 * test waits for them, lays the list out so its rows exist as views, ticks two rows and reads the
 * result back through Utils.getUserBeen().
 */
package com.bravalia.hindicalender.account.profile.categories;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.account.rest.user.InterestedCategory;
import com.panchang.gujaraticalender.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import testsupport.Await;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class SocialCategoryListActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void theCategoriesTickedBecomeTheUsersInterests() {
        SocialCategoryListActivity activity = Robolectric.buildActivity(SocialCategoryListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvCategories);
        // The adapter starts out empty until the server's categories arrive.
        Await.until("the categories", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        // The 2000-pixel height lets rows 0 to 2 be created as children, so getChildAt(2) is not
        // null.
        list.layout(0, 0, 500, 2000);
        ((CheckBox) list.getChildAt(0)).setChecked(true);
        ((CheckBox) list.getChildAt(2)).setChecked(true);
        activity.findViewById(R.id.btnDone).performClick();

        List<String> names = new ArrayList<>();
        for (InterestedCategory category : Utils.getUserBeen().getInterestedCategory()) {
            names.add(category.getCategoryName());
        }
        // Rows 0 and 2 give these two names in list order. The unticked row 1 is left out.
        assertEquals(List.of("Festival", "Cultural"), names);
    }
}
