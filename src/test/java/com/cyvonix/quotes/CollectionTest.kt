/*
 * Drives MainActivity under Robolectric through the Collections tab: the card counts and colours
 * of its four rows, the lock dialog shown with ads on, and, with ads off, the pager a collection
 * opens into with its copy, share, save, favourite and back actions. openCollections starts the
 * activity on that tab, and openFirst adds ads-off and enters the first Inspiration collection.
 * view and pager are re-read from the shown fragment on each access, so they follow navigation;
 * fav reads the stored favourite flag from the database file directly.
 */
package com.cyvonix.quotes

import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cyvonix.quotes.fragments.CollectionFragment
import com.cyvonix.quotes.fragments.CollectionQuoteFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Calendar
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class CollectionTest {
    private lateinit var main: MainActivity
    /**
     * The first Inspiration title carries the current year, so the expected text is built the same
     * way.
     */
    private val title = "67 Best Inspirational Quotes and Positive Sayings for " + Calendar.getInstance().get(Calendar.YEAR)
    private val view get() = main.shownFragment().requireView()
    private val pager get() = view.findViewById<ViewPager2>(R.id.viewPager)

    private fun openCollections() {
        // Called before startMain so the activity starts with that state already in place.
        returningUser()
        main = startMain().get()
        tab(R.id.collection_navigation)
    }

    /**
     * Indexes the children of the row's RecyclerView, so it reaches only cards that are laid out.
     */
    private fun card(row: Int, i: Int) = view.findViewById<RecyclerView>(row).getChildAt(i)

    /** Opens the first Inspiration collection (ads off) and closes the swipe hint. */
    private fun openFirst() {
        adsOff()
        openCollections()
        tap(card(R.id.inspire_recycler, 0).findViewById(R.id.userprefbg))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok))
    }

    /**
     * Opens gqs.db read-only on each call and closes it via use; the row for cid must exist, since
     * moveToFirst's result is not checked.
     */
    private fun fav(cid: Int) = SQLiteDatabase.openDatabase(main.getDatabasePath("gqs.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
        db.rawQuery("select fav from collections where cid = ?", arrayOf("$cid")).use { it.moveToFirst(); it.getInt(0) }
    }

    @Test
    fun fourRowsOfStyledCards() { // J57
        openCollections()
        assertTrue(main.shownFragment() is CollectionFragment)
        // Row sizes 4, 3, 6 and 2 match the collections DatabaseTest lists for Inspiration,
        // Affirmation, Life and Personal Growth, and Love.
        assertEquals(listOf(4, 3, 6, 2), listOf(R.id.inspire_recycler, R.id.affirm_recycler, R.id.life_recycler, R.id.love_recycler)
            .map { view.findViewById<RecyclerView>(it).adapter!!.itemCount })
        val first = card(R.id.inspire_recycler, 0).findViewById<TextView>(R.id.userpreftextview)
        assertEquals(title, first.text)
        assertEquals(main.getColor(R.color.white), first.currentTextColor)
        assertEquals(main.getColor(R.color.coll2), card(R.id.inspire_recycler, 1).findViewById<TextView>(R.id.userpreftextview).currentTextColor)
    }

    @Test
    fun lockedCollectionOffersAdOrRemoveAds() { // J58, ads on
        // Without adsOff, tapping the card shows the lock dialog instead of opening the
        // collection.
        openCollections()
        val image = card(R.id.inspire_recycler, 0).findViewById<View>(R.id.userprefbg)
        tap(image)
        val lock = ShadowDialog.getLatestDialog()
        tap(lock.findViewById(R.id.watchAd))
        // Watching an ad here ends with the try-again toast and a closed dialog.
        assertEquals(main.getString(R.string.tryagain), ShadowToast.getTextOfLatestToast())
        assertFalse(lock.isShowing)
        tap(image)
        val lock2 = ShadowDialog.getLatestDialog()
        tap(lock2.findViewById(R.id.removeAd))
        // The removeAd button starts RemoveAdsActivity tagged with its source screen; the dialog
        // stays open until cross is tapped.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(RemoveAdsActivity::class.java.name, started.component!!.className)
        assertEquals("Msg_unlock_popup", started.getStringExtra("FromScreen"))
        tap(lock2.findViewById(R.id.cross))
        assertFalse(lock2.isShowing)
        assertTrue(main.shownFragment() is CollectionFragment)
    }

    @Test
    fun collectionOpensOnTitleCardThenQuotes() { // J58 ads off, J59
        adsOff()
        openCollections()
        tap(card(R.id.inspire_recycler, 0).findViewById(R.id.userprefbg))
        assertTrue(main.shownFragment() is CollectionQuoteFragment)
        val hint = ShadowDialog.getLatestDialog()
        assertTrue(hint.isShowing)
        tap(hint.findViewById(R.id.ok))
        assertFalse(hint.isShowing)
        assertFalse(prefs().getBoolean("first", true))
        // Four pages: the title card at 0, followed by the collection's three quotes.
        assertEquals(4, pager.adapter!!.itemCount)
        assertEquals(title, pager.page(0).findViewById<TextView>(R.id.quotes_textview).text.toString())
        assertEquals(R.drawable.inspirationnew1, shadowOf(pager.background).createdFromResId)
        // The copy bar is hidden on the title card and appears from page 1 on.
        assertEquals(View.GONE, view.findViewById<View>(R.id.lnr_copy).visibility)
        pager.currentItem = 1
        // Lets the page change and its callbacks run before the bar is checked.
        idle()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.lnr_copy).visibility)
        val lines = pager.page(1).findViewById<TextView>(R.id.quotes_textview).text.lines()
        assertEquals("Begin anywhere; the path will show itself.", lines.first().trim())
        assertEquals("- Mara Ellis", lines.last())
    }

    @Test
    fun copyShareSaveAndFavourite() { // J60, J83
        openFirst()
        pager.currentItem = 1
        idle()
        tap(view.findViewById(R.id.lnr_copy))
        val clip = main.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip.startsWith("Begin anywhere; the path will show itself."))
        assertEquals(main.getString(R.string.copied), ShadowToast.getTextOfLatestToast())

        tap(view.findViewById(R.id.lnr_share))
        // Share starts a chooser, so the real send intent is read from its EXTRA_INTENT.
        val send = shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/*", send.type)
        val image = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.cyvonix.quotes.provider", image.authority)
        // The FileProvider must be created under Robolectric before its content URI can be queried
        // for the file name.
        Robolectric.buildContentProvider(FileProvider::class.java)
            .create(main.packageManager.resolveContentProvider(image.authority!!, PackageManager.GET_META_DATA)!!)
        val name = main.contentResolver.query(image, null, null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
        val jpeg = ImageIO.read(File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name))
        // The shared JPEG has the pager's width, which ties it to a render of the shown page.
        assertEquals(pager.width, jpeg.width)

        tap(view.findViewById(R.id.lnr_save))
        // Save goes through MediaStore, and the first saved image is named 1.jpg.
        assertEquals("1.jpg", shadowOf(main.contentResolver).insertStatements.last().contentValues
            .getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals(main.getString(R.string.imgsavedgallery), ShadowToast.getTextOfLatestToast())

        val heart = view.findViewById<android.widget.ImageView>(R.id.favimg)
        tap(view.findViewById(R.id.lnr_fav))
        assertEquals(R.drawable.ic_favorite_black_36dp, shadowOf(heart.drawable).createdFromResId)
        // Favouriting toggles: the first tap gives a filled heart and fav 1 for collection quote
        // 1, and the second tap gives a border heart and fav 0.
        assertEquals(1, fav(1))
        tap(view.findViewById(R.id.lnr_fav))
        assertEquals(R.drawable.ic_favorite_border_black_36dp, shadowOf(heart.drawable).createdFromResId)
        assertEquals(0, fav(1))
    }

    @Test
    fun backReturnsToCollections() { // J61
        openFirst()
        // The bottom navigation is hidden inside a collection and shown again after back.
        assertEquals(View.GONE, MainActivity.binding.navView.visibility)
        tap(view.findViewById(R.id.back_imagebutton1))
        assertTrue(main.shownFragment() is CollectionFragment)
        assertEquals(View.VISIBLE, MainActivity.binding.navView.visibility)
    }
}
