package com.bravalia.hindicalender

import android.content.Context
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.bravalia.hindicalender.Utilis.LocaleHelper
import com.panchang.gujaraticalender.R
import databinding.ActivityBharathCalendarShopBinding

/** The shop's web pages: opens the page given as the "url" extra; back goes back in the pages first. */
class BharathCalendarShop : AppCompatActivity() {
    private lateinit var binding: ActivityBharathCalendarShopBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bharath_calendar_shop)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = WebViewClient()
        binding.ivBack.setOnClickListener { finish() }
        intent.getStringExtra("url")?.let { binding.webView.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }
}
