/*
 * Robolectric tests cover the Home tab of MainActivity. open sets up a returning user, writes the
 * given boolean flags to prefs with commit so they are stored before startMain runs, and keeps the
 * activity in main. home and card read the shown HomeFragment's binding again at each access.
 * Helpers build swipe gestures, gather every text under a view, and register fake activities with
 * the shadow package manager so implicit intents can resolve. The tests cover the greeting by
 * hour, the quote of the day card and its buttons, review prompts, category rows, locked buttons,
 * follow popups, store links, the feed popup, the tutorial and redirects to Settings.
 */
package com.cyvonix.quotes

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.cyvonix.quotes.fragments.HomeFragment
import com.cyvonix.quotes.fragments.QuotesFragment
import com.cyvonix.quotes.fragments.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Calendar
import java.util.TimeZone
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var main: MainActivity
    private val home get() = main.shownFragment() as HomeFragment
    private val card get() = home.binding!!.quotesItemview
    private val storeLink = "http://play.google.com/store/apps/details?id=com.cyvonix.quotes"

    private fun open(vararg flags: Pair<String, Boolean>) {
        returningUser()
        // commit writes synchronously, so the flags are in place before the activity reads them on
        // start.
        prefs().edit().apply { flags.forEach { putBoolean(it.first, it.second) } }.commit()
        main = startMain().get()
    }

    /**
     * DOWN, MOVE and UP share one downTime and are 20 ms apart, and x moves by half of dx at each
     * step. For dx = −300 the x values are 400, 250 and 100 at y 50: a 300px swipe to the left.
     */
    private fun swipe(v: View, dx: Float) {
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEachIndexed { i, a ->
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, a, 400f + dx * i / 2, 50f, 0))
        }
        idle()
    }

    private fun heading() = main.shownFragment().requireView().findViewById<TextView>(R.id.quotes_heading_textview).text.toString()

    private fun dialog() = ShadowDialog.getLatestDialog()

    /**
     * Walks the tree depth first. Any TextView, including subclasses such as EditText and Button,
     * gives its text, a ViewGroup recurses into its children, and other views give nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** An installed app whose activity opens ACTION_VIEW links of the scheme. */
    private fun installApp(pkg: String, scheme: String) {
        val c = ComponentName(pkg, "$pkg.Main")
        // addActivityIfNotPresent does not register the activity twice when a test calls this more
        // than once.
        shadowOf(app.packageManager).addActivityIfNotPresent(c)
        // CATEGORY_DEFAULT is required because an implicit intent passed to startActivity only
        // matches filters that declare it.
        shadowOf(app.packageManager).addIntentFilterForActivity(c, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme(scheme)
        })
    }

    @Test
    fun greetingByHour() { // J21
        open()
        val system = TimeZone.getDefault()
        try {
            for ((hour, greeting) in listOf(0 to R.string.greetings_morning, 11 to R.string.greetings_morning,
                12 to R.string.greetings_afternoon, 15 to R.string.greetings_afternoon, 16 to R.string.greetings_evening,
                20 to R.string.greetings_evening, 21 to R.string.greetings_night, 23 to R.string.greetings_night)) {
                val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))[Calendar.HOUR_OF_DAY]
                // The default zone is set to the offset that makes local time equal the target
                // hour. For example, target 15 at UTC hour 10 gives GMT+05:00. The mod 24 turns a
                // target below the UTC hour into a large positive offset. The tab round trip
                // rebuilds Home so the greeting is computed again, and each band is checked at
                // both of its ends.
                TimeZone.setDefault(TimeZone.getTimeZone("GMT+%02d:00".format((hour - utc + 24) % 24)))
                tab(R.id.explore_navigation)
                tab(R.id.home_navigation)
                assertEquals(main.getString(greeting), home.binding!!.greetingTextview.text.toString())
            }
        } finally {
            // Restores the JVM default zone even when an assertion fails, so later tests do not
            // run in a shifted zone.
            TimeZone.setDefault(system)
        }
    }

    @Test
    fun quoteOfTheDaySameAllDay() { // J22
        open()
        val shown = card.quotesTextview.text.toString()
        // The card shows the stored quote, two newlines, "~ " and the author. A second activity
        // started the same day must show the same text.
        assertEquals(prefs().getString("quoteen", null) + "\n\n~ " + prefs().getString("authoren", null), shown)
        main = startMain().get()
        assertEquals(shown, card.quotesTextview.text.toString())
    }

    @Test
    fun swipeRestylesAndWraps() { // J23
        open()
        // Holds one font per entry of Constants.quoteOfTheDayImgText; swipes step through them in
        // this order.
        val fonts = Constants.quoteOfTheDayImgText.map { ResourcesCompat.getFont(main, it.quotesFontStyle!!) }
        val n = fonts.size
        val text = card.quotesTextview
        // seen holds the typeface before any swipe and after each of n left swipes, so n + 1
        // entries. The check looks for a start s with seen[k] === fonts[(s + k) % n] for every k,
        // so the styles follow the list from any starting point and wrap. Example: n = 3, start 1
        // gives 1, 2, 0, 1.
        val seen = (0..n).map { if (it > 0) swipe(text, -300f); text.typeface }
        assertNotNull(seen[0])
        assertTrue((0 until n).any { s -> seen.indices.all { k -> seen[k] === fonts[(s + k) % n] } })
        // A right swipe steps back one style, from seen[n], which equals seen[0], to seen[n − 1].
        swipe(text, 300f)
        assertSame(seen[n - 1], text.typeface)
    }

    @Test
    fun saveWritesImageToGallery() { // J24
        open()
        val image = ByteArrayOutputStream()
        // The stream is registered for the URI that the MediaStore insert is expected to return
        // (row id 1), so the JPEG bytes written there land in image.
        shadowOf(main.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), image)
        tap(card.quotesDownloadImagebutton)
        val row = shadowOf(main.contentResolver).insertStatements.last().contentValues
        // The image file is named after the quote of the day id plus .jpg and stored under
        // Pictures/ followed by the app name.
        assertEquals("${prefs().getInt("quoteiden", 0)}.jpg", row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals("Pictures/" + main.getString(R.string.app_name), row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertTrue(image.size() > 0)
        assertEquals(main.getString(R.string.imgsavedgallery), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareSendsCardImageAndLink() { // J25
        open()
        tap(card.quotesShareImagebutton)
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The typed getParcelableExtra overload is an API 33 method.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/*", send.type)
        assertEquals(main.getString(R.string.share1) + "\n" + storeLink, send.getStringExtra(Intent.EXTRA_TEXT))
        val image = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The image is shared as a content URI of the app's provider authority, and its last path
        // segment names a file in the app's external Pictures folder that must not be empty.
        assertEquals("com.cyvonix.quotes.provider", image.authority)
        assertTrue(File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), image.lastPathSegment!!).length() > 0)
    }

    @Test
    fun favouriteIsStoredListedAndStays() { // J26
        open()
        val quote = prefs().getString("quoteen", null)!!
        tap(card.quotesFavoriteImagebutton)
        // The favourite flag for the stored quote id must be 1 in the language's database file.
        assertEquals(1, DatabaseHelper(main, main.getString(R.string.databasefilename))
            .getQuoteOfTheDayFav(prefs().getInt("quoteiden", 0)))
        tab(R.id.favorites_navigation)
        tap(main.shownFragment().requireView().findViewById(R.id.card))
        assertEquals(main.getString(R.string.title_favorite_quotes), heading())
        // The favourites screen is searched through texts() because the quote may be inside any
        // TextView.
        assertTrue(main.shownFragment().requireView().texts().any { quote in it })
        tap(main.shownFragment().requireView().findViewById(R.id.back_imagebutton))
        tab(R.id.home_navigation)
        // Back on Home, the favourite button shows the filled heart drawable.
        assertEquals(R.drawable.ic_favorite_black_36dp, shadowOf(card.quotesFavoriteImagebutton.drawable).createdFromResId)
    }

    @Test
    fun copyPutsQuoteAndLinkOnClipboard() { // J27
        open()
        tap(card.quotesCopyImagebutton)
        val clip = main.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip.startsWith(prefs().getString("quoteen", null)!!))
        assertTrue(clip.endsWith(main.getString(R.string.share1) + "\n" + storeLink))
        assertEquals("Copied to Clipboard", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun reviewPromptEveryFourthAction() { // J28
        open()
        val copy = card.quotesCopyImagebutton
        repeat(4) { tap(copy) } // the first three prompts are the Play sheet, not the rate dialog
        assertNull(dialog())
        // Setting reviewcount to 3 moves past those first prompts. Then three taps show nothing
        // and the fourth shows the ask-later dialog. Dismissing it and tapping four more times
        // shows a different dialog, the rate dialog, whose continue button opens the store link.
        // After that, four more taps leave the same dialog as the latest, so no new prompt
        // appears.
        prefs().edit().putInt("reviewcount", 3).commit()
        repeat(3) { tap(copy) }
        assertNull(dialog())
        tap(copy)
        val later = dialog()!!
        assertTrue(later.isShowing)
        tap(later.findViewById(R.id.ask_me_later))
        assertFalse(later.isShowing)
        repeat(4) { tap(copy) }
        val rate = dialog()!!
        assertNotSame(later, rate)
        tap(rate.findViewById(R.id.continuebtn))
        assertEquals(Uri.parse(storeLink), shadowOf(main).nextStartedActivity.data)
        repeat(4) { tap(copy) }
        assertSame(rate, dialog())
    }

    @Test
    fun mostPickedOpensCategory() { // J29
        open()
        val helper = DatabaseHelper(main, main.getString(R.string.databasefilename))
        // Each of the six most viewed categories gets five extra counts, yet the most-picked row
        // lists only 5. Tapping the first row opens it and adds one more count, so its total must
        // be 6.
        helper.getSortedViewList().take(6).forEach { c -> repeat(5) { helper.updateCountById(c.key) } }
        tab(R.id.explore_navigation)
        // Leaving Home and coming back rebuilds the row from the new counts.
        tab(R.id.home_navigation)
        val row = home.binding!!.recyclerViewCategoryMostPick
        assertEquals(5, row.adapter!!.itemCount)
        val first = row.findViewHolderForAdapterPosition(0)!!.itemView
        val category = first.findViewById<TextView>(R.id.userprefcatname).text.toString()
        tap(first.findViewById(R.id.userprefbg))
        assertEquals(category, heading())
        assertEquals(6, helper.getSortedViewList().first { it.key == category }.value.first)
    }

    @Test
    fun popularCategoryOpensItsQuotes() { // J30
        open()
        val grid = home.binding!!.recyclerviewPopular
        // The popular grid has three columns, and tapping its first item opens that category with
        // its name as the heading.
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        val item = grid.findViewHolderForAdapterPosition(0)!!.itemView
        val name = item.findViewById<TextView>(R.id.popular_textview).text.toString()
        tap(item)
        assertTrue(main.shownFragment() is QuotesFragment)
        assertEquals(name, heading())
    }

    @Test
    fun top100LockedUntilFollowed() { // J31
        open()
        tap(home.binding!!.top100Button)
        // While locked, the button shows the follow dialog and Home stays on screen. After follow
        // is tapped, the same button opens the Top 100 list.
        assertEquals(main.getString(R.string.insta_text), dialog()!!.findViewById<TextView>(R.id.textView).text)
        assertTrue(main.shownFragment() is HomeFragment)
        tap(dialog()!!.findViewById(R.id.followBtn))
        tap(home.binding!!.top100Button)
        assertEquals(main.getString(R.string.top100title), heading())
    }

    @Test
    fun trendingGateThenTenQuotes() { // J32
        // With show_tiktok true, trending is locked behind a follow dialog. Clearing the flag lets
        // the next tap open the trending pager with 10 quotes.
        open("show_tiktok" to true)
        tap(home.binding!!.trendingquotesButton)
        assertEquals(main.getString(R.string.tiktok_text), dialog()!!.findViewById<TextView>(R.id.textView).text)
        dialog()!!.dismiss()
        prefs().edit().putBoolean("show_tiktok", false).commit()
        tap(home.binding!!.trendingquotesButton)
        assertEquals(main.getString(R.string.trendingquotes), heading())
        assertEquals(10, main.shownFragment().requireView().findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount)
    }

    @Test
    fun eachLanguageKeepsItsOwnTrendingQuotes() { // J32, issue 22: the stored ids were shared by every language's database
        // For each language this sets up that user, starts a new activity, opens trending and
        // reads each page. It moves to each page without animation and idles so the page is bound
        // before page(it) is read. The English list read before and after a French run must be the
        // same.
        fun trending(language: String): List<String> {
            returningUser(language)
            main = startMain().get()
            tap(home.binding!!.trendingquotesButton)
            val pager = main.shownFragment().requireView().findViewById<ViewPager2>(R.id.viewPager)
            return (0 until pager.adapter!!.itemCount).map {
                pager.setCurrentItem(it, false)
                idle()
                pager.page(it).findViewById<TextView>(R.id.quotes_textview).text.toString()
            }
        }
        val english = trending("en")
        trending("fr")
        assertEquals(english, trending("en"))
    }

    @Test
    fun followPopupOpensProfileAndUnlocks() { // J33
        open("show_tiktok" to true)
        tap(home.binding!!.top100Button)
        // Cancel closes the dialog without setting insta_unlock.
        tap(dialog()!!.findViewById(R.id.cancel))
        assertFalse(dialog()!!.isShowing)
        assertFalse(prefs().getBoolean("insta_unlock", false))
        // No Instagram app: the web profile.
        tap(home.binding!!.top100Button)
        // With no app installed for the link, follow opens the web profile URI and sets
        // insta_unlock.
        tap(dialog()!!.findViewById(R.id.followBtn))
        assertFalse(dialog()!!.isShowing)
        assertEquals(Uri.parse("https://www.instagram.com/example_user"), shadowOf(main).nextStartedActivity.data)
        assertTrue(prefs().getBoolean("insta_unlock", false))
        // TikTok installed: its app link.
        installApp("com.tiktok.app", "tiktok")
        tap(home.binding!!.trendingquotesButton)
        tap(dialog()!!.findViewById(R.id.followBtn))
        assertEquals(Uri.parse("tiktok://user/@example_user"), shadowOf(main).nextStartedActivity.data)
        assertTrue(prefs().getBoolean("tiktok_unlock", false))
    }

    @Test
    fun removeAdsOpensRemoveAdsScreen() { // J34
        open()
        tap(home.binding!!.removeadsButton)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(RemoveAdsActivity::class.java.name, started.component!!.className)
        // The FromScreen extra tells the remove-ads screen which screen started it.
        assertEquals("category_screen", started.getStringExtra("FromScreen"))
    }

    @Test
    fun moreAppsGifOpensStoreOnlyWithStoreApp() { // J35
        open()
        val gif = home.binding!!.moreappsViewHome
        assertEquals(View.VISIBLE, gif.visibility)
        // With no store app registered, the tap starts no activity. After com.android.vending is
        // registered for https, the intent targets that package and the store host.
        tap(gif)
        assertNull(shadowOf(main).nextStartedActivity)
        installApp("com.android.vending", "https")
        tap(gif)
        val store = shadowOf(main).nextStartedActivity
        assertEquals("com.android.vending", store.`package`)
        assertEquals("play.google.com", store.data!!.host)
    }

    @Test
    fun moreAppsPopupFromFeedOnOneResumeInThree() { // J36
        // A real 2×2 PNG is encoded so the banner decodes. serve exposes the XML feed and the
        // banner at those paths for the length of the block.
        val banner = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", it) }
        val feed = "<apps><app><appName>Word</appName><appLink>https://play.google.com/store/apps/details?id=com.example.word</appLink>" +
            "<campaignName>Word</campaignName><longDescription>Play with words</longDescription><buttonText>Install</buttonText>" +
            "<bigBanner1>b.png</bigBanner1><installButtonColor>#FF5722</installButtonColor><installTextColor>#FFFFFF</installTextColor></app></apps>"
        serve(mapOf("/android/popupbanner_xml/popupbanner.xml" to feed.toByteArray(), "/android/popupbanner_xml/b.png" to banner.toByteArray())) {
            returningUser()
            val controller = startMain()
            main = controller.get()
            // The popup shows only after the feed loads, hence the wait.
            waitFor { dialog()?.isShowing == true }
            val popup = dialog()!!
            assertEquals("Play with words", popup.findViewById<TextView>(R.id.displayads_text).text)
            tap(popup.findViewById(R.id.closebtn))
            assertFalse(popup.isShowing)
            // After the popup is closed, two pause and resume cycles leave the closed popup as the
            // latest dialog. The third resume shows a new one, so the popup appears on one resume
            // in three.
            repeat(2) { controller.pause().resume(); idle() }
            assertSame(popup, dialog())
            controller.pause().resume()
            idle()
            installApp("com.android.vending", "https")
            tap(dialog()!!.findViewById(R.id.displayads_btn))
            // The store app must be installed for the install button to start anything. The opened
            // link's id parameter must be the one from the feed.
            assertEquals("com.example.word", shadowOf(main).nextStartedActivity.data!!.getQueryParameter("id")!!.substringBefore('&'))
        }
    }

    @Test
    fun firstRunTutorial() { // J37
        // With tutorial false, every bottom-nav item is hidden. Each left swipe moves the hint
        // through the three texts, and after the third the hint is GONE. Next hides the top
        // section, stores tutorial as true and shows all nav items again.
        open("tutorial" to false)
        val menu = MainActivity.binding.navView.menu
        assertTrue((0 until menu.size()).none { menu.getItem(it).isVisible })
        val hint = home.binding!!.tutorialTextview
        for (step in listOf(R.string.quotetap1, R.string.quotetap2, R.string.doubletap)) {
            assertEquals(main.getString(step), hint.text.toString())
            swipe(card.quotesTextview, -300f)
        }
        assertEquals(View.GONE, hint.visibility)
        tap(home.binding!!.tutorialNextButton)
        assertEquals(View.INVISIBLE, home.binding!!.topSection.visibility)
        assertTrue(prefs().getBoolean("tutorial", false))
        assertTrue((0 until menu.size()).all { menu.getItem(it).isVisible })
    }

    @Test
    fun appIconPromoGoesToSettings() { // J38
        // openfirsttime true shows the promo dialog on start. Its button closes the dialog,
        // selects the Settings tab and clears the flag.
        open("openfirsttime" to true)
        val promo = dialog()!!
        assertTrue(promo.isShowing)
        tap(promo.findViewById(R.id.dialog_button_gotosetting))
        assertFalse(promo.isShowing)
        assertEquals(R.id.settings_navigation, MainActivity.binding.navView.selectedItemId)
        assertTrue(main.shownFragment() is SettingsFragment)
        assertFalse(prefs().getBoolean("openfirsttime", true))
    }

    @Test
    fun returnAfterThemeChangeShowsSettings() { // J39
        // ChangedThemeMode true makes startup land on Settings, and the flag is reset to false.
        open("ChangedThemeMode" to true)
        assertEquals(R.id.settings_navigation, MainActivity.binding.navView.selectedItemId)
        assertTrue(main.shownFragment() is SettingsFragment)
        assertFalse(prefs().getBoolean("ChangedThemeMode", true))
    }
}
