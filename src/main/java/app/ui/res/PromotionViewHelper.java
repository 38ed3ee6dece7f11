/*
 * Hides the home screen's promotion layer from its close button or on request.
 */
package app.ui.res;

import android.app.Activity;
import android.view.View;

import databinding.HomeActivityBinding;

/** The home screen's full-screen promotion layer: closed by its button or by hide(). */
public class PromotionViewHelper {
    private HomeActivityBinding binding;

    public void setup(Activity activity, HomeActivityBinding binding) {
        this.binding = binding;
        binding.promotionClose.setOnClickListener(v -> hide());
    }

    public void hide() {
        // Before setup, binding is null, so an early hide does nothing.
        if (binding != null) {
            binding.promotionLayout.setVisibility(View.GONE);
        }
    }
}
