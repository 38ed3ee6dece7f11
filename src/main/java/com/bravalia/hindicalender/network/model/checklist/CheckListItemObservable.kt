/*
 * Holds one checklist entry for data binding: its text and its ticked state.
 */
package com.bravalia.hindicalender.network.model.checklist

import androidx.databinding.BaseObservable

/** One entry of the checklist being edited: its text and whether it is ticked. */
class CheckListItemObservable(text: String = "", checked: Boolean = false) : BaseObservable() {
    var text: String = text
        set(value) {
            field = value
            // notifyChange refreshes every binding on this item, not only the one showing text.
            notifyChange()
        }

    var isChecked: Boolean = checked
        set(value) {
            field = value
            notifyChange()
        }
}
