package com.cyvonix.quotes.ads

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.cyvonix.quotes.MyApplication
import com.cyvonix.quotes.R
import com.cyvonix.quotes.databinding.ActivitySplashBinding

/**
 * The native ad of the splash screen's exit panel. refreshAd loads one into layoutNative, in place
 * of the previous one; layoutNative stays as it is if none loads.
 */
class ExitNativeAd {
    private val TAG = "ExitNativeAd"

    private var nativeAd: NativeAd? = null

    fun refreshAd(activity: Activity, binding: ActivitySplashBinding) {
        AdLoader.Builder(activity, MyApplication.nativeExit)
            .forNativeAd { ad: NativeAd ->
                if (activity.isDestroyed) {
                    ad.destroy()
                    return@forNativeAd
                }
                nativeAd?.destroy()
                nativeAd = ad
                showNativeAd(binding.layoutNative, R.layout.ad_unified_portrait, ad)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d(TAG, "Exit native ad failed to load: ${loadAdError.message}")
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
