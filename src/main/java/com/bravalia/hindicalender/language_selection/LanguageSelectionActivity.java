/*
 * Shows the language names as a single-choice list with the stored language checked. A tap stores
 * the matching code through LocaleHelper, opens the next screen and closes this one. The next
 * screen is either the onboarding questions or the home screen, opened as a new task that carries
 * this screen's data and extras.
 */
package com.bravalia.hindicalender.language_selection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.bravalia.hindicalender.Utilis.LocaleHelper;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.home.HomeActivity;
import com.bravalia.hindicalender.questionaire.Questionaire;
import com.panchang.gujaraticalender.R;

import java.util.Arrays;

/**
 * Lists the app's languages; the one picked is stored through LocaleHelper. The extras this screen
 * was started with (deep links, screen numbers, "status") are handed on.
 */
public class LanguageSelectionActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context comes from LocaleHelper.onAttach, so the language it applies reaches
        // this screen's resources.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selection);
        // language_codes and language_names must list the same languages in the same order,
        // because a row's position picks its code.
        String[] codes = getResources().getStringArray(R.array.language_codes);
        ListView list = findViewById(R.id.lv_languages);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(R.array.language_names)));
        list.setItemChecked(Arrays.asList(codes).indexOf(LocaleHelper.getPersistedData(this)), true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            LocaleHelper.setLocale(this, codes[position]);
            openNext();
            // finish runs on both paths of openNext, so this screen closes whether the questions
            // or the home screen opens.
            finish();
        });
    }

    /**
     * At the start ("status" not false), the onboarding questions come first until they are
     * answered (or skipped); then the home screen, in the new language, with the extras this
     * screen was started with. A screen number that came as text is handed on as the number
     * HomeActivity reads.
     */
    private void openNext() {
        // A missing "status" extra counts as true.
        if (getIntent().getBooleanExtra("status", true) && !PreferenceUtills.getInstance(this).IsQuestionaireDone()) {
            startActivity(new Intent(this, Questionaire.class));
            return;
        }
        // NEW_TASK with CLEAR_TASK clears the task, so home becomes its root and back does not
        // return here.
        Intent home = new Intent(this, HomeActivity.class).setData(getIntent().getData())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (getIntent().getExtras() != null) {
            home.putExtras(getIntent().getExtras());
            Object screen = getIntent().getExtras().get("screenNumber");
            if (screen instanceof String) {
                try {
                    // A "screenNumber" of "3" becomes the int 3, and text that is not a number,
                    // such as "abc", drops the extra. A screenNumber that is already an int is
                    // copied unchanged by putExtras above.
                    home.putExtra("screenNumber", Integer.parseInt((String) screen));
                } catch (NumberFormatException e) {
                    home.removeExtra("screenNumber");
                }
            }
        }
        startActivity(home);
    }
}
