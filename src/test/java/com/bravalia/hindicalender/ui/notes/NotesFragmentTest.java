/*
 * Checks notes in two ways. One test creates, lists, edits and deletes a note from the notes
 * fragment. The other opens the editor with a day passed in the intent. List rows are compared as
 * title, day and description, with the day text built by Host.day so its format comes from one
 * place. Every save or delete waits for the editor to finish before the list is read.
 */
package com.bravalia.hindicalender.ui.notes;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.panchang.gujaraticalender.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import testsupport.Await;
import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class NotesFragmentTest {

    @Test
    public void aNoteIsCreatedListedOpenedEditedAndDeleted() {
        AppCompatActivity home = Host.show(new NotesFragment());
        RecyclerView list = home.findViewById(R.id.recycler_view);
        home.findViewById(R.id.btn_add).performClick();

        CreateNotesActivity create = Host.next(home, CreateNotesActivity.class);
        ((EditText) create.findViewById(R.id.et_title)).setText("Call");
        ((EditText) create.findViewById(R.id.et_description)).setText("Ask about Diwali");
        // The date label opens a picker, and the picked day is what the saved row must show.
        create.findViewById(R.id.tv_date).performClick();
        Host.pickDate(2024, Calendar.NOVEMBER, 1);
        create.findViewById(R.id.btn_save).performClick();
        Await.until("saved", create::isFinishing);
        Host.expectRows(list, "Call | " + Host.day(2024, Calendar.NOVEMBER, 1) + " | Ask about Diwali");

        list.getChildAt(0).performClick();
        CreateNotesActivity edit = Host.next(home, CreateNotesActivity.class);
        ((EditText) edit.findViewById(R.id.et_description)).setText("Ask about Diwali sweets");
        edit.findViewById(R.id.btn_save).performClick();
        Await.until("edited", edit::isFinishing);
        Host.expectRows(list, "Call | " + Host.day(2024, Calendar.NOVEMBER, 1) + " | Ask about Diwali sweets");

        list.getChildAt(0).performClick();
        CreateNotesActivity delete = Host.next(home, CreateNotesActivity.class);
        delete.findViewById(R.id.btn_delete).performClick();
        Await.until("deleted", delete::isFinishing);
        Host.expectRows(list);
    }

    @Test
    public void aNoteOpenedWithADayIsForThatDay() {
        // set changes only year, month and day, and the hour and minutes stay at the current ones.
        Calendar day = Calendar.getInstance();
        day.set(2023, Calendar.MARCH, 8);
        // Calendar is Serializable, so it travels as an extra under the key calendar; the editor
        // must read it and use that day for the note.
        Intent intent = new Intent().putExtra("calendar", day);
        CreateNotesActivity create = Robolectric.buildActivity(CreateNotesActivity.class, intent).setup().get();
        ((EditText) create.findViewById(R.id.et_title)).setText("Holi");
        // No day is picked, so the saved day can only come from the intent.
        create.findViewById(R.id.btn_save).performClick();
        Await.until("saved", create::isFinishing);

        // A new list fragment is shown after saving, so the note must have been stored, not just
        // held by the editor.
        AppCompatActivity home = Host.show(new NotesFragment());
        Host.expectRows(home.findViewById(R.id.recycler_view), "Holi | " + Host.day(2023, Calendar.MARCH, 8));
    }
}
