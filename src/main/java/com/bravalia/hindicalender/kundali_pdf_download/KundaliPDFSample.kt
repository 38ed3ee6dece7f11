/*
 * Shows a fixed sample of what the kundali PDF contains, before it is bought. The toolbar shows
 * the sample title and its back arrow acts as the system back. No data is loaded; the content
 * comes from the activity_kundali_pdfsample layout.
 */
package com.bravalia.hindicalender.kundali_pdf_download

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.bravalia.hindicalender.kundali.ui.KundaliBaseActivity
import com.panchang.gujaraticalender.R
import databinding.ActivityKundaliPdfsampleBinding

/** What the kundali PDF holds, shown before buying it. */
class KundaliPDFSample : KundaliBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityKundaliPdfsampleBinding = DataBindingUtil.setContentView(this, R.layout.activity_kundali_pdfsample)
        binding.toolbar.tvTitle.text = getString(R.string.lbl_sample)
        binding.toolbar.ivBack.setOnClickListener { onBackPressed() }
    }
}
