/*
 * Exercises, card by card, the quote pager that Explore and Favourites open inside MainActivity.
 * One MainActivity is started per test and kept in main. openAdvice() and openFavourites()
 * navigate to a pager, and card() pages to a position and returns its view. Taps on save, share,
 * favourite, copy and the lock overlay are checked through the content resolver, started intents,
 * the clipboard, the database, toasts and dialogs. On Advice, card 0 is unlocked and card 3
 * locked, so most tests try an action on each. Ads are steered by a failing rewarded ad set
 * through reflection and by a shadow that fills native-ad slots.
 */
package com.cyvonix.quotes

import android.app.Activity
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cyvonix.quotes.fragments.ExploreFragment
import com.cyvonix.quotes.fragments.FavoriteFragment
import com.cyvonix.quotes.ads.RewardedAdsLocks
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The quote pages (J47–J56) and the double tap on a quote card (issue 4), reached through Explore and Favourites. */
@RunWith(RobolectricTestRunner::class)
class QuotesTest {
    /**
     * Set once by start(); later calls reuse the same activity.
     */
    private lateinit var main: MainActivity
    /**
     * These getters look the views up on every access, since navigation can replace them.
     */
    private val pager get() = main.findViewById<ViewPager2>(R.id.viewPager)
    private val heading get() = main.findViewById<TextView>(R.id.quotes_heading_textview1)
    private val nav get() = main.findViewById<View>(R.id.nav_view)
    /**
     * Expected tail of the shared and copied text.
     */
    private val link = "http://play.google.com/store/apps/details?id=com.cyvonix.quotes"

    private fun start() {
        returningUser()
        // The isInitialized guard lets a test call start() before openAdvice() without a second
        // activity being built.
        if (!::main.isInitialized) main = startMain().get()
    }

