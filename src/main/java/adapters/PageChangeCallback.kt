package adapters

import androidx.viewpager2.widget.ViewPager2

/** The tab screens' page-change callback. */
open class PageChangeCallback : ViewPager2.OnPageChangeCallback()
