/*
 * Shows a post from the image URI list, description and title passed in its extras; only the first
 * image is loaded, through Glide. Each share button starts a share, then finishes with RESULT_OK
 * and the share type in shareType for the launching screen to read. Closing with the close button
 * or Back ends with no result, which the caller sees as RESULT_CANCELED. attachBaseContext applies
 * the app's chosen language before any view is inflated.
 */
package com.bravalia.hindicalender.dailyshare.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bravalia.hindicalender.Utilis.LocaleHelper
import com.bravalia.hindicalender.Utilis.Utils
import com.bumptech.glide.Glide
import com.panchang.gujaraticalender.R

/**
 * A post's picture full screen, with its text. Sharing it to WhatsApp or Facebook returns the
 * share type, so that the list can count the share.
 */
class FullScreenImageViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_image_view)
        val images = intent.getStringArrayListExtra("URI_LIST_DATA")
        val desc = intent.getStringExtra("desc")
        findViewById<TextView>(R.id.tv_full_desc).text = desc
        // A missing or empty list leaves the image view empty.
        images?.firstOrNull()?.let { Glide.with(this).load(it).into(findViewById<ImageView>(R.id.iv_full_image)) }
        findViewById<ImageView>(R.id.iv_full_close).setOnClickListener { finish() }
        findViewById<TextView>(R.id.bt_full_whatsapp).setOnClickListener {
            // title may be null here. A null description is sent as empty text.
            Utils.shareOnWhatsapp(this, intent.getStringExtra("title"), desc ?: "", null, 0)
            shared(ShareConstants.whatsappType())
        }
        findViewById<TextView>(R.id.bt_full_facebook).setOnClickListener {
            Utils.shareOnFacebook(this, desc ?: "", null)
            shared(ShareConstants.facebookType())
        }
    }

    private fun shared(type: Int) {
        // The activity ends right after the share starts, so the user returns to the list rather
        // than to this screen.
        setResult(Activity.RESULT_OK, Intent().putExtra("shareType", type))
        finish()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }
}
