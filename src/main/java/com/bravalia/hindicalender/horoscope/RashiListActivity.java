/*
 * Shows the twelve rashi tiles and saves the tapped one as the user's zodiac sign. onCreate binds
 * the layout and sets this activity as the click handler. onClick maps the tapped view id to a
 * Constants.Rashi, and saveRashi stores its value and enables the horoscope notification
 * preference. saveRashi then returns RESULT_OK and closes the screen. The close button finishes
 * without setting a result, so the caller gets the default cancelled result.
 */
package com.bravalia.hindicalender.horoscope;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.bravalia.hindicalender.Utilis.Analytics;
import com.bravalia.hindicalender.Utilis.Constants;
import com.bravalia.hindicalender.Utilis.LocaleHelper;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.panchang.gujaraticalender.R;

import app.ui.res.ClickHandler;

import databinding.ActivityHoroscopeTabBinding;

public class RashiListActivity extends androidx.appcompat.app.AppCompatActivity implements ClickHandler {
    ActivityHoroscopeTabBinding binding;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by LocaleHelper, so strings such as the success toast are
        // resolved in the chosen app language.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_horoscope_tab);
        this.binding.setClickHandler(this);
    }

    @Override
    public void onClick(View v) {
        // Ids that match no case return without saving anything.
        int viewId = v.getId();
        Constants.Rashi rashi;

        switch (viewId) {
            case R.id.iv_close:
                this.finish();
                return;
            case R.id.rishabh_layout:
                rashi = Constants.Rashi.Vrishabha;
                break;
            case R.id.mithun_layout:
                rashi = Constants.Rashi.Mithuna;
                break;
            case R.id.kark_layout:
                rashi = Constants.Rashi.Karkataka;
                break;
            case R.id.mesh_layout:
                rashi = Constants.Rashi.Mesha;
                break;
            case R.id.kanya_layout:
                rashi = Constants.Rashi.Kanya;
                break;
            case R.id.kumbh_layout:
                rashi = Constants.Rashi.Kumba;
                break;
            case R.id.singh_layout:
                rashi = Constants.Rashi.Simha;
                break;
            case R.id.tula_layout:
                rashi = Constants.Rashi.Thula;
                break;
            case R.id.meen_layout:
                rashi = Constants.Rashi.Meena;
                break;
            case R.id.viruchik_layout:
                rashi = Constants.Rashi.Vrishchika;
                break;
            case R.id.dhanu_layout:
                rashi = Constants.Rashi.Dhanu;
                break;
            case R.id.makar_layout:
                rashi = Constants.Rashi.Makara;
                break;
            default:
                return;
        }

        this.saveRashi(rashi.value());
    }

    private void saveRashi(int rashiId) {
        Analytics.getInstance().logClick(0, "fa_settings_rashi_saved");
        // The value is stored through setUserZodaicSign; HomeViewModel reads it back through
        // getUserZodiacSign and names only values 1 to 11, treating anything else as Aries.
        PreferenceUtills.getInstance(this).setUserZodaicSign(rashiId);
        PreferenceUtills.getInstance(this).setHoroNotofication(true);
        Toast.makeText(this.getApplicationContext(), this.getString(R.string.rashi_change_success), Toast.LENGTH_SHORT).show();
        // Sent with no data intent.
        this.setResult(RESULT_OK, null);
        this.finish();
    }
}
