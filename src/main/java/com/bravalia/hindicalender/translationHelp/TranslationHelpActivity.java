/*
 * Sets up the toolbar and the Send button; send then builds a mailto intent. The subject is a
 * formatted string holding the persisted language, and the body is the original text, an arrow
 * line, then the suggestion. Only the suggestion is required, so an empty original is still sent.
 * The fields clear only after a mail app accepts the intent.
 */
package com.bravalia.hindicalender.translationHelp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bravalia.hindicalender.Utilis.LocaleHelper;
import com.panchang.gujaraticalender.R;

import databinding.ActivityTranslationHelpBinding;

/**
 * Help with the app's translation: the user writes a text as the app shows it and a better
 * translation, and Send mails both, with the app's language, to the app's support.
 */
public class TranslationHelpActivity extends AppCompatActivity {

    private ActivityTranslationHelpBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTranslationHelpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ((TextView) binding.toolbar.findViewById(R.id.tv_toolbar_title)).setText(R.string.screens_translation_help);
        binding.toolbar.findViewById(R.id.tv_toolbar_back).setOnClickListener(v -> finish());
        binding.btnSend.setOnClickListener(v -> send());
    }

    private void send() {
        String original = binding.etOriginal.getText().toString().trim();
        String suggestion = binding.etSuggestion.getText().toString().trim();
        // Both texts are trimmed first, so whitespace alone counts as empty and shows the error on
        // the field instead of sending.
        if (suggestion.isEmpty()) {
            binding.etSuggestion.setError(getString(R.string.screens_translation_required));
            return;
        }
        String language = LocaleHelper.getPersistedData(this);
        // ACTION_SENDTO with a mailto URI limits the choice to mail apps; the address comes from a
        // string resource.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.screens_support_email)))
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.screens_translation_subject, language))
                .putExtra(Intent.EXTRA_TEXT, original + "\n→\n" + suggestion);
        try {
            startActivity(mail);
            binding.etOriginal.setText("");
            binding.etSuggestion.setText("");
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.screens_no_mail_app, Toast.LENGTH_SHORT).show();
        }
    }
}
