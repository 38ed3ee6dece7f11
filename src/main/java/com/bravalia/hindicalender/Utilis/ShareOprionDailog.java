/*
 * Builds a two-button Dialog from its layout. Each button closes the dialog and then calls the
 * matching listener method. The constructor ends by showing the dialog, so callers only construct
 * it.
 */
package com.bravalia.hindicalender.Utilis;

import android.app.Activity;
import android.app.Dialog;

import com.panchang.gujaraticalender.R;

/** Asks whether to share the screen as an image or the list as text; it shows itself. */
public class ShareOprionDailog extends Dialog {

    public interface IShareOprionDailog {
        void onShareImageClick();

        void onShareTextclick();
    }

    public ShareOprionDailog(Activity activity, IShareOprionDailog listener) {
        super(activity);
        setContentView(R.layout.share_option_dialog);
        findViewById(R.id.share_image).setOnClickListener(v -> {
            dismiss();
            listener.onShareImageClick();
        });
        findViewById(R.id.share_text).setOnClickListener(v -> {
            dismiss();
            listener.onShareTextclick();
        });
        show();
    }
}
