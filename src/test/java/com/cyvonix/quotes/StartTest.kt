/*
 * Runs one first-time start under Robolectric with native graphics on a fixed 360 by 640 dp xhdpi
 * screen. It follows the launcher intent through the splash, consent, language choice and the Home
 * tutorial, and checks that a daily alarm is scheduled. It writes one PNG per screen under
 * target/screens. Each screen is built from the intent the one before it started, so the steps
 * must run in this order.
 */
package com.cyvonix.quotes

import android.app.Activity
import android.app.AlarmManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvonix.quotes.fragments.HomeFragment
import com.cyvonix.quotes.notification.AlarmReceiver
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The README's start command: a first-time user from the launcher to Home, one screenshot per screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {
    @Test
    fun firstStartReachesHome() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launcher intent resolves to SplashActivity.
        assertEquals(SplashActivity::class.java.name, launcher.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        idle()
        // The safe calls let this step pass when no consent dialog is up; when one is, Agree
        // closes it so start can show.
        ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_agree)?.performClick()
        idle()
        val start = splash.findViewById<View>(R.id.startbtn)
        assertTrue(start.isShown)
        shot(splash, "1-splash")

        start.performClick()
        val toLanguages = shadowOf(splash).nextStartedActivity
        assertEquals(ChooseLanguage::class.java.name, toLanguages.component!!.className)
        val languages = Robolectric.buildActivity(ChooseLanguage::class.java, toLanguages).setup().get()
        idle()
        shot(languages, "2-languages")
        // Position 0 of the language list is English.
        val english = languages.findViewById<RecyclerView>(R.id.recyclerview_language)
            .findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("English", english.findViewById<TextView>(R.id.language_textview).text)
        english.performClick()

        // MainActivity is built from the intent the language screen sent, as a device would start
        // it.
        val main = startMain(shadowOf(languages).nextStartedActivity).get()
        assertTrue(main.shownFragment() is HomeFragment)
        // The first-run tutorial: three swipes on the quote card, then Next brings the tabs.
        repeat(3) { swipe(main.findViewById(R.id.quotes_imageview)) }
        main.findViewById<View>(R.id.tutorial_next_button).performClick()
        idle()
        // The Home tab shows only after the tutorial ends.
        assertTrue(main.findViewById<BottomNavigationView>(R.id.nav_view).menu.findItem(R.id.home_navigation).isVisible)
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.intervalMs)
        // A repeating alarm every AlarmManager.INTERVAL_DAY, aimed at AlarmReceiver, is scheduled
        // by the end of the first run.
        assertEquals(AlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        shot(main, "3-home")
    }

    private fun swipe(v: View) {
        val t = SystemClock.uptimeMillis()
        // Drags left from x 300 through 160 to 20 at a fixed y of 100, so 280 px in all; the
        // events are stamped t, t+20 and t+40 ms.
        listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 160f, MotionEvent.ACTION_UP to 20f)
            .forEachIndexed { i, (action, x) -> v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, action, x, 100f, 0)) }
        idle()
    }

    private fun shot(activity: Activity, name: String) {
        val v = activity.window.decorView
        // Sized from the laid-out decor view, 720 by 1280 px at xhdpi for 360 by 640 dp;
        // createBitmap throws if either side is zero.
        val bmp = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bmp))
        // The path is relative to the working directory; for PNG the quality of 100 is ignored,
        // since the format is lossless.
        File("target/screens").apply { mkdirs() }.resolve("$name.png").outputStream()
            .use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
