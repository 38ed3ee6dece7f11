/*
 * Reads what a laid-out screen shows, for assertions in the kundali tests. texts() walks a view
 * tree depth first in child order, so texts(row)[0] is the text of the first TextView in a row.
 * rows() makes a RecyclerView bind its rows before they are read.
 */
package com.bravalia.hindicalender.kundali

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

/** What a kundali screen shows: its texts, its pager's pages, and its list rows laid out. */
object KundaliViews {
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** The text of a view on the pager's page (a ViewPager2 tags its fragments "f" + position); "" until it shows. */
    fun pageText(activity: FragmentActivity, page: Int, id: Int) =
        activity.supportFragmentManager.findFragmentByTag("f$page")?.view?.findViewById<TextView>(id)?.text?.toString() ?: ""

    fun rows(list: RecyclerView): List<View> {
        // A RecyclerView creates view holders only during layout, so it is measured and laid out
        // at 1080 by 4000 pixels. Positions that are not laid out inside that area have no holder,
        // and mapNotNull drops them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
    }
}
