/*
 * Shows one day's panchang as three swipeable share cards and sends a card image to an app the
 * user picks. A single mutable Calendar holds the selected day. The intent extra, the
 * previous/next arrows, the date picker and the today button change it and ask PanchangViewModel
 * to load that date. Results arrive only through the view model's LiveData, whose observer binds
 * the layout, wraps the data in PanchangShareData, rebuilds the three-fragment pager and refreshes
 * the today button. A ShareCallback given to each card fragment takes a bitmap and opens a bottom
 * sheet of share targets found at creation; loading is limited to 2023 and 2024.
 */
package com.bravalia.hindicalender.panchangshare

import android.app.DatePickerDialog
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.res.ClickHandler
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bravalia.hindicalender.Utilis.Analytics
import com.bravalia.hindicalender.Utilis.LocaleHelper
import com.bravalia.hindicalender.Utilis.Utils
import com.bravalia.hindicalender.panchang.PanchangBeen
import com.bravalia.hindicalender.panchang.PanchangViewModel
import com.bravalia.hindicalender.panchang.ShareAdapter
import com.panchang.gujaraticalender.R
import adapter.PanchangPagerAdapter
import callbacks.PanchangCallback
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import databinding.ActivityPanchangShareBinding
import databinding.PanchangShareBottomSheetBinding

class PanchangShare : AppCompatActivity(), ClickHandler, DatePickerDialog.OnDateSetListener {

    /**
     * The day on screen. Navigation and the date picker change it, the today button replaces it,
     * and the observer and share actions read whatever it holds when they run.
     */
    var calendar: Calendar = Calendar.getInstance()
    lateinit var mBinding: ActivityPanchangShareBinding
    lateinit var mAdapter:PanchangPagerAdapter
    private val handler = Handler()
    lateinit var panchangShareData: PanchangShareData;
    /**
     * Set in initSliderCallbacks, which onCreate runs before observing, because setupSlider passes
     * these to the fragments and reading an uninitialized lateinit throws.
     */
    private lateinit var sliderCallback:PanchangSlideOneFragment.ShareCallback
    private lateinit var sliderCallback2:PanchangSlideTwoFragment.ShareCallback
    private lateinit var sliderCallback3:PanchangSlideThreeFragment.ShareCallback

    /**
     * Last bitmap handed back by a card; the share sheet itself uses the bitmap passed to
     * showShareSheet.
     */
    var shareBitmap: Bitmap? = null
    private lateinit var viewModel: PanchangViewModel
    /**
     * Labels for the share sheet grid, in display order; the when in showShareSheet matches on
     * these exact strings.
     */
    private val shareTargets = mutableListOf<String>()


    /**
     * Adds two labels each for WhatsApp, Facebook and Instagram when installed, one each for the
     * other apps, and always "Others" last. With only WhatsApp installed the list is Whatsapp,
     * Whatsapp Status, Others. It is called once from onCreate, and a second call would append
     * duplicates.
     */
    private fun addShareTargets() {

        // Check if WhatsApp is installed
        if (Utils.isPackageInstalled(this, "com.whatsapp")) {
            shareTargets.add("Whatsapp")
            shareTargets.add("Whatsapp Status")
        }

        // Check if Facebook is installed
        if (Utils.isPackageInstalled(this, "com.facebook.katana")) {
            shareTargets.add("Facebook")
            shareTargets.add("Facebook Story")
        }

        // Check if Instagram is installed
        if (Utils.isPackageInstalled(this, "com.instagram.android")) {
            shareTargets.add("Instagram")
            shareTargets.add("Instagram Story")
        }

        //Check if Telegram is installed
        if (Utils.isPackageInstalled(this, "org.telegram.messenger")) {
            shareTargets.add("Telegram")
        }

        //Check if ShareChat is installed
        if (Utils.isPackageInstalled(this, "in.mohalla.sharechat")) {
            shareTargets.add("ShareChat")
        }
        //Check if Koo is installed
        if (Utils.isPackageInstalled(this, "com.koo.app")) {
            shareTargets.add("Koo")
        }

        //Check if Kutumb is installed
        if (Utils.isPackageInstalled(this, "com.kutumb.android")) {
            shareTargets.add("Kutumb")
        }

        // Always add others Here
        shareTargets.add("Others")
    }


