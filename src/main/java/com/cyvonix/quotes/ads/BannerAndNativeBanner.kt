package com.cyvonix.quotes.ads

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.cyvonix.quotes.MyApplication
import com.cyvonix.quotes.R

/**
 * The bottom ads of MainActivity: a banner in one frame and a native banner in the other. Each
 * call replaces the ads of the previous one. A frame stays empty while its ad has not loaded.
 */
class BannerAndNativeBanner {
    private val TAG = "BannerAndNativeBanner"

    private var adView: AdView? = null
    private var nativeAd: NativeAd? = null

    fun loadNativeANDBannerAds(activity: Activity, bannerLayout: FrameLayout, nativeBannerLayout: FrameLayout) {
        adsOnDestroy()

        val banner = AdView(activity)
        banner.setAdUnitId(MyApplication.bannerId)
        banner.setAdSize(AdSize.BANNER)
        bannerLayout.removeAllViews()
        bannerLayout.addView(banner)
        banner.loadAd(AdRequest.Builder().build())
        adView = banner

        AdLoader.Builder(activity, MyApplication.nativeBannerId)
            .forNativeAd { ad: NativeAd ->
                // An ad that arrives after the activity is gone, or after a newer request, is
                // dropped.
                if (activity.isDestroyed || adView !== banner) {
                    ad.destroy()
                    return@forNativeAd
                }
                nativeAd = ad
                showNativeAd(nativeBannerLayout, R.layout.ad_unified, ad)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d(TAG, "Native banner failed to load: ${loadAdError.message}")
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    fun adsOnPause() {
        adView?.pause()
    }

    fun adsOnResume() {
        adView?.resume()
    }

    fun adsOnDestroy() {
        adView?.destroy()
        adView = null
        nativeAd?.destroy()
        nativeAd = null
    }
}

/**
 * Inflates [layout] (which holds a NativeAdView `ad_view` and the `ad_*` asset views), fills it
 * from [ad] and puts it into [frame] in place of what was there.
 */
internal fun showNativeAd(frame: FrameLayout, layout: Int, ad: NativeAd) {
    val root = LayoutInflater.from(frame.context).inflate(layout, frame, false)
    val adView = root.findViewById<NativeAdView>(R.id.ad_view)!!
    val headline = root.findViewById<TextView>(R.id.ad_headline)!!
    val body = root.findViewById<TextView>(R.id.ad_body)!!
    val callToAction = root.findViewById<Button>(R.id.ad_call_to_action)!!
    val icon = root.findViewById<ImageView>(R.id.ad_icon)!!
    headline.text = ad.headline
    body.text = ad.body
    callToAction.text = ad.callToAction
    icon.setImageDrawable(ad.icon?.drawable)
    adView.mediaView = root.findViewById(R.id.ad_media)
    adView.headlineView = headline
    adView.bodyView = body
    adView.callToActionView = callToAction
    adView.iconView = icon
    adView.setNativeAd(ad)
    frame.removeAllViews()
    frame.addView(root)
}
