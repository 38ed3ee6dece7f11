/*
 * An activity that lets the user pick a profile and saves that profile's kundali PDF, fetched from
 * KundaliApiService, as a file on external storage. onCreate checks the pre-buy flag first. The
 * screen then shows the selected profile, which the picker dialog can replace. download runs the
 * request and the file write on the IO dispatcher, then reports the file name or the error on the
 * main thread.
 */
package com.bravalia.hindicalender.kundali_pdf_download

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.res.ClickHandler
import com.bravalia.hindicalender.Utilis.PreferenceUtills
import com.bravalia.hindicalender.kundali.common.KundaliViewModelFactory
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.network.KundaliApiService
import com.bravalia.hindicalender.kundali.data.network.models.request.BirthData
import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.safeApiCall
import com.bravalia.hindicalender.kundali.ui.KundaliBaseActivity
import com.bravalia.hindicalender.kundali.ui.KundaliViewModelProvider
import com.bravalia.hindicalender.kundali.ui.profiles.ProfileSelectionFragment
import com.bravalia.hindicalender.kundali.ui.profiles.ProfileViewModel
import com.panchang.gujaraticalender.R
import databinding.FragmentKundaliPdfDownloadBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Downloads the kundali PDF of a profile into Download/Bharath_PDF. Open only once the PDF is
 * bought: otherwise the purchase screen opens instead.
 */
class KundaliPDFDownloadFragment : KundaliBaseActivity(), ClickHandler {
    private lateinit var binding: FragmentKundaliPdfDownloadBinding
    /**
     * The profile the download uses; null until one is selected or picked.
     */
    private var profile: Profile? = null

    private val viewModel by lazy {
        ViewModelProvider(this, KundaliViewModelFactory {
            KundaliViewModelProvider.provideProfileViewModel()
        })[ProfileViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!PreferenceUtills.getInstance(this).isPDFPreBuy()) {
            // The "from" extra is passed on to the purchase screen. finish takes this screen off
            // the back stack, and return skips the setup below.
            startActivity(Intent(this, KundaliPDFPreBuy::class.java).putExtra("from", intent.getStringExtra("from")))
            finish()
            return
        }
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_kundali_pdf_download)
        binding.clickHandler = this
        binding.toolbar.tvTitle.text = getString(R.string.lbl_kundali_pdf)
        binding.toolbar.ivBack.setOnClickListener { onBackPressed() }
        // The null check lets only the first selected profile fill the button, so a later emission
        // never replaces a profile the user picked in the dialog.
        viewModel.selectedProfile.observe(this) { if (profile == null) show(it) }
        viewModel.provideSelectedProfile()
    }

    private fun show(chosen: Profile?) {
        profile = chosen
        // A null profile shows the choose-profile label.
        binding.btnProfile.text = chosen?.name ?: getString(R.string.lbl_choose_profile)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_profile -> ProfileSelectionFragment.newInstance().apply {
                setOnProfileSelectedListener(object : ProfileSelectionFragment.OnProfileSelectedListener {
                    override fun onProfileSelected(profile: Profile) = show(profile)
                })
            }.show(supportFragmentManager, "profile")
            R.id.btn_download -> download()
            R.id.btn_downloaded -> startActivity(Intent(this, DownloadedPDFActivity::class.java))
        }
    }

    private fun download() {
        // Without a profile, a toast asks for one and nothing is downloaded.
        val chosen = profile ?: return Toast.makeText(this, R.string.ad_profile_to_continue, Toast.LENGTH_SHORT).show()
        binding.loader.visibility = View.VISIBLE
        lifecycleScope.launch {
            // The network call and the file write run on Dispatchers.IO. safeApiCall returns an
            // Either, which is matched below once the loader is hidden.
            val result = withContext(Dispatchers.IO) {
                safeApiCall {
                    val bytes = KundaliApiService.create().kundaliPdf(BirthData.of(chosen)).bytes()
                    val dir = File(Environment.getExternalStorageDirectory().path + "/Download/Bharath_PDF/")
                    dir.mkdirs()
                    // Each run of characters other than letters and digits in the name becomes one
                    // underscore, and the id ends the name. For example, "Ram Kumar" with id 5 is
                    // saved as Kundali_Ram_Kumar_5.pdf. writeBytes replaces any earlier file of
                    // that name.
                    File(dir, "Kundali_" + chosen.name.orEmpty().replace(Regex("[^A-Za-z0-9]+"), "_") + "_" + chosen.id + ".pdf")
                        .apply { writeBytes(bytes) }
                }
            }
            binding.loader.visibility = View.GONE
            // On the main thread, a saved file's name goes into tvStatus and an error's message
            // goes into a long toast.
            when (result) {
                is Either.Right -> binding.tvStatus.text = getString(R.string.lbl_pdf_saved, result.response.name)
                is Either.Left -> Toast.makeText(this@KundaliPDFDownloadFragment, result.error.errorMessage, Toast.LENGTH_LONG).show()
            }
        }
    }
}
