/*
 * A vertical LinearLayout that inflates its layout into itself, with the two-argument constructor
 * that the XML inflater calls. Callers pass Kotlin lambdas, each run on every tap of its button.
 * hide drops the banner from the layout.
 */
package com.bravalia.hindicalender.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.panchang.gujaraticalender.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The home screen's update banner: a note with a later (left) and an update (right) button. */
public class UpdateBannerView extends LinearLayout {

    public UpdateBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_update_banner, this, true);
    }

    public void setLeftButtonAction(Function0<Unit> action) {
        // A later call replaces the earlier action. A null action fails when the button is tapped.
        findViewById(R.id.update_later).setOnClickListener(v -> action.invoke());
    }

    public void setRightButtonAction(Function0<Unit> action) {
        findViewById(R.id.update_now).setOnClickListener(v -> action.invoke());
    }

    public void hide() {
        setVisibility(GONE);
    }
}
