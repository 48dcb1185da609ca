/*
 * Fires AlarmReceiver by hand and inspects the single notification it posts: its title, text and
 * icon, the activity its tap opens, and the language of its title. It also checks where
 * MainActivity places the first daily alarm when launched in a zone where 09:00 has not yet come.
 * alarm() and tapped() chain: the first returns the posted notification, and the second sends its
 * content intent and returns the resulting activity intent.
 */
package com.cyvonix.quotes

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.cyvonix.quotes.notification.AlarmReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    /** The alarm goes off and the posted notification is returned. */
    private fun alarm(): Notification {
        // onReceive is called directly with the application context, so no alarm has to elapse.
        AlarmReceiver().onReceive(app, Intent(app, AlarmReceiver::class.java))
        // single() fails if the receiver posted none or more than one.
        return shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
    }

    /** The user taps the notification: the activity it starts. */
    private fun tapped(n: Notification): Intent {
        // send() fires the PendingIntent, and idle() then runs the start so the application shadow
        // has recorded it.
        n.contentIntent.send()
        idle()
        return shadowOf(app as Application).nextStartedActivity
    }

    @Test
    fun dailyQuoteIsTheQuoteOfTheDayOnHome() { // J77
        returningUser()
        startMain()
        val n = alarm()
        assertEquals(app.getString(R.string.quoteoftheday), n.extras.getString(Notification.EXTRA_TITLE))
        // The big text is the stored English quote and author joined by a newline.
        assertEquals(prefs().getString("quoteen", null) + "\n" + prefs().getString("authoren", null),
            n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
        assertEquals(R.drawable.notification_icon1, n.smallIcon.resId)
    }

    @Test
    fun openingBeforeNineKeepsTodaysAlarm() { // issue 21: each launch moved the first alarm to tomorrow
        // Saved so the finally block restores it for later tests.
        val zone = java.util.TimeZone.getDefault()
        // A zone where it is now about 04:00, so today's 09:00 is still ahead.
        val utcHour = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).hour
        // The offset puts local time at 04:mm. With UTC hour 10, (4 - 10 + 36) % 24 - 12 = -6
        // gives GMT-06:00 and 04:00; with hour 20 it gives GMT+08:00. The +36 keeps the operand
        // positive, and offsets stay in -12..+11.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("GMT%+03d:00".format((4 - utcHour + 36) % 24 - 12)))
        try {
            returningUser()
            startMain()
            val first = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!.triggerAtTime
            val wait = first - System.currentTimeMillis()
            // At 04:mm the 09:00 alarm is about five hours off, well inside half a day, whereas
            // one set for tomorrow would be over a day off. The message shows the wait on failure.
            assertTrue("$wait", wait in 1..AlarmManager.INTERVAL_DAY / 2)
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
    }

    @Test
    fun titleIsInTheChosenLanguage() { // issue 14: MyApplication's base context carries the stored language
        returningUser("el")
        startMain()
        // The receiver gets a context switched to el, and the title has to come from that
        // context's resources.
        AlarmReceiver().onReceive(Utils.changeLang(app, "el"), Intent(app, AlarmReceiver::class.java))
        val n = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Απόφθεγμα της ημέρας", n.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun tapOpensTheSplashInANewTask() { // J78
        returningUser()
        val open = tapped(alarm())
        assertEquals(SplashActivity::class.java.name, open.component!!.className)
        assertTrue(open.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun afterAnIconChangeTapOpensTheSplashStillEnabled() { // J78 guard: the icon sheet disables SplashActivity
        returningUser()
        app.getSharedPreferences("MyPrefs", 0).edit().putBoolean("Appiconchanged", true).commit()
        assertEquals(SplashActivity2::class.java.name, tapped(alarm()).component!!.className)
    }
}
