/*
 * Receives a tutorial target view with its DayInfo and three position indices.
 */
package com.bravalia.hindicalender.calendar;

import android.view.View;

import model.DayInfo;

public interface OnTutorialTargetListener {
    void showTutorialTarget(final View target, final DayInfo dayInfo, final int section, final int index, final int dayIndex);

}
