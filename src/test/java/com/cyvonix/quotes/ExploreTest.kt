/*
 * Robolectric tests drive the Explore tab of MainActivity. Every test starts with openExplore,
 * then reads the category/author list through the list, header and noresult getters, which look
 * the views up again on each access so they follow rebinds and tab switches. Searches go through
 * the search row's EditText, and type() waits on the adapter's item count because the filter
 * finishes off the main thread. onBar builds index-bar touches from density-scaled geometry, and
 * they are fed to dispatchTouchEvent or onInterceptTouchEvent. The tests cover the two radios,
 * filtering and cancel, row taps into QuotesFragment, and the number of watchers on the search
 * field.
 */
package com.cyvonix.quotes

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cyvonix.quotes.fragments.AuthorFragment
import com.cyvonix.quotes.fragments.CategoryFragment
import com.cyvonix.quotes.fragments.ExploreFragment
import com.cyvonix.quotes.fragments.QuotesFragment
import com.cyvonix.quotes.indexer.IndexFastScrollRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Explore (J40–J46) and its letter index bar (issue 4), reached from the bottom bar. */
@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    private lateinit var main: MainActivity
    /**
     * Looked up again on every read, so after a tab round trip or a fragment swap it returns the
     * list now on screen.
     */
    private val list get() = main.findViewById<IndexFastScrollRecyclerView>(R.id.recyclerCat)
    /**
     * Adapter position 0 is the search row. The !! fails the test if that holder is not laid out,
     * for example when the list has scrolled past it.
     */
    private val header get() = list.findViewHolderForAdapterPosition(0)!!.itemView
    /**
     * Yields the visibility int, not the view, so assertions compare it directly with View.VISIBLE
     * or View.GONE.
     */
    private val noresult get() = main.findViewById<View>(R.id.noresult).visibility
    /**
     * Each section letter comes right before the categories that start with it. Tests compare this
     * with rows() and use categories.size + 1 as the adapter count, the extra item being the
     * search row.
     */
    private val categories = listOf("A", "Advice", "C", "Confidence", "D", "Dreams", "F", "Friendship",
        "H", "Happiness", "L", "Life", "Love", "S", "Strength")

    /**
     * The order is needed: the user state is set before the activity starts, and tab() runs only
     * once main is assigned.
     */
    private fun openExplore() {
        returningUser()
        main = startMain().get()
        tab(R.id.explore_navigation)
    }

    /** The texts of the rows on screen, the search row left out. */
    private fun rows() = (0 until list.childCount).mapNotNull {
        // The search row has no index_textview, so it yields null and mapNotNull drops it. Only
        // laid-out children are read, so rows scrolled off screen are missing.
        list.getChildAt(it).findViewById<TextView>(R.id.index_textview)?.text?.toString()
    }

    /**
     * Searches only the visible children. first throws when no row has that text, so a missing row
     * fails the test instead of tapping nothing.
     */
    private fun row(text: String) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.index_textview) }
        .first { it?.text == text }!!

    /**
     * The tap goes to the TextView's parent, the row container, not to the text view itself.
     */
    private fun tapRow(text: String) = tap(row(text).parent as View)

    /** Types into the search row; the filter runs on its own thread, so this waits for [count] rows. */
    private fun type(text: String, count: Int) {
        // setText fires the TextWatcher on the field, and that watcher starts the filter.
        header.findViewById<EditText>(R.id.searchText).setText(text)
        // The real sleep gives the filter thread time before the main looper is drained. waitFor
        // then polls until itemCount, which includes the search row, equals count; for example,
        // "zzz" expects 1, the search row alone.
        Thread.sleep(100)
        idle()
        waitFor { list.adapter!!.itemCount == count }
    }

    /** A touch on letter [i] of the category list's bar: A C D F H L S share it, inside ExploreFragment's margins. */
    private fun onBar(action: Int, i: Int): MotionEvent {
        val d = app.resources.displayMetrics.density
        val top = 160 * d
        // The bar is taken to span from 160dp below the list's top to 80dp above its bottom, split
        // into seven slots for A C D F H L S, with x at 30dp in from the right edge. Example: at
        // density 1 and a 1000px list, slot = (1000 − 80 − 160) / 7 ≈ 108.6px, so letter 2 (D) is
        // touched at y ≈ 160 + 108.6 × 2.5 ≈ 431px.
        val slot = (list.height - 80 * d - top) / 7
        return MotionEvent.obtain(0, 0, action, list.width - 30 * d, top + slot * (i + 0.5f), 0)
    }

    private fun touchLetter(i: Int) {
        // DOWN and UP are both sent so the bar sees a whole gesture, and idle() then lets the
        // resulting scroll run.
        list.dispatchTouchEvent(onBar(MotionEvent.ACTION_DOWN, i))
        list.dispatchTouchEvent(onBar(MotionEvent.ACTION_UP, i))
        idle()
    }

    /**
     * The h1400dp qualifier makes the screen tall enough that all 15 rows plus the search row are
     * laid out at once, which rows() needs in order to see the full list.
     */
    @Test
    @Config(qualifiers = "h1400dp")
    fun categoryListHasSearchRowBoldLettersAndCategories() { // J40
        openExplore()
        assertEquals(app.getString(R.string.categorysearchhint), header.findViewById<EditText>(R.id.searchText).hint)
        assertEquals(categories, rows())
        // The identity checks rely on getFont returning the same Typeface instance for the same
        // resource: letter rows use the bold font and category rows do not.
        val bold = ResourcesCompat.getFont(main, R.font.opensans_bold)
        assertSame(bold, row("A").typeface)
        assertNotSame(bold, row("Advice").typeface)
    }

    @Test
    @Config(qualifiers = "h1400dp")
    fun authorsRadioShowsAuthorsAndCategoriesRadioBringsCategoriesBack() { // J41, J42
        openExplore()
        // Starting from a search with no result checks that switching to authors clears it:
        // noresult returns to GONE and the author list shows unfiltered.
        type("zzz", 1)
        tap(main.findViewById(R.id.author))
        assertEquals(View.GONE, noresult)
        assertEquals(app.getString(R.string.authorsearchhint), header.findViewById<EditText>(R.id.searchText).hint)
        assertEquals(listOf("A", "Anonymous", "C", "Chinese Proverb", "D", "Danish Proverb", "F", "French Proverb",
            "H", "Hindu Proverb", "J", "Japanese Proverb", "Jewish Saying", "S", "Spanish Proverb"), rows())
        tap(main.findViewById(R.id.categories))
        assertEquals(categories, rows())
        assertFalse(main.findViewById<RadioButton>(R.id.author).isChecked)
    }

    @Test
    @Config(qualifiers = "h1400dp")
    fun tabRoundTripShowsCategoriesWithTheirRadioChecked() { // issue 12: radios keep no saved state
        // After choosing authors, leaving Explore and coming back must show categories with the
        // categories radio checked. The search and cancel at the end check that cancel restores
        // the category list, not the author list.
        openExplore()
        tap(main.findViewById(R.id.author))
        tab(R.id.home_navigation)
        tab(R.id.explore_navigation)
        assertEquals(categories, rows())
        assertTrue(main.findViewById<RadioButton>(R.id.categories).isChecked)
        assertFalse(main.findViewById<RadioButton>(R.id.author).isChecked)
        type("zzz", 1)
        tap(header.findViewById(R.id.cancel_icon))
        assertEquals(categories, rows())
    }

    @Test
    fun touchOnLetterOfIndexBarScrollsToItsSection() { // issue 4
        openExplore()
        // Letter 2 is D. D sits at index 4 in categories, and the search row is position 0, so D's
        // adapter position 5 must become the first visible item.
        touchLetter(2)
        val manager = list.layoutManager as LinearLayoutManager
        assertEquals(5, manager.findFirstVisibleItemPosition())
        assertEquals("D", rows().first())
        touchLetter(0)
        assertEquals("A", rows().first())
        // A touch on the bar must not count as a row tap, so the screen stays on Explore.
        assertTrue(main.shownFragment() is ExploreFragment)
    }

    @Test
    fun searchFiltersIgnoresEmptyTextAndShowsNoResult() { // J43
        openExplore()
        // With no search text the bar intercepts the touch. Once "eN" has filtered the list, the
        // same touch is no longer intercepted.
        assertTrue(list.onInterceptTouchEvent(onBar(MotionEvent.ACTION_DOWN, 3)))
        // Matching ignores case. Confidence, Friendship and Strength contain "en", and with the
        // search row that gives 4. Letter rows are not kept in filtered results.
        type("eN", 4)
        assertEquals(listOf("Confidence", "Friendship", "Strength"), rows())
        assertEquals(View.VISIBLE, header.findViewById<View>(R.id.cancel_icon).visibility)
        assertFalse(list.onInterceptTouchEvent(onBar(MotionEvent.ACTION_DOWN, 3)))
        // Empty text is ignored: the earlier filtered rows stay and the count is still 4.
        type("", 4)
        assertEquals(listOf("Confidence", "Friendship", "Strength"), rows())
        type("zzz", 1)
        assertEquals(View.VISIBLE, noresult)
        // "life" matches only Life, so the count is 2 with the search row.
        type("life", 2)
        assertEquals(listOf("Life"), rows())
        assertEquals(View.GONE, noresult)
    }

    @Test
    fun eachKeystrokeRunsOneWatcherOnTheSearchRow() { // issue 22: a rebind after each filter added another watcher
        openExplore()
        // Each radio is paired with the item counts for "e" and "en". For categories, "e" matches
        // 8 names, giving 9 with the search row. The watcher count is taken after one filter and
        // must be the same after two more, so rebinding the search row cannot stack TextWatchers.
        for ((radio, counts) in listOf(R.id.categories to listOf(9, 4), R.id.author to listOf(8, 2))) {
            tap(main.findViewById(radio))
            type("e", counts[0])
            val watchers = shadowOf(header.findViewById<EditText>(R.id.searchText)).watchers.size
            type("en", counts[1])
            type("e", counts[0])
            assertEquals(watchers, shadowOf(header.findViewById<EditText>(R.id.searchText)).watchers.size)
        }
    }

    @Test
    fun categoryAndAuthorScreensListTheirRowsUnderTheSearchRow() { // issue 22: neither screen had an adapter
        openExplore()
        // Opens the same database file the app reads, so the expected names come from the data on
        // screen.
        val db = DatabaseHelper(app, "gqs.db")
        for ((screen, id, names) in listOf(Triple(CategoryFragment(), R.id.recyclerView_category, db.quotesCategories.map { it.category }),
                Triple(AuthorFragment(), R.id.recyclerView_author, db.quotesAuthors.map { it.author }))) {
            // Each screen is added over the activity content and committed at once, and idle()
            // lets its list bind before it is read.
            main.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
            idle()
            val rows = screen.requireView().findViewById<RecyclerView>(id)
            // The count is the number of names plus one because position 0 is the search row, so
            // position 1 must hold the first name.
            assertEquals(names.size + 1, rows.adapter!!.itemCount)
            assertEquals(names[0], rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.index_textview).text)
        }
    }

    @Test
    fun cancelClearsSearchAndBringsFullListBack() { // J44
        openExplore()
        type("zzz", 1)
        // Captured before the cancel tap so the same EditText can be checked after it is cleared.
        val search = header.findViewById<EditText>(R.id.searchText)
        tap(header.findViewById(R.id.cancel_icon))
        assertEquals("", search.text.toString())
        assertEquals(categories.size + 1, list.adapter!!.itemCount)
        assertEquals(View.GONE, noresult)
        assertEquals(View.GONE, header.findViewById<View>(R.id.cancel_icon).visibility)
        // Once the search is cleared, the index bar intercepts touches again.
        assertTrue(list.onInterceptTouchEvent(onBar(MotionEvent.ACTION_DOWN, 3)))
    }

    @Test
    fun categoryRowOpensItsQuotesAndCountsTheTap() { // J45
        openExplore()
        // Tapping a section letter row does nothing; only a category row opens quotes.
        tapRow("A")
        assertTrue(main.shownFragment() is ExploreFragment)
        tapRow("Advice")
        assertTrue(main.shownFragment() is QuotesFragment)
        assertEquals("Advice", main.findViewById<TextView>(R.id.quotes_heading_textview1).text)
        // 12 pages are expected for Advice in the bundled data.
        assertEquals(12, main.findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount)
        // In getSortedViewList the value's first element is the tap count. One tap on Advice must
        // give 1, so in this setup the count starts at 0.
        val count = DatabaseHelper(app, "gqs.db").getSortedViewList().first { it.key == "Advice" }.value.first
        assertEquals(1, count)
    }

    @Test
    fun authorRowOpensTheirQuotesAndExploreReturnsOnAuthors() { // J46, J41
        openExplore()
        tap(main.findViewById(R.id.author))
        tapRow("A")
        assertTrue(main.shownFragment() is ExploreFragment)
        tapRow("Anonymous")
        assertEquals("Anonymous", main.findViewById<TextView>(R.id.quotes_heading_textview1).text)
        assertEquals(12, main.findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount)
        assertTrue(main.findViewById<TextView>(R.id.quotes_textview).text.endsWith("~ Anonymous"))
        // onBackPressed is deprecated, hence the suppression. Unlike a tab round trip, going back
        // must return to Explore with the authors radio still checked and the author rows listed.
        @Suppress("DEPRECATION") main.onBackPressed()
        idle()
        assertTrue(main.shownFragment() is ExploreFragment)
        assertTrue(main.findViewById<RadioButton>(R.id.author).isChecked)
        assertTrue("Anonymous" in rows())
    }
}
