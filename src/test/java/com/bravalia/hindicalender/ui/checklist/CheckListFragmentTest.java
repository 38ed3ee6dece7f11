/*
 * Drives the checklist screens end to end under Robolectric. One test takes a checklist through
 * creating, listing, reopening, ticking, editing and deleting, starting from the list fragment.
 * The other test checks the editor's input rules on a fresh editor alone. Each step clicks real
 * views found by id and then compares the shown rows through Host.expectRows. Wherever a save or
 * delete closes the editor, the test waits with Await.until before reading the list. The two
 * helpers type and add an item, or fetch the checkbox of one laid-out row.
 */
package com.bravalia.hindicalender.ui.checklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.panchang.gujaraticalender.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Await;
import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class CheckListFragmentTest {

    @Test
    public void aChecklistIsCreatedListedOpenedTickedEditedAndDeleted() {
        CheckListFragment checkLists = new CheckListFragment();
        AppCompatActivity home = Host.show(checkLists);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // The add button must start CreateCheckListActivity, which the next line expects to
        // receive as the next started screen.
        home.findViewById(R.id.btn_add).performClick();

        CreateCheckListActivity create = Host.next(home, CreateCheckListActivity.class);
        ((EditText) create.findViewById(R.id.et_title)).setText("Trip");
        addItem(create, "Tickets");
        addItem(create, "Bag");
        RecyclerView items = create.findViewById(R.id.rv_items);
        Host.expectRows(items, "Tickets | Remove", "Bag | Remove");
        // Ticks only the second of the two items, so the saved list row reads one done of two,
        // 1/2.
        checkBox(items, 1).performClick();
        create.findViewById(R.id.btn_save).performClick();
        // The list is read only after the editor is finishing, so the save has to be complete by
        // the time the editor closes.
        Await.until("saved", create::isFinishing);
        Host.expectRows(list, "Trip | 1/2");
        // Back from the back stack, the screen's new view lists them again.
        home.getSupportFragmentManager().beginTransaction().detach(checkLists).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(checkLists).commitNow();
        // Detaching destroyed the old view and attaching built a new one, so the RecyclerView
        // found before is stale and must be looked up again.
        list = home.findViewById(R.id.recycler_view);
        Host.expectRows(list, "Trip | 1/2");

        // Tapping the row must reopen the same editor filled with the saved title, items and each
        // item's ticked state.
        list.getChildAt(0).performClick();
        CreateCheckListActivity edit = Host.next(home, CreateCheckListActivity.class);
        items = edit.findViewById(R.id.rv_items);
        Host.expectRows(items, "Tickets | Remove", "Bag | Remove");
        assertFalse(checkBox(items, 0).isChecked());
        assertTrue(checkBox(items, 1).isChecked());
        // Ticking the first item and then adding an unticked third gives two done of three, hence
        // 2/3 after saving.
        checkBox(items, 0).performClick();
        addItem(edit, "Map");
        ((EditText) edit.findViewById(R.id.et_title)).setText("Trip 2024");
        edit.findViewById(R.id.btn_save).performClick();
        Await.until("edited", edit::isFinishing);
        Host.expectRows(list, "Trip 2024 | 2/3");

        list.getChildAt(0).performClick();
        CreateCheckListActivity delete = Host.next(home, CreateCheckListActivity.class);
        // Delete is offered for an existing checklist; the second test expects it hidden on a new
        // one.
        delete.findViewById(R.id.btn_delete).performClick();
        Await.until("deleted", delete::isFinishing);
        // The empty-state view is waited for rather than checked at once, because it may appear
        // only after the list has emptied.
        Host.expectRows(list);
        Await.until("empty state", () -> Host.shown(home.findViewById(R.id.tv_empty)));
    }

    @Test
    public void aChecklistNeedsATitleAndItemsNeedText() {
        CreateCheckListActivity create = Robolectric.buildActivity(CreateCheckListActivity.class).setup().get();
        assertEquals(View.GONE, create.findViewById(R.id.btn_delete).getVisibility());
        // An item of spaces only must be refused, so the adapter stays at zero items.
        addItem(create, "  ");
        RecyclerView items = create.findViewById(R.id.rv_items);
        assertEquals(0, items.getAdapter().getItemCount());

        addItem(create, "Milk");
        Host.expectRows(items, "Milk | Remove");
        View remove = items.getChildAt(0).findViewById(R.id.remove_button);
        // Remove is clicked twice on the same row view; the second click comes after the only item
        // is gone and must neither fail nor change the count from zero.
        remove.performClick();
        remove.performClick();
        assertEquals(0, items.getAdapter().getItemCount());

        // Saving without a title must put an error on the title field and keep the editor open.
        create.findViewById(R.id.btn_save).performClick();
        assertNotNull(((EditText) create.findViewById(R.id.et_title)).getError());
        assertFalse(create.isFinishing());
    }

    /**
     * Goes through the item field and the add button as a user would, so the editor's rule against
     * blank text applies.
     */
    private static void addItem(CreateCheckListActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.et_item)).setText(text);
        screen.findViewById(R.id.btn_add_item).performClick();
    }

    /**
     * Finds the row by child index, so it works only for rows currently laid out in the
     * RecyclerView.
     */
    private static CheckBox checkBox(RecyclerView items, int row) {
        return items.getChildAt(row).findViewById(R.id.cb_checked);
    }
}
