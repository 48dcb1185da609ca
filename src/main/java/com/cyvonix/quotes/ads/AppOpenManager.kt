/*
 * Registers itself for activity lifecycle callbacks and preloads one app-open ad when constructed.
 * onActivityStarted counts started activities, and only the step from zero to one tries to show
 * the cached ad; if none is cached, it starts a load instead. The ad in appOpenAd is cleared when
 * its full-screen callback reports dismissal or failure, and a new load begins at once.
 */
package com.cyvonix.quotes.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.cyvonix.quotes.Constants
import com.cyvonix.quotes.MyApplication

/**
 * Shows an app-open ad when the app comes to the foreground, that is when the first of its
 * activities starts after none was started. The ad is loaded ahead, and again after each show.
 * Nothing loads or shows while removeads is set.
 */
class AppOpenManager(private val app: MyApplication) : Application.ActivityLifecycleCallbacks {
    private val TAG = "AppOpenManager"

    private var appOpenAd: AppOpenAd? = null
    /**
     * isLoading and appOpenAd together keep at most one load in flight and one ad cached;
     * isShowing blocks a second show until the current ad's callback clears it.
     */
    private var isLoading = false
    private var isShowing = false
    private var startedActivities = 0

    init {
        app.registerActivityLifecycleCallbacks(this)
        loadAd()
    }

    private fun loadAd() {
        if (isLoading || appOpenAd != null || Constants.loadData(app)) {
            return
        }
        isLoading = true
        AppOpenAd.load(app, MyApplication.appOpenAdsID, AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    isLoading = false
                    appOpenAd = ad
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoading = false
                    Log.d(TAG, loadAdError.message)
                }
            })
    }

    private fun showAdIfAvailable(activity: Activity) {
        if (isShowing || Constants.loadData(activity)) {
            return
        }
        val ad = appOpenAd
        if (ad == null) {
            loadAd()
            return
        }
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                appOpenAd = null
                isShowing = false
                loadAd()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.d(TAG, adError.message)
                appOpenAd = null
                isShowing = false
                loadAd()
            }
        })
        // Set before show, so any start arriving while the ad is up returns early until a callback
        // resets it.
        isShowing = true
        ad.show(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // Only the first started activity is a return to the foreground.
        startedActivities++
        if (startedActivities == 1) {
            showAdIfAvailable(activity)
        }
    }

    /**
     * Example: with A running (count 1), opening B starts B (2) and then stops A (1), so no ad
     * shows. Going home stops B (0); returning starts B (1) and shows the ad.
     */
    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
