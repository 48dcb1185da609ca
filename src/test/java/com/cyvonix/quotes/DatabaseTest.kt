/*
 * Copies the bundled quote database with createDataBase and checks the queries behind home,
 * Explore, quote lists and collections against known rows. One test shows that favourites and
 * category view counts persist when a later helper copies the asset again. Another opens the
 * French file through a language-switched context.
 */
package com.cyvonix.quotes

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shipped quote databases, read through DatabaseHelper as the screens open it. */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    /**
     * Favourite quotes; run before and after the second copy to show what persists.
     */
    private val favourites = "SELECT qid, quote, author, category, favorite, lock, author FROM quotesmain WHERE favorite = 1"

    /** A screen's helper: the language's database copied from the assets. */
    private fun english() = DatabaseHelper(app, app.getString(R.string.databasefilename)).apply { createDataBase() }

    /**
     * Runs before each test, ahead of any query.
     */
    @Before
    fun styles() {
        // MainActivity fills these before any screen reads quotes.
        Constants.quoteOfTheDayBGTXTItems()
        Constants.quotesBGTXTItems()
    }

    @Test
    fun homeAndExploreRead() {
        val db = english()
        val qotd = db.quoteOfTheDay
        assertTrue(qotd.quote.length > 1)
        // A fresh copy has no favourites, so the day's quote reads as not favourite.
        assertEquals(0, db.getQuoteOfTheDayFav(qotd.quoteID))
        // Counts come back as strings.
        assertEquals("12", db.quotesCategories.single { it.category == "Advice" }.categoryCount)
        assertEquals("12", db.quotesAuthors.single { it.author == "Jewish Saying" }.authorCount)
        val popular = db.popularCategories
        assertEquals("Love", popular[0].popularCategory)
        // getIdentifier returns 0 for a missing drawable, so each popular category must name a
        // real image.
        popular.forEach { assertNotEquals(0, app.resources.getIdentifier(it.imageName, "drawable", app.packageName)) }
        assertEquals(8, db.getSortedViewList().size)
        // Explore: a heading row per letter, then the categories (authors) with more than 10 quotes.
        assertEquals(listOf("", "A", "Advice", "C", "Confidence", "D", "Dreams", "F", "Friendship", "H", "Happiness",
            "L", "Life", "Love", "S", "Strength"), db.quotesCategoriesWithAlphabets.map { it.category })
        // The letters are the heading rows above, without the leading empty entry.
        assertEquals(listOf("A", "C", "D", "F", "H", "L", "S"), db.alphabetsOfCategories)
        assertEquals(listOf("", "A", "Anonymous", "C", "Chinese Proverb", "D", "Danish Proverb", "F", "French Proverb", "H",
            "Hindu Proverb", "J", "Japanese Proverb", "Jewish Saying", "S", "Spanish Proverb"), db.quotesAuthorsWithAlphabets.map { it.author })
        assertEquals(listOf("A", "C", "D", "F", "H", "J", "S"), db.alphabetsOfAuthors)
    }

    @Test
    fun quoteListsAndCollectionsRead() {
        val db = english()
        // like without wildcards matches the whole category name, case-insensitively for ASCII in
        // SQLite.
        val advice = db.getQuotes("SELECT qid, quote, author, category, favorite, lock, author FROM quotesmain WHERE category2 like \"Advice\"")
        assertEquals((1..12).toList(), advice.map { it.quoteID })
        assertEquals("Listen twice as much as you speak.", advice[0].quote)
        // Quotes 5 and 9 of Advice are locked.
        assertEquals(listOf(5, 9), advice.filter { it.lock == 1 }.map { it.quoteID })
        // This author's quotes sit at every eighth id from 6, and the top quotes at every sixth id
        // from 1.
        assertEquals((6..94 step 8).toList(), db.getQuotes("SELECT qid, quote, author, category, favorite, lock, author FROM quotesmain WHERE author like \"Jewish Saying\"").map { it.quoteID })
        assertEquals((1..91 step 6).toList(), db.getQuotes("SELECT m.qid, m.quote, m.author, m.category, m.favorite, m.lock FROM quotesmain m, topquotes t WHERE t.qid = m.qid").map { it.quoteID })
        // Returns a count, which is 16 for the shipped English data.
        assertEquals(16, db.isAnyQuoteLocked)

        val inspiration = db.getCollectionCategories("Inspiration")
        // The first title embeds the helper's currentYear.
        assertEquals(listOf("67 Best Inspirational Quotes and Positive Sayings for ${db.currentYear}", "70 Inspirational Quotes About Life",
            "35 Quotes to inspire your positive mindset for success in life", "100 Quotes That'll Inspire You to Get Through the Work Week"), inspiration)
        assertEquals(listOf(3, 6, 2), listOf("Affirmation", "Life and Personal Growth", "Love").map { db.getCollectionCategories(it).size })
        // CollectionQuoteFragment: the title card, then the collection's quotes.
        Constants.collectionBGImage(inspiration[0], app)
        // Each collection list starts with id 0 for its title card, followed by its quotes' ids.
        assertEquals(listOf(0, 1, 2, 3), db.getCollectionQuotes(inspiration[0]).map { it.quoteID })
        Constants.collectionBGImage(inspiration[3], app)
        val week = db.getCollectionQuotes(inspiration[3])
        assertEquals(listOf(0, 10, 11, 12), week.map { it.quoteID })
        // A collection quote's text has its author appended after " - ".
        assertEquals("Monday is a fresh start with a list in hand. - June Harper", week[1].quote)
    }

    @Test
    fun favouritesAndClickCountsSurviveTheNextCopy() {
        val db = english()
        assertEquals(0, db.getQuotes(favourites).size)
        // Marks quote 5 and collection quote 4 as favourites, then opens Love twice.
        db.updateQuotesFavorite(1, 5)
        db.updateCollectionQuotesFavorite(1, 4)
        db.updateCountById("Love")
        db.updateCountById("Love")
        // The next screen copies the asset again over the user's database.
        val again = english()
        assertEquals(listOf(5), again.getQuotes(favourites).map { it.quoteID })
        assertEquals(listOf(4), again.getFavCollectionQuotes(app).map { it.quoteID })
        // Love leads the sorted view list with a count of 2.
        assertEquals("Love" to 2, again.getSortedViewList()[0].let { it.key to it.value.first })
    }

    @Test
    fun anotherLanguageOpensItsOwnDatabase() {
        // changeLang returns a French context, whose string resources name gqs_fr.
        val french = Utils.changeLang(app, "fr")
        val name = french.getString(R.string.databasefilename)
        assertEquals("gqs_fr", name)
        val db = DatabaseHelper(french, name).apply { createDataBase() }
        val categories = db.quotesCategories.map { it.category }
        assertTrue(categories.containsAll(listOf("Vie", "Amour", "Rêves")))
        // The day's quote belongs to a French category, so it is read from the French file.
        assertTrue(db.quoteOfTheDay.category in categories)
    }
}
