package com.bravalia.hindicalender.home;

import android.app.Activity;
import android.app.Dialog;

import com.panchang.gujaraticalender.R;

/** The help message; it shows itself when made. */
public class HelpDialog extends Dialog {

    public HelpDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.help_dialog);
        findViewById(R.id.help_close).setOnClickListener(v -> dismiss());
        show();
    }
}
