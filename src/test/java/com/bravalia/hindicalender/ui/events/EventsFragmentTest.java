/*
 * Takes an event with a file attachment through its whole life from the events list fragment, and
 * checks the list's empty state. Robolectric's shadows answer the document picker: the started
 * intent is read back, and a result carrying a file URI is sent to the editor. Each list row is
 * compared as title, then date and time, then description. The date and time are copied from the
 * editor's own labels, so the expected row follows whatever day and time the editor started with.
 */
package com.bravalia.hindicalender.ui.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.panchang.gujaraticalender.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Await;
import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class EventsFragmentTest {

    @Test
    public void anEventWithAnAttachmentIsCreatedListedOpenedEditedAndDeleted() {
        EventsFragment events = new EventsFragment();
        AppCompatActivity home = Host.show(events);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        home.findViewById(R.id.btn_add).performClick();

        CreateEventActivity create = Host.next(home, CreateEventActivity.class);
        ((EditText) create.findViewById(R.id.et_title)).setText("Concert");
        ((EditText) create.findViewById(R.id.et_description)).setText("Town hall");
        create.findViewById(R.id.btn_attach).performClick();
        // The attach button must start the picker for a result; the shadow returns that pending
        // request so a reply can be sent to it.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // Replying with RESULT_OK and a file URI is what makes the editor add the attachment,
        // which it must list by its file name.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/ticket.pdf")));
        Host.expectRows(create.findViewById(R.id.rv_files), "ticket.pdf | Remove");
        // The editor fills in date and time by itself, and reading them here keeps the expected
        // row independent of the current clock.
        String when = ((android.widget.TextView) create.findViewById(R.id.tv_date)).getText() + ", "
                + ((android.widget.TextView) create.findViewById(R.id.tv_time)).getText();
        create.findViewById(R.id.btn_save).performClick();
        Await.until("saved", create::isFinishing);
        Host.expectRows(list, "Concert | " + when + " | Town hall");
        // Back from the back stack, the screen's new view lists it again.
        home.getSupportFragmentManager().beginTransaction().detach(events).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(events).commitNow();
        // Detaching destroyed the fragment's view, so the RecyclerView has to be found again in
        // the new one.
        list = home.findViewById(R.id.recycler_view);
        Host.expectRows(list, "Concert | " + when + " | Town hall");

        list.getChildAt(0).performClick();
        CreateEventActivity edit = Host.next(home, CreateEventActivity.class);
        RecyclerView files = edit.findViewById(R.id.rv_files);
        Host.expectRows(files, "ticket.pdf | Remove");
        // Tapping an attachment must start an ACTION_VIEW intent that carries the stored URI
        // unchanged.
        files.getChildAt(0).performClick();
        Intent view = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("file:///sdcard/ticket.pdf", view.getDataString());
        // Removing the only file leaves no rows, and the saved event must keep none; the reopening
        // below expects an empty file list.
        files.getChildAt(0).findViewById(R.id.remove_button).performClick();
        Host.expectRows(files);
        ((EditText) edit.findViewById(R.id.et_title)).setText("Concert night");
        edit.findViewById(R.id.btn_save).performClick();
        Await.until("edited", edit::isFinishing);
        Host.expectRows(list, "Concert night | " + when + " | Town hall");

        list.getChildAt(0).performClick();
        CreateEventActivity delete = Host.next(home, CreateEventActivity.class);
        Host.expectRows(delete.findViewById(R.id.rv_files));
        delete.findViewById(R.id.btn_delete).performClick();
        Await.until("deleted", delete::isFinishing);
        Host.expectRows(list);
    }

    @Test
    public void anEmptyListShowsItsEmptyState() {
        AppCompatActivity home = Host.show(new EventsFragment());
        // The empty state is waited for because it may show only once loading ends; after that the
        // progress view must be hidden and the adapter empty.
        Await.until("empty state", () -> Host.shown(home.findViewById(R.id.tv_empty)));
        assertFalse(Host.shown(home.findViewById(R.id.progress)));
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
