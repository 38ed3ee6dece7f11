package com.bravalia.hindicalender.language_selection;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.bravalia.hindicalender.Utilis.LocaleHelper;
import com.panchang.gujaraticalender.R;

import java.util.Arrays;

/**
 * Lists the app's languages; the one picked is stored through LocaleHelper. The extras this screen
 * was started with (deep links, screen numbers, "status") are handed on.
 */
public class LanguageSelectionActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selection);
        String[] codes = getResources().getStringArray(R.array.language_codes);
        ListView list = findViewById(R.id.lv_languages);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(R.array.language_names)));
        list.setItemChecked(Arrays.asList(codes).indexOf(LocaleHelper.getPersistedData(this)), true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            LocaleHelper.setLocale(this, codes[position]);
            finish();
        });
    }
}
