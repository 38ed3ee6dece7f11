/*
 * Checks the shop screen under Robolectric: where each tile leads and with which extras, when the
 * banner shows, and that a report form opens only after its purchase goes through. Purchases are
 * approved up front through BillingClient.approvePurchase and reset after each test, and the paid
 * state is read back from PreferenceUtills.
 */
package com.bravalia.hindicalender.shop

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.android.billingclient.api.BillingClient
import com.bravalia.hindicalender.BharathCalendarShop
import com.bravalia.hindicalender.Utilis.PreferenceUtills
import com.bravalia.hindicalender.kundali.KundaliTestData.await
import com.bravalia.hindicalender.kundali_pdf_download.KundaliPDFPreBuy
import com.panchang.gujaraticalender.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import premium.ProStatusManager
import testsupport.Host

@RunWith(RobolectricTestRunner::class)
class ShopActivityTest {
    @After
    fun forget() = BillingClient.reset()

    @Test
    fun eachTileOpensItsScreen() {
        val shop = Robolectric.buildActivity(ShopActivity::class.java).setup().get()
        // Clicks a tile and takes the activity it started, which removes that activity from the
        // queue so the next call sees only its own.
        fun open(tile: Int): Intent {
            shop.findViewById<View>(tile).performClick()
            return shadowOf(shop).nextStartedActivity
        }

        assertEquals(View.VISIBLE, shop.findViewById<View>(R.id.banner_layout).visibility)
        // Both report tiles open the same pre-buy screen and differ only in the target extra, 0 or
        // 1; the PDF tile passes from set to shop instead.
        open(R.id.layout_know_you).let { assertEquals(listOf(AboutYouPreBuy::class.java.name, 0), listOf(it.component!!.className, it.getIntExtra("target", -1))) }
        open(R.id.layout_know_rashi).let { assertEquals(listOf(AboutYouPreBuy::class.java.name, 1), listOf(it.component!!.className, it.getIntExtra("target", -1))) }
        open(R.id.layout_kundali_pdf).let { assertEquals(listOf(KundaliPDFPreBuy::class.java.name, "shop"), listOf(it.component!!.className, it.getStringExtra("from"))) }
        shop.findViewById<View>(R.id.layout_bhakti_shop).performClick()

        // The web screen that the store tile started is built, and the address last loaded into
        // its WebView is checked.
        val web = Host.next(shop, BharathCalendarShop::class.java)
        assertEquals("https://store.example/", shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun proHidesTheBanner() {
        // Pro status is set before the screen is built, because the banner's visibility is checked
        // right after setup.
        ProStatusManager.getInstance(null).setProStatus(true)
        val shop = Robolectric.buildActivity(ShopActivity::class.java).setup().get()

        assertEquals(View.GONE, shop.findViewById<View>(R.id.banner_layout).visibility)
    }

    @Test
    fun aReportIsSoldBeforeItsFormOpens() {
        val unpaid = Robolectric.buildActivity(AboutYouPreBuy::class.java, Intent().putExtra("target", 1)).setup().get()
        unpaid.findViewById<View>(R.id.btn_buy).performClick()
        // With no approval the purchase does not go through; the buy button showing VISIBLE marks
        // the end of the attempt, after which no form has started and the rashi payment flag is
        // still false.
        await("the purchase over") { unpaid.findViewById<View>(R.id.btn_buy).visibility == View.VISIBLE }
        assertNull(shadowOf(unpaid).nextStartedActivity)
        assertFalse(PreferenceUtills.getInstance(null).isAboutRashiPayment)

        // Approving this product lets the second attempt succeed, which starts the form with
        // target 1 and sets the rashi payment flag.
        BillingClient.approvePurchase("know_your_rashi")
        val buying = Robolectric.buildActivity(AboutYouPreBuy::class.java, Intent().putExtra("target", 1)).setup().get()
        buying.findViewById<View>(R.id.btn_buy).performClick()

        await("the form") { shadowOf(buying).peekNextStartedActivity() != null }
        val form = shadowOf(buying).nextStartedActivity
        assertEquals(listOf(AddProfileKnowAbout::class.java.name, 1), listOf(form.component!!.className, form.getIntExtra("target", -1)))
        assertTrue(PreferenceUtills.getInstance(null).isAboutRashiPayment)
    }
}
