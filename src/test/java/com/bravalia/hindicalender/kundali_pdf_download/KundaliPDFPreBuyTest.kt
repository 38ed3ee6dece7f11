/*
 * Tests buying and downloading the kundali PDF. KundaliPDFPreBuy starts a purchase on confirm, and
 * only an approved "kundali_pdf" purchase sets isPDFPreBuy and opens KundaliPDFDownloadFragment,
 * passing the "from" extra on. Without that flag, the download screen sends the user back to the
 * pre-buy screen. With it, the screen saves a PDF for the selected profile, which
 * DownloadedPDFActivity lists and opens through a content URI. Storage permissions and an
 * ANDROID_ID are set before each test, and BillingClient.reset() runs after each one.
 */
package com.bravalia.hindicalender.kundali_pdf_download

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.bravalia.hindicalender.Utilis.PreferenceUtills
import com.bravalia.hindicalender.kundali.KundaliTestData
import com.bravalia.hindicalender.kundali.KundaliTestData.await
import com.bravalia.hindicalender.kundali.KundaliViews
import com.panchang.gujaraticalender.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.Host
import testsupport.ServerRule

@RunWith(RobolectricTestRunner::class)
class KundaliPDFPreBuyTest {
    @get:Rule
    val server = ServerRule()

    @Before
    fun grant() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Settings.Secure returns this ANDROID_ID to any code that reads it during the test.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    }

    @After
    fun forget() = BillingClient.reset()

    private fun buy(): KundaliPDFPreBuy {
        val activity = Robolectric.buildActivity(KundaliPDFPreBuy::class.java, Intent().putExtra("from", "shop")).setup().get()
        activity.findViewById<View>(R.id.btn_confirm).performClick()
        return activity
    }

    @Test
    fun thePdfIsUnpaidUnlessBought() {
        val activity = buy()

        // The confirm button becoming visible again marks the end of the unapproved purchase
        // attempt.
        await("the purchase over") { activity.findViewById<View>(R.id.btn_confirm).visibility == View.VISIBLE }
        assertFalse(PreferenceUtills.getInstance(activity).isPDFPreBuy)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aBoughtPdfOpensTheDownloadScreen() {
        // The approval is set before the screen starts, so the purchase started by confirm
        // succeeds.
        BillingClient.approvePurchase("kundali_pdf")
        val activity = buy()

        // peekNextStartedActivity leaves the intent queued, so the nextStartedActivity call that
        // follows still returns it.
        await("the download screen") { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(KundaliPDFDownloadFragment::class.java.name, next.component!!.className)
        assertEquals("shop", next.getStringExtra("from"))
        assertTrue(PreferenceUtills.getInstance(activity).isPDFPreBuy)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theDownloadScreenNeedsThePurchase() {
        val activity = Robolectric.buildActivity(KundaliPDFDownloadFragment::class.java).setup().get()

        // Without isPDFPreBuy, the download screen finishes at once and starts the pre-buy screen.
        assertTrue(activity.isFinishing)
        assertEquals(KundaliPDFPreBuy::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aDownloadedPdfIsListedAndOpens() {
        Host.freshFileProvider()
        // Setting isPDFPreBuy directly skips the purchase flow.
        PreferenceUtills.getInstance(null).setPDFPreBuy(true)
        val asha = KundaliTestData.store(KundaliTestData.profile("Asha", "female", 15, 8, 1990), selected = true)
        val download = Robolectric.buildActivity(KundaliPDFDownloadFragment::class.java).setup().get()
        await("Asha chosen") { download.findViewById<TextView>(R.id.btn_profile).text.toString() == "Asha" }

        download.findViewById<View>(R.id.btn_download).performClick()
        // The file name joins the profile name and its stored id, so an id of 1 gives
        // Kundali_Asha_1.pdf.
        val name = "Kundali_Asha_${asha.id}.pdf"
        await("the PDF saved") { download.findViewById<TextView>(R.id.tv_status).text.toString() == download.getString(R.string.lbl_pdf_saved, name) }

        val list = Robolectric.buildActivity(DownloadedPDFActivity::class.java).setup().get()
        // rows() binds the tiles, and each tile's first text must be the file name.
        val tiles = KundaliViews.rows(list.findViewById<RecyclerView>(R.id.pdf_recycler_view))
        assertEquals(listOf(name), tiles.map { KundaliViews.texts(it)[0] })
        tiles[0].performClick()
        val view = shadowOf(list).nextStartedActivity
        // The PDF is opened by an ACTION_VIEW intent whose URI comes from the app's fileprovider
        // authority.
        assertEquals(listOf(Intent.ACTION_VIEW, "application/pdf", "com.panchang.gujaraticalender.fileprovider"),
            listOf(view.action, view.type, view.data!!.authority))
        val bytes = java.io.File(Environment.getExternalStorageDirectory(), "Download/Bharath_PDF/$name").readBytes()
        // %PDF-1.4 is the PDF header, and "(Kundali of Asha) Tj" is a PDF text-showing operator
        // with its string, so the saved file must contain a page naming Asha.
        assertTrue(String(bytes, Charsets.US_ASCII).run { startsWith("%PDF-1.4") && contains("(Kundali of Asha) Tj") })
    }
}
