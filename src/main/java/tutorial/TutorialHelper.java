/*
 * Places each tutorial tooltip dialog under its anchor view and keeps the tutorial's progress in
 * preferences. Tooltips chain, because each close passes the next tag to the listener, which may
 * call showTooltip again.
 */
package tutorial;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.panchang.gujaraticalender.R;

import java.lang.ref.WeakReference;

import listeners.TabSelectListener;

/**
 * The first-run tutorial: a tooltip (title, text, Got it) under the view it explains. Closing it
 * records its next step's tag as shown and hands that tag to the listener, which shows the
 * next one. The step reached is kept in the preferences.
 */
public class TutorialHelper {

    private final FragmentActivity activity;
    /**
     * Held weakly: once the listener is gone, closing a tooltip still records the step but shows
     * no next one.
     */
    private final WeakReference<TabSelectListener> listener;

    public TutorialHelper(FragmentActivity activity, WeakReference<TabSelectListener> listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public boolean isTutorialShown(String tag) {
        return PreferenceUtills.getInstance(activity).isTutorialShown(tag);
    }

    public int getStep() {
        return PreferenceUtills.getInstance(activity).getTutorialStep();
    }

    public void setStep(int step) {
        PreferenceUtills.getInstance(activity).setTutorialStep(step);
    }

    /** Shows the tooltip offsetY dp below anchor; closing it leads to nextStep. */
    public void showTooltip(FragmentActivity activity, View anchor, int descRes, int titleRes, String nextStep, int offsetY) {
        // A dialog cannot be shown over a finishing activity, so in that case nothing is shown or
        // recorded.
        if (activity.isFinishing()) {
            return;
        }
        Dialog tooltip = new Dialog(activity);
        tooltip.requestWindowFeature(Window.FEATURE_NO_TITLE);
        tooltip.setContentView(R.layout.tutorial_tooltip);
        ((TextView) tooltip.findViewById(R.id.tv_tooltip_title)).setText(titleRes);
        ((TextView) tooltip.findViewById(R.id.tv_tooltip_description)).setText(descRes);
        // The Got it button only dismisses the dialog; the real work happens in the dismiss
        // listener.
        tooltip.findViewById(R.id.btn_tooltip_next).setOnClickListener(v -> tooltip.dismiss());
        // Dismiss also follows a back press or an outside tap, which cancel the dialog, so the
        // step is recorded however the tooltip closes.
        tooltip.setOnDismissListener(dialog -> {
            // Uses the activity passed to this method, not the field.
            PreferenceUtills.getInstance(activity).setTutorialShown(nextStep);
            TabSelectListener next = listener.get();
            if (next != null) {
                next.onTabSelected(nextStep);
            }
        });
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        WindowManager.LayoutParams params = tooltip.getWindow().getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        // offsetY is converted from dp to pixels and truncated; for example, 8 dp at density 2.75
        // gives 22 px. y is the anchor's bottom edge in window coordinates plus that offset.
        params.y = location[1] + anchor.getHeight() + (int) (offsetY * activity.getResources().getDisplayMetrics().density);
        tooltip.getWindow().setAttributes(params);
        tooltip.show();
    }
}
