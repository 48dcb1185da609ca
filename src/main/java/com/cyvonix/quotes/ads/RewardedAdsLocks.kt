/*
 * Loads one rewarded ad at a time and shows it through three entry points, each granting a
 * different reward when the user earns it: an unlock flag for a quote in the current language, an
 * integer preference for a quote set to 0, or opening a collection's quotes with analytics events.
 * loadRewardedAd must have completed before any show method can do anything; otherwise the show
 * methods only log and show a toast. mRewardedAd is the shared state: it is set on load and
 * cleared once the ad is shown, dismissed or fails to show. After a dismissal or a failed show,
 * the next ad is loaded automatically.
 */
package com.cyvonix.quotes.ads

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.Toast
import androidx.navigation.findNavController
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.cyvonix.quotes.MyApplication
import com.cyvonix.quotes.R
import java.util.Locale

/**
 * Holds at most one loaded rewarded ad and shows it with one of three reward actions; a shown ad
 * is dropped and the next one is loaded after dismissal or a failed show.
 */
class RewardedAdsLocks {
    private val TAG = "RewardedAdsLocks"


    private var sharedPreferences: SharedPreferences? = null

    private lateinit var adRequest: AdRequest

    /**
     * Non-null only from onAdLoaded until the ad is shown or fails, so it is both the ready flag
     * and the guard in every show method.
     */
    private var mRewardedAd: RewardedAd? = null


    fun loadRewardedAd(activity: Activity) {
        // Only a finished load is checked, so a second call made before onAdLoaded fires starts
        // another load, and whichever callback arrives last sets mRewardedAd.
        if (mRewardedAd != null) {
            return
        }
        sharedPreferences = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        adRequest = AdRequest.Builder().build()
        RewardedAd.load(activity, MyApplication.rewardedId, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d(TAG, loadAdError.message)
                mRewardedAd = null

                // Retry loading, at most three failed attempts in total
                failcount++
                Log.d(TAG, failcount.toString())
                // failcount lives in the companion, so all instances share it, and nothing here
                // resets it; once three failures have built up, later failures start no retry,
                // though explicit calls still load.
                if (failcount < 3) {
                    loadRewardedAd(activity)
                }
            }

            override fun onAdLoaded(rewardedAd: RewardedAd) {
                Log.d(TAG, "Ad was loaded.")
                mRewardedAd = rewardedAd
            }
        })
    }

    fun showRewardedAd(activity: Activity, qid: Int?) {
        if (mRewardedAd != null) {

            // The callback is attached before show() so the show, dismiss and failure events of
            // this ad reach it.
            mRewardedAd!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d(TAG, "Ad was dismissed.")
                    mRewardedAd = null
                    loadRewardedAd(activity)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d(TAG, "Ad failed to show.")
                    // An ad that failed to show cannot be shown again, so it is replaced.
                    mRewardedAd = null
                    loadRewardedAd(activity)
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d(TAG, "Ad was shown.")
                    // Cleared as soon as the ad appears, so a second show call during playback
                    // finds no ad and shows the toast instead of reusing it.
                    mRewardedAd = null
                }
            })
            // On reward, mark the quote as unlocked for the current language
            mRewardedAd?.show(activity) {
                val sharedPreferences2 = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
                val editor2 = sharedPreferences2.edit()
                // For example, with language "en" and qid 42 the key is "quotesunlocked_en_42"; a
                // null qid gives "quotesunlocked_en_null".
                editor2.putBoolean(
                    "quotesunlocked_" + Locale.getDefault().language + "_" + qid, true
                )
                editor2.apply()
            }
        } else {
            Log.d(TAG, "The rewarded ad wasn't ready yet.")
            // No load is started here, so the user can only retry successfully after an earlier
            // loadRewardedAd or a post-dismissal reload has finished.
            Toast.makeText(activity, activity.getString(R.string.tryagain), Toast.LENGTH_SHORT).show()
        }
    }

    fun showRewardedAd2(activity: Activity, qid: Int?) {
        if (mRewardedAd != null) {
            mRewardedAd!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d(TAG, "Ad was dismissed.")
                    mRewardedAd = null
                    loadRewardedAd(activity)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d(TAG, "Ad failed to show.")
                    // An ad that failed to show cannot be shown again, so it is replaced.
                    mRewardedAd = null
                    loadRewardedAd(activity)
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d(TAG, "Ad was shown.")
                    mRewardedAd = null
                }
            })
            mRewardedAd?.show(activity) {
                val sharedPreferences2 = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
                val editor2 = sharedPreferences2.edit()
                // qid 7 writes key "qitem7" with value 0; a null qid writes "qitemnull".
                editor2.putInt("qitem$qid", 0)
                editor2.apply()
            }
        } else {
            Log.d(TAG, "The rewarded ad wasn't ready yet.")
            Toast.makeText(activity, activity.getString(R.string.tryagain), Toast.LENGTH_SHORT).show()
        }
    }

    fun showRewardedAd3(activity: Activity, category: String, subcategory: String, categoryCard: ImageView) {
        if (mRewardedAd != null) {
            mRewardedAd!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d(TAG, "Ad was dismissed.")
                    mRewardedAd = null
                    loadRewardedAd(activity)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d(TAG, "Ad failed to show.")
                    // An ad that failed to show cannot be shown again, so it is replaced.
                    mRewardedAd = null
                    loadRewardedAd(activity)
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d(TAG, "Ad was shown.")
                    mRewardedAd = null
                }
            })
            // On reward, open the chosen collection's quotes
            mRewardedAd?.show(activity) {

                // Both analytics events are recorded only when the reward is earned, not when the
                // ad merely opens.
                MyApplication.eventAnalytics.trackEventForFlurry("Collections", "category", subcategory)
                MyApplication.eventAnalytics.trackEventForFirebase("Collections", "category", subcategory)


                val bundle = Bundle()
                bundle.putString("category", category)
                bundle.putString("subcategory", subcategory)

                categoryCard.findNavController().saveState()
                // The reward can arrive after the user has moved on, and navigate() throws if the
                // action is not reachable from the current destination, so navigation happens only
                // from the collection screen.
                if (categoryCard.findNavController().currentDestination?.id == R.id.collection_navigation) {
                    categoryCard.findNavController()
                        .navigate(R.id.action_navigation_collection_to_navigation_collectionquotes, bundle)
                }
            }
        } else {
            Log.d(TAG, "The rewarded ad wasn't ready yet.")
            Toast.makeText(activity, activity.getString(R.string.tryagain), Toast.LENGTH_SHORT).show()
        }
    }
    companion object {
        /**
         * Counts failed loads across every instance for the life of the process.
         */
        var failcount = 0
    }
}