    /** Opens the "Advice" category from Explore; its cards 3 (every 4th) and 4 (lock = 1) are locked. */
    private fun openAdvice() {
        start()
        tab(R.id.explore_navigation)
        val list = main.findViewById<RecyclerView>(R.id.recyclerCat)
        // Only the rows the list has laid out are searched, and first() throws when no Advice row
        // is on screen. The safe call skips rows that lack an index text.
        tap((0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.index_textview)?.text == "Advice" })
    }

    /** Opens the favourites list from the Favourites tab. */
    private fun openFavourites() {
        tab(R.id.favorites_navigation)
        // Expects the Favourites screen to show a card view that opens the favourites pager.
        tap(main.findViewById(R.id.card))
    }

    /** Favourites the quotes before the app starts, as a user did on an earlier visit. */
    private fun favourite(qids: List<Int>) {
        // Written straight to the database before start(), so the app finds these favourites when
        // the user opens them.
        val helper = DatabaseHelper(app, "gqs.db")
        helper.createDataBase()
        // 1 marks the quote as a favourite.
        qids.forEach { helper.updateQuotesFavorite(1, it) }
    }

    /** Pages to card [pos] and returns its view. */
    private fun card(pos: Int): View {
        // No smooth scroll, so after idle() the page at pos is the current one.
        pager.setCurrentItem(pos, false)
        idle()
        return pager.page(pos)
    }

    private fun View.locked() = findViewById<View>(R.id.quoteslock_linearlayout).visibility == View.VISIBLE

    private fun back() {
        @Suppress("DEPRECATION") main.onBackPressed()
        idle()
    }

    /** Two taps 100 ms apart on [v]. */
    private fun doubleTap(v: View) {
        val t = SystemClock.uptimeMillis()
        // Each down is lifted 50 ms later, at t + 50 and t + 200, so the gap from the first up to
        // the second down is 100 ms.
        for (down in listOf(t, t + 150)) {
            // (20, 20) is in the view's own coordinates, so the touch lands inside it.
            v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20f, 20f, 0))
            v.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 20f, 20f, 0))
        }
        idle()
    }

    @Test
    fun doubleTapRestylesUnlockedCardsOnly() { // J48, issue 4 (double tap)
        openAdvice()
        val text = card(0).findViewById<TextView>(R.id.quotes_textview)
        doubleTap(text)
        // After one double tap, card 0 has to use the font of the last style in
        // Constants.quotesimgtext.
        assertSame(ResourcesCompat.getFont(main, Constants.quotesimgtext.last().quotesFontStyle!!), text.typeface)
        val locked = card(3)
        assertTrue(locked.locked())
        val lockedText = locked.findViewById<TextView>(R.id.quotes_textview)
        val before = lockedText.typeface
        // Two double taps on the locked card leave its typeface as it was.
        repeat(2) { doubleTap(lockedText) }
        assertSame(before, lockedText.typeface)
    }

    @Test
    fun saveStoresQidJpegInPicturesAppFolder() { // J49
        openAdvice()
        val resolver = shadowOf(main.contentResolver)
        tap(card(3).findViewById(R.id.saveimg))
        // Saving a locked card inserts nothing.
        assertTrue(resolver.insertStatements.isEmpty())
        tap(card(0).findViewById(R.id.saveimg))
        val saved = resolver.insertStatements.single().contentValues
        // Card 0 holds quote 1, so the file is named 1.jpg.
        assertEquals("1.jpg", saved.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals("Pictures/" + app.getString(R.string.app_name), saved.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertEquals(app.getString(R.string.imgsavedgallery), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareSendsTheCardImageWithStoreLink() { // J50
        openAdvice()
        tap(card(3).findViewById(R.id.shareimg))
        // Sharing a locked card starts nothing.
        assertNull(shadowOf(main).nextStartedActivity)
        tap(card(0).findViewById(R.id.shareimg))
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(app.getString(R.string.sharevia), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        // The chooser wraps the real send intent, which carries the image as a content URI from
        // the app's provider.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/*", send.type)
        assertEquals(app.getString(R.string.share1) + "\n" + link, send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("com.cyvonix.quotes.provider", send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.authority)
    }

    @Test
    fun favouriteStoresTheHeartAndUnfavouritingEmptiesTheFavouritesList() { // J51, J47 (no section: favourites)
        // Quote 13 is already a favourite, so after card 0 is added the favourites pager has two
        // cards.
        favourite(listOf(13))
        openAdvice()
        val db = DatabaseHelper(app, "gqs.db")
        tap(card(3).findViewById(R.id.favimg))
        // Card 3 is locked, so its quote 4 stays unfavourited.
        assertEquals(0, db.getQuoteOfTheDayFav(4))
        val first = card(0)
        tap(first.findViewById(R.id.favimg))
        assertEquals(R.drawable.ic_favorite_black_36dp, shadowOf(first.findViewById<ImageView>(R.id.favimg).drawable).createdFromResId)
        assertEquals(1, db.getQuoteOfTheDayFav(1))
        back()
        openFavourites()
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals(app.getString(R.string.title_favorite_quotes), heading.text)
        assertEquals(View.GONE, nav.visibility)
        // Unfavouriting inside the favourites pager removes the card at once: going from 2 to 1
        // keeps the empty-state layout hidden, and from 1 to 0 shows it.
        tap(card(0).findViewById(R.id.favimg))
        assertEquals(0, db.getQuoteOfTheDayFav(1))
        assertEquals(1, pager.adapter!!.itemCount)
        assertEquals(app.getString(R.string.title_favorite_quotes), heading.text)
        assertEquals(View.GONE, main.findViewById<View>(R.id.favlayout).visibility)
        tap(card(0).findViewById(R.id.favimg))
        assertEquals(0, pager.adapter!!.itemCount)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.favlayout).visibility)
    }

    @Test
    fun copyPutsQuoteAndStoreLinkOnClipboardUnlessLocked() { // J52
        openAdvice()
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        tap(card(3).findViewById(R.id.copytxt))
        assertFalse(clipboard.hasPrimaryClip())
        val first = card(0)
        tap(first.findViewById(R.id.copytxt))
        // Only the first line of the card text has to begin the clipboard text.
        val quote = first.findViewById<TextView>(R.id.quotes_textview).text.lines().first()
        val text = clipboard.primaryClip!!.getItemAt(0).text.toString()
        assertTrue(text.startsWith(quote))
        assertTrue(text.contains(app.getString(R.string.share1)))
        assertTrue(text.endsWith(link))
        assertEquals(app.getString(R.string.copied), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun reviewPromptComesOnTheFourthAction() { // J53
        // The counter starts at 3: three copies show no dialog, and the favourite tap after them
        // brings up the review prompt.
        prefs().edit().putInt("reviewcount", 3).commit()
        openAdvice()
        repeat(3) { tap(card(0).findViewById(R.id.copytxt)) }
        assertNull(ShadowDialog.getLatestDialog())
        tap(card(0).findViewById(R.id.favimg))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertNotNull(dialog.findViewById<View>(R.id.continuebtn))
    }

    @Test
    fun lockOpensUnlockDialogWithAdRemoveAdsAndClose() { // J54
        openAdvice()
        val locked = card(3)
        fun openLock(): Dialog {
            locked.findViewById<View>(R.id.quoteslock_linearlayout).performClick()
            idle()
            return ShadowDialog.getLatestDialog()
        }
        var dialog = openLock()
        // No rewarded ad is loaded here, so watching fails with a toast and closes the dialog.
        dialog.findViewById<View>(R.id.watchAd).performClick()
        idle()
        assertEquals(app.getString(R.string.tryagain), ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
        dialog = openLock()
        dialog.findViewById<View>(R.id.removeAd).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(RemoveAdsActivity::class.java.name, next.component!!.className)
        // The purchase screen is told that it was opened from the unlock popup.
        assertEquals("Msg_unlock_popup", next.getStringExtra("FromScreen"))
        dialog.findViewById<View>(R.id.cross).performClick()
        assertFalse(dialog.isShowing)
        // Closing the dialog leaves the card locked.
        assertTrue(locked.locked())
    }

    @Test
    fun anAdThatFailsToShowIsDroppedNotRetried() { // J54, issue 21: the dead ad stayed and every tap retried it
        openAdvice()
        var shows = 0
        // A rewarded ad whose show() counts each call and reports a failure to show through the
        // stored callback.
        val expired = object : RewardedAd() {
            lateinit var callback: FullScreenContentCallback
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback) { this.callback = callback }
            override fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
                shows++
                callback.onAdFailedToShowFullScreenContent(AdError(1, "The ad has expired."))
            }
        }
        // The fake goes into the private mRewardedAd field of the rewarded-ad object that
        // MainActivity holds.
        RewardedAdsLocks::class.java.getDeclaredField("mRewardedAd").apply { isAccessible = true }.set(MainActivity.rewardedAdsLocks, expired)
        // Two full rounds of opening the lock and tapping watch.
        repeat(2) {
            card(3).findViewById<View>(R.id.quoteslock_linearlayout).performClick()
            idle()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.watchAd).performClick()
            idle()
        }
        // show() ran once, so the second round does not call it again and ends in the try-again
        // toast.
        assertEquals(1, shows)
        assertEquals(app.getString(R.string.tryagain), ShadowToast.getTextOfLatestToast())
    }

    @Test
    @Config(shadows = [FillingNativeAds::class], instrumentedPackages = ["com.google.android.gms.ads"])
    fun nativeAdsSitAtTwoTwelveAndTwentyFour() { // J55
        // Thirty favourites plus three ad slots make 33 pages.
        favourite((1..30).toList())
        start()
        openFavourites()
        assertEquals(33, pager.adapter!!.itemCount)
        // Ads sit at positions 2, 12 and 24; position 3 is a quote card.
        for (pos in listOf(2, 12, 24)) assertNotNull(card(pos).findViewById<View>(R.id.ad_view))
        assertNull(card(3).findViewById<View>(R.id.ad_view))
    }

    @Test
    @Config(shadows = [FillingNativeAds::class], instrumentedPackages = ["com.google.android.gms.ads"])
    fun removeAdsMeansNoLocksAndNoAdSlots() { // J55, removeads
        adsOff()
        openAdvice()
        // With ads removed the pager holds no ad slots, and cards 3 and 4 are unlocked.
        assertEquals(12, pager.adapter!!.itemCount)
        assertFalse(card(3).locked())
        assertFalse(card(4).locked())
    }

    @Test
    fun backButtonsAndSystemBackReturnWithTheBottomBar() { // J56, J47 (bottom bar hidden)
        openAdvice()
        // The quote pager hides the bottom bar.
        assertEquals(View.GONE, nav.visibility)
        tap(main.findViewById(R.id.back_imagebutton1))
        assertTrue(main.shownFragment() is ExploreFragment)
        assertEquals(View.VISIBLE, nav.visibility)
        openAdvice()
        // System back has to behave like the on-screen back button.
        back()
        assertTrue(main.shownFragment() is ExploreFragment)
        assertEquals(View.VISIBLE, nav.visibility)
        openFavourites()
        tap(main.findViewById(R.id.back_imagebutton2))
        assertTrue(main.shownFragment() is FavoriteFragment)
        assertEquals(View.VISIBLE, nav.visibility)
    }
}

/** Plays an ad network that fills: each native-ad loader gets an ad. */
@Implements(AdLoader.Builder::class)
class FillingNativeAds {
    /**
     * The real builder, returned so calls chained after forNativeAd keep working.
     */
    @RealObject
    private lateinit var builder: AdLoader.Builder

    /**
     * Robolectric runs this in place of the real method, so the listener gets its ad while the
     * loader is still being built, with no network.
     */
    @Implementation
    fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener): AdLoader.Builder {
        // The stub has text fields only; its image, price, store, rating and advertiser getters
        // return null.
        listener.onNativeAdLoaded(object : NativeAd() {
            override fun getHeadline() = "Ad"
            override fun getBody() = "Body"
            override fun getCallToAction() = "Open"
            override fun getIcon(): Image? = null
            override fun getPrice(): String? = null
            override fun getStore(): String? = null
            override fun getStarRating(): Double? = null
            override fun getAdvertiser(): String? = null
            override fun destroy() {}
        })
        return builder
    }
}
