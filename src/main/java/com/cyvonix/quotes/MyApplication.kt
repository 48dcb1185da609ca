/*
 * Sets up app-wide state at process start, choosing the UI language in attachBaseContext before
 * onCreate runs. onCreate fills the companion's id fields, creates two notification channels on
 * API 26 and above, starts the ad SDKs with consent flags, builds the shared AppOpenManager and
 * EventAnalytics, and copies remote-config JSON into "MyPref". Language choice goes through
 * updateLanguage, which stores "languagetoload" once and passes it to Utils.changeLang. Reading
 * any lateinit companion field before onCreate assigns it throws
 * UninitializedPropertyAccessException.
 */
package com.cyvonix.quotes

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import androidx.multidex.MultiDex
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.cyvonix.quotes.ads.AppOpenManager
import com.ironsource.mediationsdk.IronSource
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap
import java.util.Locale

open class MyApplication : Application() {

    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Kept as a field so the remote-config callback, which runs after onCreate returns, can write
     * to the same "MyPref" file.
     */
    private lateinit var editor: SharedPreferences.Editor

    override fun onCreate() {
        super.onCreate()
        // Ad and analytics ids
        appId = "YOUR_ADMOB_APP_ID"
        interstitialId = "YOUR_INTERSTITIAL_AD_UNIT_ID"
        exitInterstitialId = "YOUR_EXIT_INTERSTITIAL_AD_UNIT_ID"
        popularRewardedId = "YOUR_POPULAR_REWARDED_AD_UNIT_ID"
        top100RewardedId = "YOUR_TOP100_REWARDED_AD_UNIT_ID"
        rewardedId = "YOUR_REWARDED_AD_UNIT_ID"
        bannerId = "YOUR_BANNER_AD_UNIT_ID"
        nativeBetweenMessage = "YOUR_NATIVE_BETWEEN_MESSAGE_AD_UNIT_ID"
        nativeExit = "YOUR_NATIVE_EXIT_AD_UNIT_ID"
        nativeBannerId = "YOUR_NATIVE_BANNER_AD_UNIT_ID"
        nativeIndexId = "YOUR_NATIVE_INDEX_AD_UNIT_ID"
        appOpenAdsID = "YOUR_APP_OPEN_AD_UNIT_ID"
        facebookNative = "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID"
        Flurry_APIKEY = "YOUR_FLURRY_API_KEY"

        // NotificationChannel exists only from API 26, so older devices skip channel setup
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "11000",
                "QUOTES_NOTIFICATION",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val nm = getSystemService(
                NOTIFICATION_SERVICE
            ) as NotificationManager
            nm.createNotificationChannel(channel)
            // The second channel is set up to vibrate, with the pattern given as alternating off
            // and on durations in milliseconds.
            val notificationChannel = NotificationChannel(
                "myFirebaseChannel",
                "Daily_Notification",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.enableVibration(true)
            notificationChannel.vibrationPattern =
                longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // Consents
        AppLovinSdk.initializeSdk(this)
        // Consent flags are set to true unconditionally, with no check of any stored user answer.
        AppLovinPrivacySettings.setHasUserConsent(true, this)
        IronSource.setConsent(true)
        IronSource.setMetaData("do_not_sell", "true")
        // The empty lambda ignores the initialization status, so nothing here waits for MobileAds
        // to finish.
        MobileAds.initialize(this) {}

        // Built only after the ad SDKs are started; other classes reach it through the nullable
        // companion field.
        appOpenManager = AppOpenManager(this)
        eventAnalytics = EventAnalytics(this)

        sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE)
        editor = sharedPreferences.edit()

        //firebase remote config
        val mFirebaseRemoteConfig = Firebase.remoteConfig

        var configSettings = remoteConfigSettings {
            // Fetched values are served from cache for up to 3600 seconds, so fetchAndActivate
            // reaches the server at most once an hour.
            minimumFetchIntervalInSeconds = 3600
        }

        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)

        val map = HashMap<String, Any>()
        // Default used until a fetch activates; "ShowTiktok" is the string "false", which
        // JSONObject.getBoolean still accepts as a boolean.
        map["Name_TikTok_Insta"] =
            "{\"ShowTiktok\":\"false\",\"insta\":\"example_quotes\",\"tiktok\":\"@examplequotes\"}"

        mFirebaseRemoteConfig.setDefaultsAsync(map)

