/*
 * Sends named analytics events, each with at most one key/value parameter, to Flurry, Firebase
 * Analytics or both, and echoes each event to logcat. It also turns quote ids and counts into
 * small integer bucket numbers. The init block stores a FirebaseAnalytics instance in a companion
 * field that every instance shares, and it builds the Flurry agent, so the tracking methods work
 * only through an instance built with a non-null context. The bucket functions are pure and read
 * no state.
 */
package com.cyvonix.quotes

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.flurry.android.FlurryAgent
import com.flurry.android.FlurryPerformance
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.HashMap

class EventAnalytics(context: Context?) {


    /**
     * Flurry-only path. A null event throws at the !! before anything is sent or logged.
     */
    fun trackEventForFlurry(event: String?, parameterName: String?, paramsValues: String?,
                   isEventLocalised: Boolean = false, isParamsValuesLocalised: Boolean = false) {

        // With no parameter name, the event goes out bare and paramsValues is ignored, even when
        // it is non-null.
        if(parameterName == null) {
            FlurryAgent.logEvent(event!!)
        }
        else {
            // A one-entry map. The value may be null, so the map's value type is nullable.
            val parameters = HashMap<String, String?>()
            parameters.put(parameterName, paramsValues)
            FlurryAgent.logEvent(event!!, parameters)
        }
        Log.i("FlurryEvent", "$event, $parameterName, $paramsValues")
    }

    fun trackEventForFirebase(event: String, parameterName: String?, paramsValues: String?,
                              isEventLocalised: Boolean = false, isParamsValuesLocalised: Boolean = false) {

        if(parameterName == null)
            // Firebase path with a null bundle, meaning an event with no parameters. The !! throws
            // only if the shared field was never set.
            mFirebaseAnalytics!!.logEvent(event, null)
        else {
            val paramsBundle = Bundle()
            paramsBundle.putString(parameterName, paramsValues)
            mFirebaseAnalytics!!.logEvent(event, paramsBundle)
        }
        Log.i("FlurryEvent:Firebase", "$event, $parameterName, $paramsValues")
    }

    /**
     * Sends the same event to Firebase first and then to Flurry, with the same null-parameter rule
     * for each, and writes a single combined log line at the end.
     */
    fun trackEventForFirebaseAndFlurry(event: String, parameterName: String?, paramsValues: String?,
                                       isEventLocalised: Boolean = false, isParamsValuesLocalised: Boolean = false) {

        if(parameterName == null)
            mFirebaseAnalytics!!.logEvent(event, null)
        else {
            val paramsBundle = Bundle()
            paramsBundle.putString(parameterName, paramsValues)
            mFirebaseAnalytics!!.logEvent(event, paramsBundle)
        }

        if(parameterName == null) {
            FlurryAgent.logEvent(event)
        }
        else {
            val parameters = HashMap<String, String?>()
            parameters.put(parameterName, paramsValues)
            FlurryAgent.logEvent(event, parameters)
        }
        Log.i("FlurryAndFirebaseEvent", "$event, $parameterName, $paramsValues")
    }

