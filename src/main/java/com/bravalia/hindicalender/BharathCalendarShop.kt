/*
 * Shows a web page inside a WebView under the shared toolbar. onCreate binds the layout, turns on
 * JavaScript and loads the "url" extra; without that extra nothing is loaded. Back first walks the
 * page history and leaves the screen only when no earlier page is left.
 */
package com.bravalia.hindicalender

import android.os.Bundle
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.bravalia.hindicalender.kundali.ui.KundaliBaseActivity
import com.panchang.gujaraticalender.R
import databinding.ActivityBharathCalendarShopBinding

/** The Bhakti store: the web page given as the "url" extra. */
class BharathCalendarShop : KundaliBaseActivity() {
    private lateinit var binding: ActivityBharathCalendarShopBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bharath_calendar_shop)
        binding.toolbar.tvTitle.text = getString(R.string.lbl_bhakti_shop)
        binding.toolbar.ivBack.setOnClickListener { onBackPressed() }
        binding.webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to a
        // browser.
        binding.webView.webViewClient = WebViewClient()
        intent.getStringExtra("url")?.let { binding.webView.loadUrl(it) }
    }

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }
}
