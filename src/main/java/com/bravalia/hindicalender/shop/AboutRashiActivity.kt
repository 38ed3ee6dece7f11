/*
 * Shows a tabbed pager whose tab labels come from a string array resource, topped by a toolbar
 * whose title can change, with a confirmation dialog guarding every way out. onCreate inflates the
 * layout through data binding before setupViews, because setupViews reads binding. Both the
 * toolbar back icon and the system back key go through showExitDialog, and only its "yes" button
 * finishes the activity.
 */
package com.bravalia.hindicalender.shop

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bravalia.hindicalender.Utilis.LocaleHelper
import com.bravalia.hindicalender.kundali.ui.matchprofile.ChooseProfilesFragment
import com.panchang.gujaraticalender.R
import adapters.DoshaPagerAdapter
import adapters.PageChangeCallback
import databinding.ActivityAboutRashiBinding

class AboutRashiActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAboutRashiBinding
    private lateinit var mAdapter: DoshaPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_about_rashi)
        setupViews()
        LocaleHelper.onAttach(this)
    }

    private fun setupViews() {
        mAdapter = DoshaPagerAdapter(this)
        val tabs: Array<String> =
            resources.getStringArray(R.array.aboutRashi)
        // The same array feeds the adapter and the tab labels, so each position passed to
        // configureTab indexes the list the adapter was given.
        mAdapter.setItems(tabs.asList())
        binding.viewPager.adapter = mAdapter
        binding.viewPager.registerOnPageChangeCallback(PageChangeCallback())
        // attach must run after the pager's adapter is set, since TabLayoutMediator throws if
        // ViewPager2 has no adapter; the lambda then labels each tab.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tabs, tab, position)
        }.attach()

        updateTitle()
        bindBackButton()
    }

    private fun configureTab(tabs: Array<String>, tab: TabLayout.Tab, position: Int) {
        tab.text = tabs[position]
        Log.e("adprofile", "tab")
    }

    private fun bindBackButton() {
        binding.toolbar.ivBack.setOnClickListener { showExitDialog() }
    }

    private fun closeScreen() {
        finish()
    }

    /**
     * super is not called, so back never closes the screen directly; it only opens the dialog.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    private fun showExitDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        // With cancelable false, tapping outside or pressing back does not dismiss the dialog, so
        // a button must be chosen.
        builder.setMessage(getString(R.string.exit_msg))
            .setCancelable(false).setPositiveButton(getString(R.string.lbl_yes))
            { _, _ -> closeScreen() }
            .setNegativeButton(getString(R.string.lbl_no))
            { di, i -> onExitCancelled(di, i) }
        val dialog: Dialog = builder.create()
        if (!isFinishing) dialog.show() // Show dialog only if activity is not finishing
    }

    private fun onExitCancelled(dialog: DialogInterface, i: Int) {
        // Cancelling only dismisses the dialog; the activity stays open.
        dialog.cancel()
    }

    private fun updateTitle() {
        binding.toolbar.tvTitle.text = getString(R.string.know_your_rashi)

        // Runs on every back stack change, after the default title has been set above.
        supportFragmentManager.addOnBackStackChangedListener { updateTitleForFragment(this) }
    }

    private fun updateTitleForFragment(activity: AboutRashiActivity) {
        // Only a ChooseProfilesFragment in that container changes the title; any other fragment,
        // or none, leaves it unchanged rather than restoring the default.
        when (activity.supportFragmentManager.findFragmentById(R.id.lyt_match_profile)) {
            is ChooseProfilesFragment -> {
                binding.toolbar.tvTitle.text = resources.getString(R.string.match_profile)
            }
        }
    }
}
