package app.ui.res

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.interstitial.InterstitialAd

/** Base of the screens that show interstitials: it holds the interstitial that AdManager loaded for it. */
open class AdHostActivity : AppCompatActivity() {
    var interstitialAd: InterstitialAd? = null
}
