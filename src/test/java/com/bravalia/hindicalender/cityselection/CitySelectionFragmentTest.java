/*
 * Drives the city picker sheet inside a bare AppCompatActivity and records what its callback
 * reports. The first test picks a district and a town by spinner and presses the location button.
 * It then checks the recorded calls in order and that the sheet went away. The second test shows
 * the sheet, recreates the activity and checks that no sheet is restored.
 */
package com.bravalia.hindicalender.cityselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.panchang.gujaraticalender.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class CitySelectionFragmentTest {

    /**
     * Each callback call appends one line here, so the list keeps both what was reported and in
     * what order.
     */
    private final List<String> heard = new ArrayList<>();

    private final CitySelectionFragment.SelectionCallback callback = new CitySelectionFragment.SelectionCallback() {
        @Override
        public void onCitySelected(String district, String taluk, String city) {
            // District, taluk and city joined by slashes, for example Rajkot/Gondal/Gondal.
            heard.add(district + "/" + taluk + "/" + city);
        }

        @Override
        public void onLocationSelected(LatLong latLong) {
            // City, a space, then latitude and longitude joined by a comma, for example Gondal
            // 21.9610,70.7920.
            heard.add(latLong.getCity() + " " + latLong.getLatitude() + "," + latLong.getLongitude());
        }
    };

    @Test
    public void aTownPickedByDistrictGivesItsPlace() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CitySelectionFragment fragment = CitySelectionFragment.FACTORY.newInstance(callback);
        fragment.show(activity.getSupportFragmentManager(), "city");
        // Runs the queued fragment transaction so the sheet's view exists before requireView is
        // called.
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = fragment.requireView();
        Spinner districts = sheet.findViewById(R.id.districtSpinner);
        // Position 0 holds the prompt "District", so real districts start at position 1.
        assertEquals("District", districts.getItemAtPosition(0));
        assertEquals("Ahmedabad", districts.getItemAtPosition(1));

        // The placeholder is tapped before choosing a district; after the district is chosen the
        // town spinner must be visible.
        sheet.findViewById(R.id.cityPlaceholder).performClick();
        Host.select(districts, "Rajkot");
        Spinner towns = sheet.findViewById(R.id.citySpinner);
        assertEquals(View.VISIBLE, towns.getVisibility());
        assertEquals(4, towns.getCount());
        Host.select(towns, "Gondal");
        sheet.findViewById(R.id.locationButton).performClick();

        // Two identical location reports come before the one district/taluk/city report; comparing
        // whole lists fixes both the count and the order.
        assertEquals(List.of("Gondal 21.9610,70.7920", "Gondal 21.9610,70.7920", "Rajkot/Gondal/Gondal"), heard);
        // Idles the main looper so any pending dismissal runs before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.isAdded());
    }

    @Test
    public void aSheetRecreatedByARotationCloses() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        CitySelectionFragment.FACTORY.newInstance(callback).show(controller.get().getSupportFragmentManager(), "city");
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation no fragment tagged "city" remains in the new activity's fragment
        // manager.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("city"));
    }
}
