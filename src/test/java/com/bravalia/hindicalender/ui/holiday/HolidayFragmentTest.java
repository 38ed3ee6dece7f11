/*
 * Takes a holiday the user adds through creating, listing, changing its date and deleting,
 * starting from the holiday list fragment. Dates are chosen by clicking the date label and
 * answering the picker through Host.pickDate. Each list row is compared with Host.day's text for
 * the same day, so the date format is fixed in one place.
 */
package com.bravalia.hindicalender.ui.holiday;

import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.panchang.gujaraticalender.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import testsupport.Await;
import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class HolidayFragmentTest {

    @Test
    public void anOwnHolidayIsCreatedListedOpenedEditedAndDeleted() {
        AppCompatActivity home = Host.show(new HolidayFragment());
        RecyclerView list = home.findViewById(R.id.recycler_view);
        home.findViewById(R.id.btn_add).performClick();

        CreateHolidayActivity create = Host.next(home, CreateHolidayActivity.class);
        ((EditText) create.findViewById(R.id.et_title)).setText("Family day");
        // The picker opens from the date label, so Host.pickDate needs this click first to have a
        // dialog to answer.
        create.findViewById(R.id.tv_date).performClick();
        Host.pickDate(2024, Calendar.AUGUST, 15);
        create.findViewById(R.id.btn_save).performClick();
        Await.until("saved", create::isFinishing);
        Host.expectRows(list, "Family day | " + Host.day(2024, Calendar.AUGUST, 15));

        list.getChildAt(0).performClick();
        CreateHolidayActivity edit = Host.next(home, CreateHolidayActivity.class);
        edit.findViewById(R.id.tv_date).performClick();
        // Only the date changes, moving one day later, so the title part of the row stays the same
        // and only its date part moves.
        Host.pickDate(2024, Calendar.AUGUST, 16);
        edit.findViewById(R.id.btn_save).performClick();
        Await.until("edited", edit::isFinishing);
        Host.expectRows(list, "Family day | " + Host.day(2024, Calendar.AUGUST, 16));

        list.getChildAt(0).performClick();
        CreateHolidayActivity delete = Host.next(home, CreateHolidayActivity.class);
        // Delete runs from the editor of the saved holiday, and the list must be left with no rows
        // once the editor closes.
        delete.findViewById(R.id.btn_delete).performClick();
        Await.until("deleted", delete::isFinishing);
        Host.expectRows(list);
    }
}
