/*
 * Exercises three small screens under Robolectric, with ServerRule applied to each test: the
 * weather screen, the translation help form and the thank-you screen. The weather screen and its
 * city search are checked through the views they fill, waiting with Await.until for the data to
 * arrive. Translation help is checked through the mail intent it starts. The thank-you screen is
 * checked by advancing the main looper's clock by hand.
 */
package com.bravalia.hindicalender.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bravalia.hindicalender.ThankyouActivity;
import com.bravalia.hindicalender.translationHelp.TranslationHelpActivity;
import com.panchang.gujaraticalender.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import testsupport.Await;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void theWeatherOfTheDayEveryThreeHoursForTheCityAskedFor() {
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        ViewGroup hours = activity.findViewById(R.id.ly_hours);
        TextView place = activity.findViewById(R.id.tv_place);
        // Eight rows at three-hour steps cover a whole day, 8 × 3 = 24 hours, with the first row
        // at midnight.
        Await.until("the weather", () -> hours.getChildCount() == 8);
        // With no city typed, the screen loads a default place, and the label must name it.
        assertEquals("Ahmedabad", place.getText().toString());
        assertEquals("00:00", ((TextView) hours.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        // Only the form of the temperature is checked, an optional minus, digits and the unit,
        // because the number depends on the data served.
        assertTrue(((TextView) hours.getChildAt(5).findViewById(R.id.tv_temperature)).getText().toString().matches("-?\\d+ °C"));

        EditText city = activity.findViewById(R.id.et_city);
        city.setText("Surat");
        activity.findViewById(R.id.btn_search).performClick();
        // The place label is the real signal here, since the previous city's eight rows already
        // satisfy the row count.
        Await.until("Surat's weather", () -> place.getText().toString().equals("Surat") && hours.getChildCount() == 8);

        // A city of spaces only counts as empty and must set an error on the field instead of
        // searching.
        city.setText(" ");
        activity.findViewById(R.id.btn_search).performClick();
        assertEquals("Please enter a city", city.getError().toString());
    }

    @Test
    public void translationHelpMailsTheSuggestion() {
        TranslationHelpActivity activity = Robolectric.buildActivity(TranslationHelpActivity.class).setup().get();
        EditText suggestion = activity.findViewById(R.id.et_suggestion);
        // Sending without a suggestion must set an error and start no activity.
        activity.findViewById(R.id.btn_send).performClick();
        assertEquals("Please write your translation", suggestion.getError().toString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.et_original)).setText("Rahu");
        suggestion.setText("રાહુ");
        activity.findViewById(R.id.btn_send).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals("mailto:support@app.example", mail.getDataString());
        assertEquals("Translation help (gu)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Rahu\n→\nરાહુ", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theThankYouScreenClosesItself() {
        ThankyouActivity activity = Robolectric.buildActivity(ThankyouActivity.class).setup().get();
        assertEquals("Thank you for using the calendar. See you again!",
                ((TextView) activity.findViewById(R.id.tv_thank_you)).getText().toString());
        assertFalse(activity.isFinishing());
        // Robolectric's paused main looper runs nothing until told, so idling two seconds of its
        // clock is what fires the delayed close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
    }
}
