/*
 * Tests SplashActivity and SplashActivity2 under Robolectric. launch builds the splash through
 * setup and drains the main looper. status pushes a consent status into the consent manager's
 * LiveData, as the consent flow would. The more-apps tests wrap the work in serve, so feed and
 * icon requests are answered by a local server, and installStore registers an activity for http
 * and https views. The tests cover how consent status controls the start button and the consent
 * dialog. They also cover routing on the first and later start taps, extras forwarded to
 * MainActivity, the more-apps grid, the exit panel, and removal of the feed poll on destroy.
 */
package com.cyvonix.quotes

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.cyvonix.quotes.fragments.FavoriteFragment
import com.cyvonix.quotes.fragments.HomeFragment
import com.cyvonix.quotes.fragments.QuotesFragment
import com.cyvonix.quotes.ump.GoogleMobileAdsConsentManager
import com.google.android.ump.ConsentInformation.ConsentStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

/** The splash screen's jobs (JOBS.md J1, J3-J14) and SplashActivity2. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    /**
     * Draining the looper after setup runs the work the splash posts during creation, so the
     * caller sees its settled state.
     */
    private fun launch(intent: Intent = Intent(app, SplashActivity::class.java)): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        idle()
        return splash
    }

    private fun SplashActivity.view(id: Int): View = findViewById(id)

    /** Posts a consent status as gatherConsent does. */
    @Suppress("UNCHECKED_CAST")
    private fun status(value: Int) {
        (GoogleMobileAdsConsentManager.getInstance(app).consentStatus as MutableLiveData<Int>).value = value
        // Runs whatever the status observers post, so the screen reflects the new status once this
        // returns.
        idle()
    }

    /** A store app that opens web and market links. */
    private fun installStore() {
        // Robolectric resolves no activity for view intents by default; this registers one under
        // the store package for http and https links.
        val store = ComponentName("com.android.vending", "com.android.vending.Store")
        shadowOf(app.packageManager).addActivityIfNotPresent(store)
        shadowOf(app.packageManager).addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https")
        })
    }

    @Test
    fun launchCopiesDatabaseAndShowsStartOnceConsentResolves() {
        // Set before the activity is created, so the splash starts with consent unresolved.
        status(ConsentStatus.UNKNOWN)
        // The controller stops at create, so the state before start and resume can be checked.
        val controller = Robolectric.buildActivity(SplashActivity::class.java).create()
        val splash = controller.get()
        // The database file already exists after onCreate alone.
        assertTrue(app.getDatabasePath("gqs.db").exists())
        assertEquals(View.GONE, splash.view(R.id.startbtn).visibility)
        assertEquals(View.VISIBLE, splash.view(R.id.progressBar).visibility)
        // The GIF is loaded in the background, so the test waits until the progress image holds a
        // GifDrawable.
        waitFor { (splash.view(R.id.progressBar) as ImageView).drawable is GifDrawable }
        // Made visible because isShown is false for views whose window is not attached and shown.
        controller.start().resume().visible()
        idle()
        assertTrue(splash.view(R.id.startbtn).isShown)
        assertEquals(View.GONE, splash.view(R.id.progressBar).visibility)
    }

    @Test
    fun startOpensLanguagesTheFirstTimeThenMain() {
        val splash = launch()
        splash.view(R.id.startbtn).performClick()
        assertEquals(ChooseLanguage::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // The first tap goes to language choice and the second to MainActivity, so the first tap
        // must change whatever marks a first start; the splash stays open after either tap.
        splash.view(R.id.startbtn).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertFalse(splash.isFinishing)
    }

    /** Launches the splash with one extra, as a push does, and returns the MainActivity intent it sends. */
    private fun forwarded(extra: String, value: String, language: String = "en"): Intent {
        // With a returning user the splash skips language choice and passes the extra straight to
        // MainActivity.
        returningUser(language)
        val next = shadowOf(launch(Intent(app, SplashActivity::class.java).putExtra(extra, value))).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return next
    }

    private fun MainActivity.heading() = findViewById<TextView>(R.id.quotes_heading_textview).text.toString()

    @Test
    fun authorExtraOpensThatAuthorsQuotes() {
        // The expected page counts differ by language, so the author's quotes are read from the
        // chosen language's data.
        for ((language, count) in listOf("en" to 12, "de" to 11)) {
            val main = startMain(forwarded("Author", "Chinese Proverb", language)).get()
            assertTrue(main.shownFragment() is QuotesFragment)
            assertEquals("Chinese Proverb", main.heading())
            assertEquals(count, main.findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount)
            // The bottom navigation is hidden while a forwarded quote list is shown.
            assertEquals(View.GONE, main.findViewById<View>(R.id.nav_view).visibility)
        }
        // An author with no quotes falls back to Home instead of opening an empty list.
        assertTrue(startMain(forwarded("Author", "Nobody Known")).get().shownFragment() is HomeFragment)
    }

    @Test
    fun categoryExtraOpensThatCategorysQuotes() {
        val main = startMain(forwarded("Category", "Love")).get()
        assertTrue(main.shownFragment() is QuotesFragment)
        assertEquals("Love", main.heading())
        assertTrue(startMain(forwarded("Category", "No Such Category")).get().shownFragment() is HomeFragment)
    }

    @Test
    fun favouriteExtraSelectsTheFavouritesTab() {
        val main = startMain(forwarded("Favourite", "true")).get()
        assertTrue(main.shownFragment() is FavoriteFragment)
        // The favourites tab itself is selected, not only its fragment shown.
        assertEquals(R.id.favorites_navigation, MainActivity.binding.navView.selectedItemId)
        assertTrue(startMain(forwarded("Favourite", "false")).get().shownFragment() is HomeFragment)
    }

    @Test
    fun moreAppsFeedFillsTheGridAndOpensTheStore() {
        // A real 8 by 8 PNG, so the icons can be decoded after download.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }
        val apps = (1..6).joinToString("") {
            "<app><appName>App $it</appName><icon>icons/a$it.png</icon>" +
                "<appLink>https://play.google.com/store/apps/details?id=com.example.a$it</appLink><campaignName>A$it</campaignName></app>"
        }
        val feed = "/android/icon_xml/quotes.xml" to "<apps>$apps</apps>".toByteArray()
        // Only the feed and six icon paths are served; any other path gets a 404.
        serve(mapOf(feed) + (1..6).associate { "/android/icon_xml/icons/a$it.png" to png.toByteArray() }) {
            returningUser()
            val splash = launch()
            splash.view(R.id.img1).performClick()
            // Tapping a grid cell before the feed has loaded starts nothing.
            assertNull(shadowOf(splash).nextStartedActivity)
            // The last of the six labels is filled only after the whole feed is parsed.
            waitFor { (splash.view(R.id.text6) as TextView).text.isNotEmpty() }
            val texts = listOf(R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6)
            assertEquals((1..6).map { "App $it" }, texts.map { (splash.view(it) as TextView).text.toString() })
            // Each icon is saved in filesDir under its file name from the feed.
            assertTrue((1..6).all { File(app.filesDir, "a$it.png").exists() })
            assertNotNull((splash.view(R.id.img6) as ImageView).drawable)
            assertTrue(splash.view(R.id.moreappsview).isShown)

            splash.view(R.id.img2).performClick()
            // No app can open the link yet, and the tap still starts nothing, so the splash checks
            // for a handler before it starts one.
            assertNull(shadowOf(splash).nextStartedActivity)
            installStore()
            splash.view(R.id.img2).performClick()
            val store = shadowOf(splash).nextStartedActivity
            assertEquals("com.android.vending", store.`package`)
            // The intent is sent to the store package, and its link carries the app's own id plus
            // a referrer.
            assertTrue(store.dataString!!.startsWith("https://play.google.com/d?id=com.example.a2&referrer=utm_source%3DQuotes_Sayings"))
        }
    }

    @Test
    fun failedMoreAppsFetchLeavesTheSplashWorking() {
        // With an empty map every request gets a 404.
        serve(emptyMap()) {
            returningUser()
            val splash = launch()
            // Waits until a request has reached the server and the splash has logged the failure.
            waitFor { requested.isNotEmpty() && ShadowLog.getLogsForTag("MoreappsData").isNotEmpty() }
            idle()
            // After a failed fetch the more-apps view stays hidden, and start still works.
            assertEquals(View.GONE, splash.view(R.id.moreappsview).visibility)
            assertTrue(splash.view(R.id.startbtn).isShown)
        }
    }

    @Test
    fun closingEitherSplashWhileItWaitsForTheFeedEndsItsPoll() { // issue 21: the 200 ms poll outlived the screen
        serve(emptyMap()) {
            returningUser()
            // The same check runs on both splash screens.
            for (screen in listOf(SplashActivity::class.java, SplashActivity2::class.java)) {
                val controller = Robolectric.buildActivity(screen).setup()
                idle()
                // Reads private fields by reflection, from the class being built, to get the
                // handler and the poll runnable posted to it.
                fun field(name: String) = screen.getDeclaredField(name).apply { isAccessible = true }.get(controller.get())
                val handler = field("mHandler") as Handler
                val poll = field("changeAdBool") as Runnable
                // While the feed is still awaited, the poll is queued on the handler.
                assertTrue(handler.hasCallbacks(poll))
                controller.pause().stop().destroy()
                // Destroying the screen must remove the poll from the handler.
                assertFalse(handler.hasCallbacks(poll))
            }
        }
    }

    @Test
    fun backShowsTheExitPanelWithTheNativeAdOrMoreApps() {
        returningUser()
        val splash = launch()
        // The back button opens an exit panel with yes, no and rate, and hides start.
        splash.view(R.id.backbtn).performClick()
        assertTrue(splash.view(R.id.yesbtn).isShown && splash.view(R.id.nobtn).isShown && splash.view(R.id.ratebtn).isShown)
        assertFalse(splash.view(R.id.startbtn).isShown)
        assertEquals(View.VISIBLE, splash.view(R.id.layoutNative).visibility)
        // With ads on, the panel shows the native ad area and hides more apps.
        assertEquals(View.GONE, splash.view(R.id.moreappsview).visibility)

        adsOff()
        val paid = launch()
        // A system back press opens the same panel; with ads off, more apps takes the ad area's
        // place.
        paid.onBackPressed()
        assertTrue(paid.view(R.id.yesbtn).isShown)
        assertEquals(View.VISIBLE, paid.view(R.id.moreappsview).visibility)
        assertEquals(View.GONE, paid.view(R.id.layoutNative).visibility)
    }

    @Test
    fun noReturnsToTheSplashWithStart() {
        returningUser()
        val splash = launch()
        splash.onBackPressed()
        splash.view(R.id.nobtn).performClick()
        assertTrue(splash.view(R.id.startbtn).isShown && splash.view(R.id.backbtn).isShown)
        assertFalse(splash.view(R.id.yesbtn).isShown)
        // No closes the panel and hides the ad area again.
        assertEquals(View.GONE, splash.view(R.id.layoutNative).visibility)
    }

    @Test
    fun rateOpensTheStorePageWhenAnAppCanOpenIt() {
        returningUser()
        val splash = launch()
        splash.onBackPressed()
        // From here, starting an activity nothing resolves would throw; with no store, the rate
        // tap starts nothing, so the tap is guarded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        splash.view(R.id.ratebtn).performClick()
        assertNull(shadowOf(splash).nextStartedActivity)
        installStore()
        splash.view(R.id.ratebtn).performClick()
        val rate = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals("http://play.google.com/store/apps/details?id=com.cyvonix.quotes", rate.dataString)
    }

    @Test
    fun consentStatusDecidesStartAndTheConsentDialog() {
        // No returning user is set, so consent is not yet given and the consent dialog opens on
        // top of a shown start button.
        val splash = launch()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing && splash.view(R.id.startbtn).isShown)
        assertFalse(shadowOf(dialog).isCancelable)
        val message = dialog.findViewById<TextView>(R.id.displayads_text1)
        assertEquals(app.getText(R.string.consent_msg2).toString(), message.text.toString())
        // The link movement method makes the links in the message tappable.
        assertTrue(message.movementMethod is LinkMovementMethod)
        status(ConsentStatus.NOT_REQUIRED)
        // NOT_REQUIRED opens no second dialog: the count of shown dialogs stays at one.
        assertEquals(1, ShadowDialog.getShownDialogs().size)

        status(ConsentStatus.UNKNOWN)
        // UNKNOWN swaps start for the progress image.
        assertFalse(splash.view(R.id.startbtn).isShown)
        assertTrue(splash.view(R.id.progressBar).isShown)
        status(ConsentStatus.OBTAINED)
        // OBTAINED brings start back and stores has_user_consent.
        assertTrue(splash.view(R.id.startbtn).isShown && prefs().getBoolean("has_user_consent", false))
        status(ConsentStatus.REQUIRED)
        status(111)
        // After REQUIRED and a value outside the known statuses, start is still shown.
        assertTrue(splash.view(R.id.startbtn).isShown)
    }

    @Test
    fun agreeClosesTheConsentDialogForGood() {
        launch()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btn_agree).performClick()
        assertFalse(dialog.isShowing)
        // Agree stores both consent flags and closes the dialog.
        assertTrue(prefs().getBoolean("googleads_consent", false) && prefs().getBoolean("has_user_consent", false))
        launch()
        // A second launch opens no new dialog, because the count of shown dialogs is still one.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun splash2StartsAndResolvesConsent() {
        returningUser()
        status(ConsentStatus.UNKNOWN)
        val splash2 = Robolectric.buildActivity(SplashActivity2::class.java).setup().get()
        idle()
        assertTrue(splash2.findViewById<View>(R.id.startbtn).isShown)
        // With the status unresolved, SplashActivity2 still shows start and opens no consent
        // dialog.
        assertNull(ShadowDialog.getLatestDialog())
    }
}
