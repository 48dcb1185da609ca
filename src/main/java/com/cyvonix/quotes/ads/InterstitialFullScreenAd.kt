package com.cyvonix.quotes.ads

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.cyvonix.quotes.MyApplication

/**
 * Holds at most one loaded interstitial. displayInterstitial never waits: it shows the ad if one
 * is loaded, otherwise it starts a load for the next call. Callers check removeads.
 */
object InterstitialFullScreenAd {
    private const val TAG = "InterstitialFullScreenAd"

    private var interstitialAd: InterstitialAd? = null
    private var isLoading = false
    private var isPaused = false

    private fun loadAd(activity: Activity) {
        if (isLoading || interstitialAd != null) {
            return
        }
        isLoading = true
        InterstitialAd.load(activity, MyApplication.interstitialId, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    isLoading = false
                    interstitialAd = ad
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoading = false
                    Log.d(TAG, loadAdError.message)
                }
            })
    }

    fun displayInterstitial(activity: Activity) {
        val ad = interstitialAd
        if (ad == null || isPaused) {
            loadAd(activity)
            return
        }
        // A shown ad cannot be shown again, so it is dropped at once and the next one loads.
        interstitialAd = null
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                loadAd(activity)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.d(TAG, adError.message)
                loadAd(activity)
            }
        })
        ad.show(activity)
    }

    /** No ad is shown over a paused activity. */
    fun adsOnPause(act: Activity) {
        isPaused = true
    }

    /** Resuming preloads an ad for the next displayInterstitial. */
    fun adsOnResume(act: Activity) {
        isPaused = false
        loadAd(act)
    }
}
