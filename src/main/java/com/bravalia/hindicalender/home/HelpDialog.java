/*
 * An AlertDialog with an inflated custom view, wired and shown from its constructor. Email us
 * sends a mailto: ACTION_SENDTO intent addressed to the support string, with a subject formatted
 * around the app name, and then dismisses. Close only dismisses.
 */
package com.bravalia.hindicalender.home;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.panchang.gujaraticalender.R;

import databinding.HelpDialogBinding;

/** How to reach the app's support: Email us writes a mail to it; Close closes. It shows itself. */
public class HelpDialog extends AlertDialog {

    public HelpDialog(Activity activity) {
        super(activity);
        HelpDialogBinding binding = HelpDialogBinding.inflate(LayoutInflater.from(activity));
        setView(binding.getRoot());
        binding.btnEmail.setOnClickListener(v -> {
            // ACTION_SENDTO with a mailto: Uri lets only mail apps answer.
            Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.screens_support_email)))
                    .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.screens_help_subject, activity.getString(R.string.app_name)));
            try {
                activity.startActivity(mail);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, R.string.screens_no_mail_app, Toast.LENGTH_SHORT).show();
            }
            dismiss();
        });
        binding.btnClose.setOnClickListener(v -> dismiss());
        show();
    }
}
