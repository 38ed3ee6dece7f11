package app.ui.res

import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.panchang.gujaraticalender.R

/** Base of the screens that show interstitials: it holds the interstitial that AdManager loaded for it. */
open class AdHostActivity : AppCompatActivity() {
    var interstitialAd: InterstitialAd? = null

    /**
     * Whether every asked permission was granted; when one was refused, a note says the screen
     * works without it, and its button runs onConfirm.
     */
    fun handlePermissionResult(permissions: Array<String>, grantResults: IntArray, onConfirm: DialogInterface.OnClickListener): Boolean {
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (!granted && !isFinishing) {
            AlertDialog.Builder(this).setMessage(R.string.home_permission_denied)
                .setPositiveButton(android.R.string.ok, onConfirm).show()
        }
        return granted
    }

    /** Whether a permission was refused (the reverse of handlePermissionResult, with its note). */
    fun checkPermissionResult(permissions: Array<String>, grantResults: IntArray, onConfirm: DialogInterface.OnClickListener): Boolean =
        !handlePermissionResult(permissions, grantResults, onConfirm)
}
