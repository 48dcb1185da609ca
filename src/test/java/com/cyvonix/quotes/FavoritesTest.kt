/*
 * Robolectric tests cover the Favorites tab. openFavourites sets up a returning user for a
 * language, starts MainActivity and switches to the tab. view, pager and shown read the fragment
 * now on screen at every call, so they follow each navigation step. The tests check the empty
 * layouts behind both favourite cards, the collection favourites with each page's own background
 * and text colour, and the collections card being hidden outside English.
 */
package com.cyvonix.quotes

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cyvonix.quotes.fragments.FavoriteFragment
import com.cyvonix.quotes.fragments.QuotesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    private lateinit var main: MainActivity
    private val view get() = main.shownFragment().requireView()
    private val pager get() = view.findViewById<ViewPager2>(R.id.viewPager)

    private fun openFavourites(language: String = "en") {
        returningUser(language)
        main = startMain().get()
        tab(R.id.favorites_navigation)
    }

    private fun shown(id: Int) = view.findViewById<View>(id).visibility

    @Test
    fun favouriteQuotesCardWithNoneShowsEmptyLayout() { // J62 (a listed favourite: HomeTest J26)
        openFavourites()
        tap(view.findViewById(R.id.card))
        assertTrue(main.shownFragment() is QuotesFragment)
        assertEquals(View.VISIBLE, shown(R.id.favlayout))
    }

    @Test
    fun favouriteCollectionQuotesEachInTheirCollectionsStyle() { // J63
        // The database favourite is set after the activity starts and before the collection is
        // opened, so two favourites exist: that one and the page favourited below.
        adsOff()
        returningUser()
        main = startMain().get()
        // favourited earlier: a quote of the collection stored as "… for 2024"
        DatabaseHelper(main, "gqs.db").updateCollectionQuotesFavorite(1, 1)
        tab(R.id.collection_navigation)
        // Child 1 of the collection list is opened, and its confirm dialog must be accepted before
        // the pager shows quotes.
        tap(view.findViewById<RecyclerView>(R.id.inspire_recycler).getChildAt(1).findViewById(R.id.userprefbg))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok))
        // Page 1 is favourited through lnr_fav, so the favourites pager later holds 2 quotes.
        pager.currentItem = 1
        idle()
        tap(view.findViewById(R.id.lnr_fav))
        tap(view.findViewById(R.id.back_imagebutton1))
        tab(R.id.favorites_navigation)
        tap(view.findViewById(R.id.card2))
        assertEquals("Favorites: Collections", view.findViewById<TextView>(R.id.quotes_heading_textview1).text)
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals(View.VISIBLE, shown(R.id.lnr_copy))
        // createdFromResId names the drawable resource each shadow was built from. Page 0 must use
        // inspirationnew1 with white text and page 1 inspirationnew2 with the coll2 colour, so
        // each quote keeps its own collection's style.
        assertEquals(R.drawable.ic_favorite_black_36dp, shadowOf(view.findViewById<ImageView>(R.id.favimg).drawable).createdFromResId)
        assertEquals(R.drawable.inspirationnew1, shadowOf(pager.background).createdFromResId)
        assertEquals(main.getColor(R.color.white), pager.page(0).findViewById<TextView>(R.id.quotes_textview).currentTextColor)
        pager.currentItem = 1
        idle()
        assertEquals(R.drawable.inspirationnew2, shadowOf(pager.background).createdFromResId)
        assertEquals(main.getColor(R.color.coll2), pager.page(1).findViewById<TextView>(R.id.quotes_textview).currentTextColor)
    }

    @Test
    fun noFavouriteCollectionQuotesShowsEmptyLayoutAndBack() { // J63 guard
        openFavourites()
        tap(view.findViewById(R.id.card2))
        assertEquals(View.VISIBLE, shown(R.id.favlayout))
        // With no collection favourites, the empty layout shows, the pager layout is GONE, and
        // back returns to FavoriteFragment.
        assertEquals(View.GONE, shown(R.id.viewPagerLayout))
        tap(view.findViewById(R.id.back_imagebutton2))
        assertTrue(main.shownFragment() is FavoriteFragment)
    }

    @Test
    fun collectionFavouritesCardOnlyInEnglish() { // J63 guard
        // For a French user, the collections card is GONE.
        openFavourites("fr")
        assertEquals(View.GONE, shown(R.id.card2))
    }
}
