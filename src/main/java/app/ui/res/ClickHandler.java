package app.ui.res;

import android.view.View;

/** The clicks that a screen's layout hands to it (the binding variable clickHandler). */
public interface ClickHandler {
    void onClick(View view);
}