    // Maps a quote id to its per-language bucket of 500 ids; unknown languages and ids past the last bucket give 1
    fun getParameterValueOtherLang(langCode: String, qId: Int): Int {
        // Each branch compares against upper bounds only, so zero and negative ids fall into the
        // first bucket. For example, "fr" with qId 1200 fails <=500 and <=1000, then matches
        // <=1500 and gives 13. "tr" with qId 0 gives 29.
        return when(langCode) {
            "tr" -> {
                when {
                    qId <= 500 -> 29
                    else -> 30
                }
            }
            "vi" -> {
                when {
                    qId <= 500 -> 31
                    else -> 32
                }
            }
            "el" -> {
                when {
                    qId <= 500 -> 3
                    else -> 4
                }
            }
            "de" -> {
                when {
                    qId <= 500 -> 1
                    else -> 2
                }
            }
            "it" -> {
                when {
                    qId <= 500 -> 19
                    else -> 20
                }
            }
            "ms" -> {
                when {
                    qId <= 500 -> 21
                    qId <= 1000 -> 22
                    qId <= 1500 -> 23
                    qId <= 2000 -> 24
                    else -> 1
                }
            }
            "pt" -> {
                when {
                    qId <= 500 -> 25
                    else -> 26
                }
            }
            "ru" -> {
                when {
                    qId <= 500 -> 27
                    else -> 28
                }
            }
            "in" -> {
                when {
                    qId <= 500 -> 17
                    else -> 18
                }
            }
            "fr" -> {
                when {
                    qId <= 500 -> 11
                    qId <= 1000 -> 12
                    qId <= 1500 -> 13
                    qId <= 2000 -> 14
                    qId <= 2500 -> 15
                    qId <= 3000 -> 16
                    else -> 1
                }
            }
            "es" -> {
                when {
                    qId <= 500 -> 5
                    qId <= 1000 -> 6
                    qId <= 1500 -> 7
                    qId <= 2000 -> 8
                    qId <= 2500 -> 9
                    qId <= 3000 -> 10
                    else -> 1
                }
            }
            else -> {
                1
            }
        }
    }

    /**
     * Ids 1 to 11500 map to ceil(qId/500). For example, 1200 lies in 1001..1500 and gives 3. Zero,
     * negative ids and ids above 11500 also give 1, the same value as the first bucket.
     */
    fun getEventParameterValue(qId: Int): Int {
        return when(qId) {
            in 1..500 -> 1
            in 501..1000 -> 2
            in 1001..1500 -> 3
            in 1501..2000 -> 4
            in 2001..2500 -> 5
            in 2501..3000 -> 6
            in 3001..3500 -> 7
            in 3501..4000 -> 8
            in 4001..4500 -> 9
            in 4501..5000 -> 10
            in 5001..5500 -> 11
            in 5501..6000 -> 12
            in 6001..6500 -> 13
            in 6501..7000 -> 14
            in 7001..7500 -> 15
            in 7501..8000 -> 16
            in 8001..8500 -> 17
            in 8501..9000 -> 18
            in 9001..9500 -> 19
            in 9501..10000 -> 20
            in 10001..10500 -> 21
            in 10501..11000 -> 22
            in 11001..11500 -> 23
            else -> 1
        }
    }

    /**
     * Three bands. Any value up to 10, negatives included, gives 1; 11 to 20 gives 2; 15 gives 2;
     * anything above 20 gives 3.
     */
    fun getEventValue(ev: Int): Int {
        return when {
            ev <= 10 -> 1
            ev <= 20 -> 2
            else -> 3
        }
    }

    /**
     * Same banding as getEventValue, with one more band: 21 to 30 gives 3, and values above 30
     * give 4. For example, 25 gives 3 here but 3 as well there, while 31 gives 4 here and 3 there.
     */
    fun getEventValueOtherLang(ev: Int): Int {
        return when {
            ev <= 10 -> 1
            ev <= 20 -> 2
            ev <= 30 -> 3
            else -> 4
        }
    }

    companion object {

        /**
         * One slot shared by every instance. Each construction overwrites it with the instance
         * returned for the new context.
         */
        private var mFirebaseAnalytics: FirebaseAnalytics? = null
    }

    /**
     * Runs on every construction. The !! makes a null context throw before Firebase or Flurry is
     * touched.
     */
    init {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
        mFirebaseAnalytics!!.setAnalyticsCollectionEnabled(true)

        // Flurry is set up with the key read from MyApplication. Uncaught-exception capture,
        // background sessions, all performance metrics and verbose logging are switched on. This
        // build call repeats for each new instance.
        FlurryAgent.Builder()
                .withCaptureUncaughtExceptions(true)
                .withIncludeBackgroundSessionsInMetrics(true)
                .withPerformanceMetrics(FlurryPerformance.ALL)
                .withLogEnabled(true)
                .withLogLevel(Log.VERBOSE)
                .build(context, MyApplication.Flurry_APIKEY)
    }
}
