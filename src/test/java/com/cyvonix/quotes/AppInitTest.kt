/*
 * Checks what application startup leaves on a fresh device: notification channels, the static ad
 * and analytics objects, Remote Config defaults, and the stored language.
 */
package com.cyvonix.quotes

import android.app.NotificationManager
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** MyApplication's start (JOBS.md J2), run by Robolectric before each test on a fresh device. */
@RunWith(RobolectricTestRunner::class)
class AppInitTest {
    /**
     * The fr qualifier runs the app under a French locale, which is expected to be stored as
     * languagetoload.
     */
    @Test
    @Config(qualifiers = "fr")
    fun appStartCreatesChannelsSetsConfigDefaultsAndStoresTheDeviceLanguage() {
        val notifications = app.getSystemService(NotificationManager::class.java)
        assertNotNull(notifications.getNotificationChannel("11000"))
        assertTrue(notifications.getNotificationChannel("myFirebaseChannel").shouldVibrate())
        assertNotNull(MyApplication.appOpenManager)
        assertNotNull(MyApplication.eventAnalytics)
        val config = Firebase.remoteConfig
        waitFor { config.getString("Name_TikTok_Insta").isNotEmpty() }
        // This value comes from the defaults, since the fetch checked below fails in the test
        // environment.
        assertEquals("example_quotes", JSONObject(config.getString("Name_TikTok_Insta")).getString("insta"))
        // Offline the fetch fails: the error path logs and stores nothing.
        waitFor { ShadowLog.getLogsForTag("FirebaseRemoteConfig").any { it.msg == "Config fetch failed" } }
        assertFalse(prefs().contains("instaname"))
        assertEquals("fr", prefs().getString("languagetoload", null))
    }

    /**
     * With the ja qualifier the stored language falls back to en rather than the device's ja.
     */
    @Test
    @Config(qualifiers = "ja")
    fun aDeviceLanguageTheAppLacksStoresEnglish() {
        assertEquals("en", prefs().getString("languagetoload", null))
    }
}