    private fun initViewModel() {
        // Scoped to this activity, so the same view model instance survives configuration changes.
        viewModel = ViewModelProvider(this)[PanchangViewModel::class.java]
        // Optional date in yyyy-MM-dd form; if it is missing or fails to parse, calendar stays at
        // the current date and time. On success the time becomes midnight, because the pattern has
        // no time fields.
        intent.getStringExtra("panchang_share")?.let {
            val format = SimpleDateFormat("yyyy-MM-dd")
            try {
                val date = format.parse(it)
                calendar.time = date
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
    }

    private fun setupSlider() {
        // Until the first non-null panchang arrives there is no data for the cards, so the pager
        // is skipped and only the date label is set.
        if (this::panchangShareData.isInitialized) {
            val fragmentList: MutableList<Fragment> = ArrayList()

            val slideOne = PanchangSlideOneFragment.newInstance(sliderCallback,panchangShareData)
            fragmentList.add(slideOne)
            val slideTwo = PanchangSlideTwoFragment.newInstance(sliderCallback2,panchangShareData)
            fragmentList.add(slideTwo)
            val slideThree = PanchangSlideThreeFragment.newInstance(sliderCallback3,panchangShareData)
            fragmentList.add(slideThree)

            // A new adapter and three new fragments are built on every emission, so the cards show
            // the latest PanchangShareData.
            mAdapter = PanchangPagerAdapter(supportFragmentManager, fragmentList)
            mBinding.viewPager.adapter = mAdapter
            mBinding.viewPager.clipToPadding = false
        }

        // Formats the selected day as day and short month in the persisted app language.
        mBinding.tvDate.text = Utils.getStringByCalendar(calendar, "dd MMM", LocaleHelper.getPersistedData(this));
    }

    private fun initSliderCallbacks() {
        // All three callbacks store the bitmap and open the share sheet; the second and third take
        // a nullable bitmap and do nothing on null.
        sliderCallback = object : PanchangSlideOneFragment.ShareCallback {
            override fun onShare(bitmap: Bitmap) {
                shareBitmap = bitmap
                showShareSheet(bitmap)
            }
        }
        sliderCallback2 = object : PanchangSlideTwoFragment.ShareCallback {
            override fun onShare(bitmap: Bitmap?) {
                if (bitmap != null) {
                    shareBitmap = bitmap
                    showShareSheet(bitmap)
                }
            }
        }
        sliderCallback3 = object : PanchangSlideThreeFragment.ShareCallback {
            override fun onShare(bitmap: Bitmap?) {
                if (bitmap != null) {
                    shareBitmap = bitmap
                    showShareSheet(bitmap)
                }
            }
        }
    }

    private fun observePanchang() {
        // Every emission, null included, is bound to the layout, but only a non-null value
        // replaces panchangShareData, so after a null the pager is rebuilt from the previous data.
        viewModel.panchangLiveData.observe(this, Observer {
            mBinding.setPanchang(it)
            it?.let {
                // Besides the bean's fields, the activity's calendar is passed in as well.
                panchangShareData =
                    PanchangShareData(
                        it.date,
                        it.sunrise,
                        it.sunset,
                        it.tithi,
                        it.nakshatra,
                        it.yoga,
                        it.karana,
                        it.rahuKalam,
                        it.gulikaiKalam,
                        it.chandramasa,
                        it.moonsign,
                        calendar,
                        it.paksha
                    )
            }
            // Runs after panchangShareData is replaced so the pager gets the new values; the today
            // button is refreshed because calendar may have moved.
            setupSlider()
            setupTodayButton()
        })
    }

    /**
     * Builds a fresh bottom sheet for each share, showing shareTargets in a 4-column grid. Tapping
     * a label runs its branch and then closes the sheet.
     */
    private fun showShareSheet(bitmap: Bitmap) {

        val dialog = BottomSheetDialog(this)
        val sheetBinding = DataBindingUtil.inflate<PanchangShareBottomSheetBinding>(
            LayoutInflater.from(this),
            R.layout.panchang_share_bottom_sheet,
            null,
            false
        )


        sheetBinding.shareList.layoutManager = GridLayoutManager(this, 4)
        sheetBinding.shareList.adapter = ShareAdapter(this,{

            when (it) {
                "Whatsapp" -> {
                    Analytics.getInstance().logClick(0, "fa_whatsapp_share_click")
                    // Most branches call shareToAppsPanchangShare with title text, a whitespace
                    // string, the target label and a date string from calendar. trimIndent drops
                    // the blank first and last lines and the five-space indent, so the text
                    // becomes two newlines followed by the panchang title.
                    Utils.shareToAppsPanchangShare(
                        this@PanchangShare,
                        bitmap,
                        ("\n     \n     \n     " + getString(R.string.panchang) + "\n     ").trimIndent(),
                        "     \n     \n     ",
                        "Whatsapp",
                        Utils.getCurrentDateString(
                            calendar
                        )
                    )
                }

                "Kutumb" -> {
                    Analytics.getInstance().logClick(0, "fa_kutumb_share_click")
                    Utils.shareToAppsPanchangShare(
                        this@PanchangShare,
                        bitmap,
                        ("\n     \n     \n     " + getString(R.string.panchang) + "\n     ").trimIndent(),
                        "     \n     \n     ",
                        "Kutumb",
                        Utils.getCurrentDateString(calendar)
                    )
                }

                "Whatsapp Status" -> {
                    Analytics.getInstance().logClick(0, "fa_whatstapp_status_click")
                    // Handle here Whatsapp Status share
                    Utils.shareToApps(
                        this@PanchangShare,
                        bitmap,
                        ("\n     \n     \n     " + getString(R.string.panchang) + "\n     ").trimIndent(),
                        "     \n     \n     ",
                        "Whatsapp"
                    )
                }

                "Facebook" -> {
                    Analytics.getInstance().logClick(0, "fa_facebook_share_click")
                    Utils.shareToAppsPanchangShare(
                        this@PanchangShare,
                        bitmap,
                        ("\n     \n     \n     " + getString(R.string.panchang) + "\n     ").trimIndent(),
                        "     \n     \n     ",
                        "Facebook",
                        Utils.getCurrentDateString(calendar)
                    )
                }

                "Facebook Story" -> {
                    Analytics.getInstance().logClick(0, "fa_facebook_story_click")
                    //handle here facebook story
                    Utils.shareToAppsPanchangShare(
                        this@PanchangShare,
                        bitmap,
                        ("\n     \n     \n     " + getString(R.string.panchang) + "\n     ").trimIndent(),
                        "     \n     \n     ",
                        "Facebook",
                         Utils.getCurrentDateString(calendar)
                   )

                }

                "Instagram" -> {
                    Analytics.getInstance().logClick(0, "fa_instagram_share_click")
                    Utils.shareToAppsPanchangShare(
                        this@PanchangShare,
                        bitmap,
                        ("\n     \n     \n     " + getString(R.string.panchang) + "\n     ").trimIndent(),
                        "     \n     \n     ",
                        "Instagram",
                        Utils.getCurrentDateString(calendar)
                    )
                }

                "Instagram Story" -> {
                    Analytics.getInstance().logClick(0, "fa_instagram_story_click")
                    //handle here instagram story
                    Utils.shareToAppsPanchangShare(
                        this@PanchangShare,
                        bitmap,
                        ("\n     \n     \n     " + getString(R.string.panchang) + "\n     ").trimIndent(),
                        "     \n     \n     ",
                        "Instagram",
                        Utils.getCurrentDateString(calendar)
                    )
                }

                "Facebook Lite" -> {

                }

                "Others" -> {
                    Analytics.getInstance().logClick(0, "fa_other_share_click")
                    // Hands the title and bitmap to shareLink without naming a target app.
                    Utils.shareLink(
                        this@PanchangShare,
                        getString(R.string.panchang),
                        bitmap
                    )
                }

                "Telegram" -> {
                    Analytics.getInstance().logClick(0, "fa_telegram_share_click")
                    //handle here telegram
                    Utils.shareToApps(
                        this@PanchangShare,
                        bitmap,
                        ("\n     \n     \n     " + getString(R.string.panchang) + "\n     ").trimIndent(),
                        "     \n     \n     ",
                        "Telegram"
                    )
                }

                "ShareChat" -> {
                    Analytics.getInstance().logClick(0, "fa_sharechat_share_click")
                    //handle here sharechat
                    Utils.shareToAppsPanchangShare(
                        this@PanchangShare,
                        bitmap,
                        ("\n     \n     \n     " + getString(R.string.panchang) + "\n     ").trimIndent(),
                        "     \n     \n     ",
                        "ShareChat",
                        Utils.getCurrentDateString(calendar)
                    )
                }

                "Koo" -> {
                    Analytics.getInstance().logClick(0, "fa_koo_share_click")
                    //handle here koo
                    Utils.shareToAppsPanchangShare(
                        this@PanchangShare,
                        bitmap,
                        ("\n     \n     \n     " + getString(R.string.panchang) + "\n     ").trimIndent(),
                        "     \n     \n     ",
                        "Koo",
                        Utils.getCurrentDateString(calendar)
                    )
                }
            }
            // Runs for every tapped label, including labels that no branch matches.
            dialog.dismiss()
       },
       shareTargets
        )

        sheetBinding.closeButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(sheetBinding.root)
        dialog.show()

    }

    private fun showDatePicker() {
        // A new Calendar rather than the field, so the picker always opens on today and not on the
        // selected day.
        val calendar = Calendar.getInstance()
        val dialog = DatePickerDialog(
            this,
            this,
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DATE]
        )
        // Bounds come from Utils, and onDateSet separately drops any year other than 2023 and
        // 2024.
        dialog.datePicker.minDate = Utils.getMinCalendar().timeInMillis
        dialog.datePicker.maxDate = Utils.getMaxCalendar().timeInMillis
        dialog.show()
    }

    /**
     * Called from onCreate and after each emission. When the selected day differs from today,
     * compared as dd-MM-yyyy strings, the button is shown and, if it has no text yet, labelled
     * with Utils.getCurrentDay(). Otherwise it is INVISIBLE, so its space in the layout stays.
     */
    private fun setupTodayButton() {
        val tvDay = mBinding.tvToday
        val setCalendar = Utils.getStringByCalendar(calendar, "dd-MM-yyyy")
        val currentCalendar = Utils.getStringByCalendar(Calendar.getInstance(), "dd-MM-yyyy")
        if (setCalendar != currentCalendar) {
            if (tvDay.text.isEmpty()) tvDay.text = Utils.getCurrentDay().toString() + ""
            tvDay.visibility = View.VISIBLE
        } else {
            tvDay.visibility = View.INVISIBLE
        }

        // Each call sets a new listener that replaces the previous one.
        tvDay.setOnClickListener {
            // Replaces the field with a new instance set to now.
            calendar = Calendar.getInstance()
            loadPanchangForDate()
        }
    }

    private fun loadPanchangForDate() {
        // Only these two years are loaded. The callback ignores the result because the observer in
        // observePanchang updates the UI.
        if (calendar[Calendar.YEAR] == 2023 || calendar[Calendar.YEAR] == 2024) {
            viewModel.loadPanchang(
                calendar,
                SilentPanchangCallback()
            )
        } else {
            // Outside the supported years: step the date back into range
            if (calendar[Calendar.YEAR] < 2023) {
                // Nothing is loaded in this branch; the date moves one day back toward the range.
                // Pressing previous on 1 Jan 2023 gives 31 Dec 2022, and this adds a day to return
                // to 1 Jan 2023.
                Analytics.getInstance().logClick(0, "fa_panchang_old_year_needed")
                calendar.add(Calendar.DATE, 1)
            } else {
                Analytics.getInstance().logClick(0, "fa_panchang_new_year_needed")
                // Likewise, next on 31 Dec 2024 gives 1 Jan 2025, which is stepped back to 31 Dec
                // 2024.
                calendar.add(Calendar.DATE, -1)
            }
        }
    }

    /**
     * Ignores both success and failure; results reach the screen through panchangLiveData instead.
     */
    class SilentPanchangCallback : PanchangCallback {
        override fun onSuccess(been: PanchangBeen) {}
        override fun onFail(e: Throwable) {}
    }

    /**
     * Same empty behaviour, used for the first load in onCreate.
     */
    class NoopPanchangCallback : PanchangCallback {
        override fun onSuccess(been: PanchangBeen) {}
        override fun onFail(e: Throwable) {}
    }


    /**
     * Previous and next step one day only while the year is 2023 or 2024 and then load; a step
     * that leaves the range is undone in loadPanchangForDate.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        when {

            v.id == R.id.iv_prev -> {
                if (calendar[Calendar.YEAR] == 2023 || calendar[Calendar.YEAR] == 2024) {
                    calendar.add(Calendar.DATE, -1)
                    loadPanchangForDate()
                }
            }

            v.id == R.id.iv_next -> {
                if (calendar[Calendar.YEAR] == 2023 || calendar[Calendar.YEAR] == 2024) {
                    calendar.add(Calendar.DATE, 1)
                    loadPanchangForDate()
                }
            }

            v.id == R.id.iv_back -> {
                onBackPressed()
            }

            v.id == R.id.tv_date -> {
                showDatePicker()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            mBinding = DataBindingUtil.setContentView(this, R.layout.activity_panchang_share)
            mBinding.setClickHandler(this);
            // Order matters: the callbacks must exist before the observer can call setupSlider,
            // and initViewModel must parse the intent date before the first load reads calendar.
            initSliderCallbacks()
            initViewModel()
            // calendar already holds the intent date here, so the today button shows at once when
            // that date is not today.
            setupTodayButton()
            observePanchang()
            viewModel.loadPanchang(
                calendar,
                NoopPanchangCallback()
            )
            // Fills the share list once; the share sheet reads it only when a card opens it.
            addShareTargets()
    }


    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        if (year == 2023 || year == 2024) {
            // Calendar.set(year, month, day) keeps the current time of day. The picker's month is
            // zero-based, the same as Calendar's, and picks outside 2023 and 2024 are ignored.
            calendar[year, month] = dayOfMonth
            loadPanchangForDate()
        }
    }

}
