/*
 * Robolectric test of the language picker: on start it lists four languages and reports "gu" as
 * the stored choice, and clicking the second row must store "hi" and finish the activity.
 */
package com.bravalia.hindicalender.language_selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.bravalia.hindicalender.Utilis.LocaleHelper;
import com.panchang.gujaraticalender.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageSelectionActivityTest {

    @Test
    public void aLanguagePickedIsStored() {
        LanguageSelectionActivity activity = Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_languages);
        assertEquals(4, list.getCount());
        assertEquals("gu", LocaleHelper.getPersistedData(activity));

        // performItemClick takes the row view, its position and its id, so position 1 here is the
        // second of the four rows.
        list.performItemClick(list.getChildAt(1), 1, 1);

        assertEquals("hi", LocaleHelper.getPersistedData(RuntimeEnvironment.getApplication()));
        assertTrue(activity.isFinishing());
    }
}
