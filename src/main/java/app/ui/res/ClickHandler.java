/*
 * Receives clicks routed by layouts, with the view that was clicked.
 */
package app.ui.res;

import android.view.View;

/** Takes the clicks that a layout binds with {@code @{clickHandler::onClick}}. */
public interface ClickHandler {
    void onClick(View view);
}
