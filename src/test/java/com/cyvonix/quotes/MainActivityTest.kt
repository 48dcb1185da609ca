/*
 * Starts MainActivity under Robolectric as a returning user and checks what it sets up on launch:
 * the bottom tabs and banner, the notification permission request, the daily alarm, the back-press
 * review counter, and recreation after a night-mode change. Tabs and banner are read through
 * MainActivity.binding, a static that the most recent startMain() replaces. Each read therefore
 * reflects the activity started last.
 */
package com.cyvonix.quotes

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.res.Configuration
import com.cyvonix.quotes.fragments.HomeFragment
import com.cyvonix.quotes.notification.AlarmReceiver
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Item ids in menu order, which is the order the user sees in the bottom bar.
     */
    private fun tabs() = MainActivity.binding.navView.menu.let { m -> (0 until m.size()).map { m.getItem(it).itemId } }

    @Test
    fun tabsHomeFirstAndBannerWithAdsOn() { // J16
        returningUser()
        val main = startMain().get()
        assertEquals(listOf(R.id.home_navigation, R.id.explore_navigation, R.id.collection_navigation,
            R.id.favorites_navigation, R.id.settings_navigation), tabs())
        assertEquals(R.id.home_navigation, MainActivity.binding.navView.selectedItemId)
        assertTrue(main.shownFragment() is HomeFragment)
        assertTrue(MainActivity.binding.bannerlayout.getChildAt(0) is AdView)
        // Other languages have no Collection tab; a paying user has no banner.
        returningUser("es")
        adsOff()
        startMain()
        assertEquals(listOf(R.id.home_navigation, R.id.explore_navigation, R.id.favorites_navigation,
            R.id.settings_navigation), tabs())
        assertEquals(0, MainActivity.binding.bannerlayout.childCount)
    }

    @Test
    fun notificationPermissionAskedOnlyWhenNotificationsOff() { // J17
        returningUser()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        notifications.setNotificationsEnabled(false)
        // With notifications off, launch requests exactly the POST_NOTIFICATIONS permission.
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(startMain().get()).lastRequestedPermission.requestedPermissions)
        notifications.setNotificationsEnabled(true)
        // Each activity has its own shadow, so null here means the second launch asked for
        // nothing.
        assertNull(shadowOf(startMain().get()).lastRequestedPermission)
    }

    @Test
    fun dailyAlarmToAlarmReceiver() { // J18
        returningUser()
        startMain()
        // single() fails unless exactly one alarm is scheduled.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.intervalMs)
        assertEquals(AlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        // Read in the default time zone, the trigger has to fall in the 09 hour and lie in the
        // future.
        assertEquals(9, Calendar.getInstance().apply { timeInMillis = alarm.triggerAtMs }[Calendar.HOUR_OF_DAY])
        assertTrue(alarm.triggerAtMs > System.currentTimeMillis())
    }

    @Test
    fun backLeavesAppWhenReviewNotReady() { // J19
        // Launch 1 and launch 7 prepare a review, which never gets ready here: plain back, counter
        // back to 2. Launch 3 takes plain back at once.
        for ((before, after) in listOf(0 to 2, 6 to 2, 2 to 3)) {
            returningUser()
            // Each pass presets the counter to before; after back it must equal after, so for
            // example 2 becomes 3 when no review is prepared.
            prefs().edit().putInt("reviewtheapp", before).commit()
            val main = startMain().get()
            main.onBackPressed()
            assertTrue(main.isFinishing)
            assertEquals(after, prefs().getInt("reviewtheapp", 0))
        }
    }

    @Test
    fun themeChangeRebuildsInNightMode() { // J20
        returningUser()
        val controller = startMain()
        val before = controller.get()
        // The theme flag changes while the activity runs, and pause then resume must pick it up.
        prefs().edit().putBoolean("NIGHT_MODE", true).commit()
        controller.pause().resume()
        idle()
        // A different instance from the controller means the activity was recreated.
        assertNotSame(before, controller.get())
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
            controller.get().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }
}
