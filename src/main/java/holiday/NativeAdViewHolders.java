/*
 * Two RecyclerView holders that request their ad once, in the constructor, so a recycled row keeps
 * whatever it first loaded instead of asking again on each bind. Both start with the ad area
 * hidden and a loading text shown. When ProStatusManager reports pro, or the device is offline,
 * they hide the loading text and request nothing. Ad unit ids are read from RemoteConfigUtil when
 * the holder is made. On success the ad area appears with its text filled; on failure only the
 * loading text goes, leaving the row blank.
 */
package holiday;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.hindicalender.Utilis.RemoteConfigUtil;
import com.bravalia.hindicalender.Utilis.Utils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.panchang.gujaraticalender.R;

import premium.ProStatusManager;

/** List rows that hold a native ad: each loads its ad into the row it was made with. */
public class NativeAdViewHolders {

    /** An AdMob native ad in a small_native_ad row. */
    public static class SmallNativeAdViewHolder extends RecyclerView.ViewHolder {
        public SmallNativeAdViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            NativeAdView adView = itemView.findViewById(R.id.view_add);
            TextView loading = itemView.findViewById(R.id.tv_add_loading);
            // Hidden from the start so an empty ad frame never shows before or without an ad.
            adView.setVisibility(View.GONE);
            if (ProStatusManager.getInstance(context).isPro() || !Utils.isOnline(context)) {
                loading.setVisibility(View.GONE);
                return;
            }
            new AdLoader.Builder(context, RemoteConfigUtil.getInstance().getGOOGLE_NATIVE_AD_ID())
                    .forNativeAd(nativeAd -> {
                        loading.setVisibility(View.GONE);
                        adView.setVisibility(View.VISIBLE);
                        ((TextView) itemView.findViewById(R.id.ad_advertiser)).setText(nativeAd.getHeadline());
                        ((TextView) itemView.findViewById(R.id.ad_body)).setText(nativeAd.getBody());
                        ((Button) itemView.findViewById(R.id.ad_call_to_action)).setText(nativeAd.getCallToAction());
                        // Called after the text fields are set by hand, so the view is attached to
                        // the ad with its fields already filled.
                        adView.setNativeAd(nativeAd);
                    })
                    .withAdListener(new AdListener() {
                        // Only failure is handled, and the ad view stays hidden in that case.
                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            loading.setVisibility(View.GONE);
                        }
                    })
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        }
    }

    /** A Facebook native banner in an fbk_native_ad row. */
    public static class FacebookNativeAdViewHolder extends RecyclerView.ViewHolder {
        public FacebookNativeAdViewHolder(@NonNull View itemView, Activity activity) {
            super(itemView);
            View container = itemView.findViewById(R.id.native_banner_ad_container);
            TextView loading = itemView.findViewById(R.id.tv_add_loading);
            // Hidden until onAdLoaded so an empty banner container never shows.
            container.setVisibility(View.GONE);
            if (ProStatusManager.getInstance(activity).isPro() || !Utils.isOnline(activity)) {
                loading.setVisibility(View.GONE);
                return;
            }
            // The ad object is reachable from the listener below, which reads the advertiser name
            // and call-to-action from it once loaded.
            NativeBannerAd ad = new NativeBannerAd(activity, RemoteConfigUtil.getInstance().getFACEBOOK_NATIVE_AD_ID());
            // The listener travels inside the load config built from this same ad object.
            ad.loadAd(ad.buildLoadAdConfig().withAdListener(new NativeAdListener() {
                @Override
                public void onAdLoaded(Ad loaded) {
                    loading.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    ((TextView) itemView.findViewById(R.id.native_ad_title)).setText(ad.getAdvertiserName());
                    ((Button) itemView.findViewById(R.id.native_ad_call_to_action)).setText(ad.getAdCallToAction());
                }

                @Override
                public void onError(Ad failed, AdError error) {
                    // On error the container stays hidden, so the row shows nothing.
                    loading.setVisibility(View.GONE);
                }

                // Click and impression notices need no action here, so both bodies are empty.
                @Override
                public void onAdClicked(Ad clicked) {
                }

                @Override
                public void onLoggingImpression(Ad logged) {
                }
            }).build());
        }
    }
}