        val TAG = "FirebaseRemoteConfig"
        // Asynchronous: the listener runs after onCreate has returned, and it relies on editor
        // having been set above.
        mFirebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(OnCompleteListener { task ->
                if (task.isSuccessful) {
                    // On success this returns the activated value, or the default from map if the
                    // server has none.
                    val json = mFirebaseRemoteConfig.getString("Name_TikTok_Insta")
                    try {
                        val jsonObject = JSONObject(json)
                        val insta: String = jsonObject.getString("insta")
                        val tiktok: String = jsonObject.getString("tiktok")
                        val showtiktok: Boolean = jsonObject.getBoolean("ShowTiktok")

                        // Each commit writes synchronously, so the three keys are saved one after
                        // another.
                        editor.putString("instaname", insta).commit()
                        editor.putString("tiktokname", tiktok).commit()
                        editor.putBoolean("show_tiktok", showtiktok).commit()


                    } catch (e: JSONException) {
                        // Malformed JSON or a missing key lands here and leaves the previously
                        // stored names unchanged.
                        e.printStackTrace()
                    }
                } else {
                    Log.e(TAG, "Config fetch failed")
                }
            })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies the stored language, since a system configuration change can reset the app's
        // locale.
        updateLanguage(applicationContext)
    }

    override fun attachBaseContext(base: Context) {
        // Runs before onCreate, and on first launch it stores the device language (or "en" if
        // the app lacks it) under "languagetoload", so the read below already finds a value.
        updateLanguage(base)

        val sharedPreferences = base.getSharedPreferences("MyPref", MODE_PRIVATE)
        // getString can return null in its signature; toString turns that into the text "null"
        // rather than failing.
        var languageToLoad = sharedPreferences.getString("languagetoload", "en").toString()
        // The base context is swapped for the language-adjusted one before super, so resources
        // resolve in the chosen language.
        var context: Context = Utils.changeLang(base, languageToLoad)
        super.attachBaseContext(context)
        // Called after super.attachBaseContext, once the base context is attached.
        MultiDex.install(this)
    }


    companion object {
        lateinit var appId: String
        lateinit var bannerId: String
        lateinit var interstitialId: String
        lateinit var exitInterstitialId: String
        lateinit var popularRewardedId: String
        lateinit var top100RewardedId: String
        lateinit var rewardedId: String
        lateinit var nativeExit: String
        lateinit var nativeIndexId: String
        lateinit var nativeBannerId: String
        lateinit var nativeBetweenMessage: String
        lateinit var facebookNative: String
        lateinit var Flurry_APIKEY: String
        lateinit var appOpenAdsID: String
        /**
         * Nullable rather than lateinit, so readers must handle null until onCreate assigns it.
         */
        var appOpenManager: AppOpenManager? = null
        lateinit var eventAnalytics: EventAnalytics

        //    function to update language
        fun updateLanguage(ctx: Context) {

            val sharedPreferences = ctx.getSharedPreferences("MyPref", MODE_PRIVATE)
            val editor = sharedPreferences.edit()

            var languageToLoad = ""
            // Matching uses contains on the language code. For example, a "de" device defaults to
            // "de", while a "ja" device matches nothing and falls to the else branch.
            if (Locale.getDefault().language.toString()
                    .contains("es") || Locale.getDefault().language.toString()
                    .contains("fr") || Locale.getDefault().language.toString()
                    .contains("ms") || Locale.getDefault().language.toString()
                        .contains("de") || Locale.getDefault().language.toString()
                    .contains("el") || Locale.getDefault().language.toString()
                    .contains("in") || Locale.getDefault().language.toString()
                    .contains("pt") || Locale.getDefault().language.toString()
                    .contains("ru") || Locale.getDefault().language.toString()
                    .contains("it") || Locale.getDefault().language.toString()
                    .contains("vi") || Locale.getDefault().language.toString().contains("tr")
            ) {
                languageToLoad = sharedPreferences.getString(
                    "languagetoload",
                    Locale.getDefault().language.toString()
                ).toString()
            } else {
                // Any stored value still wins; "en" is only the fallback for unsupported device
                // languages.
                languageToLoad = sharedPreferences.getString("languagetoload", "en").toString()
            }

            // Only the first launch stores the language found above: the device's if the app has
            // it, else "en". Later changes to the system locale never overwrite the stored choice.
            if (!sharedPreferences.getBoolean("languagetoloadoncedone", false)) {
                editor.putString("languagetoload", languageToLoad)
                editor.putBoolean("languagetoloadoncedone", true)
                editor.apply()
            }

            // Its returned context is dropped here, so this call relies on changeLang's side
            // effects on ctx.
            Utils.changeLang(ctx, languageToLoad)
        }

        fun isNetworkAvailable(c: Context): Boolean {
            val connectivityManager = c.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = connectivityManager.activeNetworkInfo
            // activeNetworkInfo is null when no network is active, which yields false.
            return netInfo != null && netInfo.isConnected
        }
    }

}
