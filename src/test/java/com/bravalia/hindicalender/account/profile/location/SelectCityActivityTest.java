/*
 * Checks SelectCityActivity: the greeting uses the cached user's first name, the search dialog
 * filters the cities, and picking one stores the city and its coordinates on the cached user. The
 * list inside the dialog only has rows once the main looper has run the filter and the list has
 * been laid out.
 */
package com.bravalia.hindicalender.account.profile.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.account.rest.user.UserBeeen;
import com.panchang.gujaraticalender.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {

    @Test
    public void aCityPickedFromTheListIsStoredWithItsCoordinates() {
        UserBeeen user = new UserBeeen();
        user.setFirstName("Asha");
        // The greeting is read from this cached user, so it is set before the activity is created.
        Utils.setUserBeen(user);
        SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        assertEquals("Hello Asha", ((TextView) activity.findViewById(R.id.tvHello)).getText().toString());

        activity.findViewById(R.id.tvCity).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.etSearch)).setText("SUR");
        RecyclerView cities = dialog.findViewById(R.id.rvCities);
        // Runs the main looper so the filtering started by the text change takes effect before the
        // rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        cities.measure(0, 0);
        // Measures and lays out the list so row 0 exists to be clicked.
        cities.layout(0, 0, 500, 1000);
        assertEquals(1, cities.getAdapter().getItemCount());
        cities.getChildAt(0).performClick();

        assertEquals("Surat", ((TextView) activity.findViewById(R.id.tvSelectedCity)).getText().toString());
        // The continue button is shown only once a city has been picked.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvContinue).getVisibility());
        UserBeeen stored = Utils.getUserBeen();
        assertEquals("Surat", stored.getCity());
        // The picked city and its coordinates are written to the cached user straight away,
        // without a server call.
        assertEquals(List.of(72.8311, 21.1702), stored.getLocation().getCoordinates());
    }
}
