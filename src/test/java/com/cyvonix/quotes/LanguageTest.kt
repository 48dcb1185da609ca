/*
 * Drives the language picker, ChooseLanguage, under Robolectric in its two entry modes: opened
 * from Settings, or as an onboarding step. open() seeds the stored preferences and builds the
 * activity with the matching intent extra. Each test then reads rows through row() and ticked(),
 * taps views, and checks toasts, stored preferences, the default Locale and the next started
 * activity. Choosing a new language is followed into a fresh MainActivity, to check that its
 * database, tabs and Settings text follow the choice.
 */
package com.cyvonix.quotes

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/**
 * The 1200dp height lets all twelve rows be laid out at once, because row() needs a bound view
 * holder for every position that ticked() scans.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class LanguageTest {
    /**
     * Set by open(), which each test calls before touching this field.
     */
    private lateinit var screen: ChooseLanguage

    /** ChooseLanguage as Settings opens it; during onboarding as the first Start opens it. */
    private fun open(onboarding: Boolean = false) {
        returningUser()
        // Written with commit() after returningUser(), so this value is the one in force and is
        // already stored when the activity reads it during setup().
        prefs().edit().putBoolean("onboardingscreen", onboarding).commit()
        // The extra is the inverse of the onboarding flag: true when opened from Settings, false
        // during onboarding.
        val intent = Intent(app, ChooseLanguage::class.java).putExtra("fromsettingfragment", !onboarding)
        // setup() takes the activity through create, start and resume, so the list is bound before
        // idle() runs pending main-thread work.
        screen = Robolectric.buildActivity(ChooseLanguage::class.java, intent).setup().get()
        idle()
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so the !!
     * fails the test for an off-screen row.
     */
    private fun row(i: Int) = screen.findViewById<RecyclerView>(R.id.recyclerview_language).findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * Positions 0 to 11 whose tick view is visible; with English current this is listOf(0), and it
     * is empty when no row is ticked.
     */
    private fun ticked() = (0 until 12).filter { row(it).findViewById<View>(R.id.selected).visibility == View.VISIBLE }

    /**
     * Each call takes the next queued started intent, or null when none is left, so a second call
     * never sees the same intent again.
     */
    private fun started() = shadowOf(screen).nextStartedActivity

    @Test
    fun twelveLanguagesWithFlagsAndTheCurrentTicked() { // J71
        open()
        assertEquals(12, screen.findViewById<RecyclerView>(R.id.recyclerview_language).adapter!!.itemCount)
        assertEquals("English", row(0).findViewById<TextView>(R.id.language_textview).text)
        assertEquals(R.drawable.english, shadowOf(row(0).findViewById<ImageView>(R.id.language_imageview).drawable).createdFromResId)
        assertEquals("Turkish - Türkçe", row(11).findViewById<TextView>(R.id.language_textview).text)
        assertEquals(R.drawable.turkish, shadowOf(row(11).findViewById<ImageView>(R.id.language_imageview).drawable).createdFromResId)
        // Opened from Settings with the default returning user, only English at position 0 is
        // ticked.
        assertEquals(listOf(0), ticked())
    }

    @Test
    fun nothingTickedDuringOnboarding() { // J71 guard
        open(onboarding = true)
        assertEquals(emptyList<Int>(), ticked())
    }

    @Test
    fun pickAnotherRestartsTheAppInThatLanguage() { // J72
        open()
        // Row 1 is French; the checks below cover the stored choice, the cleared onboarding flag,
        // the process Locale, the toast and the restart through SplashActivity.
        tap(row(1))
        assertEquals("fr", prefs().getString("languagetoload", null))
        assertFalse(prefs().getBoolean("onboardingscreen", true))
        assertEquals("fr", Locale.getDefault().language)
        assertEquals("French - Français", ShadowToast.getTextOfLatestToast())
        assertEquals(SplashActivity::class.java.name, started().component!!.className)
        // A fresh MainActivity must then load the French resources and database: the stored French
        // quote of the day has to occur exactly once in its quotesmain table.
        val main = startMain().get()
        assertEquals("gqs_fr", main.getString(R.string.databasefilename))
        val quote = prefs().getString("quotefr", null)
        SQLiteDatabase.openDatabase(main.getDatabasePath("gqs_fr").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            assertEquals(1, db.rawQuery("select count(*) from quotesmain where quote = ?", arrayOf(quote)).use { it.moveToFirst(); it.getInt(0) })
        }
        // Non-English languages get no Collection tab.
        assertNull(MainActivity.binding.navView.menu.findItem(R.id.collection_navigation))
        tab(R.id.settings_navigation)
        assertEquals("Paramètres", main.findViewById<TextView>(R.id.settings_heading_textview).text)
        assertEquals(View.GONE, main.findViewById<View>(R.id.setting_changeappicon_button).visibility)
    }

    @Test
    fun pickAfterAnIconChangeRestartsThroughTheSecondSplash() { // J72 guard: SplashActivity is disabled then
        // Set before open() so the picker sees the changed icon when it restarts the app.
        app.getSharedPreferences("MyPrefs", 0).edit().putBoolean("Appiconchanged", true).commit()
        open()
        tap(row(2))
        val splash = started()
        assertEquals(SplashActivity2::class.java.name, splash.component!!.className)
        // The restart intent has to carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue(splash.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun confirmCurrentDuringOnboardingOpensMain() { // J73
        open(onboarding = true)
        // During onboarding the current language is accepted rather than refused: the picker hands
        // over to MainActivity and finishes.
        tap(row(0))
        assertEquals(MainActivity::class.java.name, started().component!!.className)
        assertTrue(screen.isFinishing)
        assertFalse(prefs().getBoolean("onboardingscreen", true))
    }

    @Test
    fun currentAfterOnboardingIsAlreadySelected() { // J73 guard
        open()
        // From Settings the same tap is refused with a toast and starts nothing.
        tap(row(0))
        assertEquals("Already Selected", ShadowToast.getTextOfLatestToast())
        assertNull(started())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun languageNotFoundBoxMailsANewLanguage() { // J74
        open()
        val field = screen.findViewById<EditText>(R.id.laguagenotfoundtexto)
        // Whitespace alone counts as an empty entry.
        field.setText("  ")
        tap(screen.findViewById(R.id.sendbtno))
        assertEquals("Enter Language", ShadowToast.getTextOfLatestToast())
        // The surrounding spaces are expected to be ignored, so this matches a listed language and
        // no mail is started.
        field.setText(" Indonesian ")
        tap(screen.findViewById(R.id.sendbtno))
        assertEquals("Already Exists", ShadowToast.getTextOfLatestToast())
        assertNull(started())
        // An unknown name produces a SENDTO intent with a mailto: URI, one recipient and the typed
        // text as the body.
        field.setText("Klingon")
        tap(screen.findViewById(R.id.sendbtno))
        val mail = started()
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertArrayEquals(arrayOf("support@company.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Klingon", mail.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun backClosesThePicker() { // J75
        open()
        tap(screen.findViewById(R.id.back_language_imagebutton))
        assertTrue(screen.isFinishing)
    }
}
