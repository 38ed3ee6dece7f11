/*
 * Gives the ad-showing screens a slot for their interstitial, plus two shared helpers. The first
 * is a Google sign-in flow that keeps one pending callback between signInWithGoogle and
 * onActivityResult and delivers it once. The second is a permission-result check that shows a
 * refusal note.
 */
package app.ui.res

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.panchang.gujaraticalender.R

/** Base of the screens that show interstitials: it holds the interstitial that AdManager loaded for it. */
open class AdHostActivity : AppCompatActivity() {
    /**
     * The ad code fills this with a loaded interstitial, and InterstitialFullScreenCallback sets
     * it back to null once the ad closes or fails to show.
     */
    var interstitialAd: InterstitialAd? = null

    /** The outcome of a Google sign-in. */
    interface GoogleSignInCallback {
        fun onSuccess(account: GoogleSignInAccount?)
        fun onFail(throwable: Throwable)
    }

    /**
     * The callback of the sign-in in progress. Calling signInWithGoogle again before the result
     * replaces it, so only the newer caller hears the result.
     */
    private var googleSignInCallback: GoogleSignInCallback? = null

    /** Opens Google's sign-in; the callback hears the account, or why there is none (e.g. cancelled). */
    fun signInWithGoogle(callback: GoogleSignInCallback, serverClientId: String) {
        googleSignInCallback = callback
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
        startActivityForResult(GoogleSignIn.getClient(this, options).signInIntent, GOOGLE_SIGN_IN)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GOOGLE_SIGN_IN) {
            // A result with no pending callback is ignored. Clearing the callback before calling
            // it means a repeated result cannot reach the same caller twice.
            val callback = googleSignInCallback ?: return
            googleSignInCallback = null
            try {
                // getResult throws ApiException when the intent carries no account, for example
                // after a cancelled or failed sign-in, and that becomes onFail.
                callback.onSuccess(GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java))
            } catch (e: ApiException) {
                callback.onFail(e)
            }
        }
    }

    companion object {
        /**
         * Request code that picks out this screen's sign-in result among other activity results.
         */
        const val GOOGLE_SIGN_IN = 9001
    }

    /**
     * Whether every asked permission was granted; when one was refused, a note says the screen
     * works without it, and its button runs onConfirm.
     */
    fun handlePermissionResult(permissions: Array<String>, grantResults: IntArray, onConfirm: DialogInterface.OnClickListener): Boolean {
        // An empty grantResults, as from an interrupted request, counts as refused. With [GRANTED,
        // DENIED], granted is false and the note is shown.
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        // No dialog is opened on a finishing screen, but the result is still returned.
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
