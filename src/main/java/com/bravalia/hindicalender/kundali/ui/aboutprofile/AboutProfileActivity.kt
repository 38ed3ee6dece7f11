/*
 * Shows two reports of the selected profile on one screen. It observes the ascendant report, the
 * numero table and errors from one view model, then asks for both reports. The loader hides when
 * the numero table or any error arrives; the ascendant report does not hide it.
 */
package com.bravalia.hindicalender.kundali.ui.aboutprofile

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bravalia.hindicalender.kundali.common.KundaliViewModelFactory
import com.bravalia.hindicalender.kundali.ui.KundaliBaseActivity
import com.bravalia.hindicalender.kundali.ui.KundaliViewModelProvider
import com.panchang.gujaraticalender.R
import databinding.ActivityAboutProfileBinding

/** The selected profile's ascendant report and numero table. */
class AboutProfileActivity : KundaliBaseActivity() {
    /**
     * Lazy, so the view model is first built in onCreate after super.onCreate, and
     * ViewModelProvider returns the same instance after a rotation.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, KundaliViewModelFactory {
            KundaliViewModelProvider.provideAboutProfileViewModel()
        })[AboutProfileViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityAboutProfileBinding = DataBindingUtil.setContentView(this, R.layout.activity_about_profile)
        binding.toolbar.tvTitle.text = getString(R.string.lbl_about_profile)
        binding.toolbar.ivBack.setOnClickListener { onBackPressed() }
        // Each report fills its own included layout, and executePendingBindings applies it
        // immediately.
        viewModel.getAscDetails().observe(this) {
            binding.ascendant.report = it
            binding.ascendant.executePendingBindings()
        }
        viewModel.getNumericTableLiveData().observe(this) {
            binding.loader.visibility = View.GONE
            binding.numero.table = it
            binding.numero.executePendingBindings()
        }
        // Any failure hides the loader and shows the error's message as a toast.
        viewModel.getErrorLiveData().observe(this) {
            binding.loader.visibility = View.GONE
            Toast.makeText(this, it.errorMessage, Toast.LENGTH_LONG).show()
        }
        // Called only after the observers are attached. Because this runs in onCreate, it runs
        // again whenever the activity is recreated, such as after a rotation.
        viewModel.getAscReport()
        viewModel.getNumericTable()
    }
}
