/*
 * Installs a bundled SQLite quotes database from the app assets into the app's databases folder,
 * and runs the app's queries and updates against it. On each createDataBase call, checkDataBase
 * first reads the favourite quote ids, favourite collection ids and per-category click counts from
 * any existing file, then deletes that file. createDataBase then copies the asset into place and
 * writes those saved values back. Most queries open the helper's database into the shared
 * mDataBase field, run one statement, map the rows into model items styled from Constants, and
 * close the handle before returning, so no connection is held between calls.
 */
package com.cyvonix.quotes

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.cyvonix.quotes.model.AuthorItems
import com.cyvonix.quotes.model.BgTxtItems
import com.cyvonix.quotes.model.BgTxtQOTDItems
import com.cyvonix.quotes.model.CategoryItems
import com.cyvonix.quotes.model.CollectionQuotesItems
import com.cyvonix.quotes.model.PopularItems
import com.cyvonix.quotes.model.QOTDItems
import com.cyvonix.quotes.model.QuotesItems
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Calendar

/**
 * Opens the database named by dbname at schema version 1 through SQLiteOpenHelper; its tables come
 * only from the copied asset file, which is why onCreate and onUpgrade are empty.
 */
class DatabaseHelper(context: Context, dbname: String) : SQLiteOpenHelper(context,dbname,null,1) {
    /**
     * Folder that holds the database file, derived in init from the app's data directory;
     * copyDataBase writes to dbPath + dbName.
     */
    private var dbPath = ""
    /**
     * Overwritten in init by the constructor's dbname, which also names the asset file that gets
     * copied.
     */
    private var dbName = "gqs_new"
    /**
     * Shared by nearly every method: each one reassigns it from readableDatabase or
     * writableDatabase and closes it before returning, so calls should not overlap on one helper
     * instance.
     */
    private lateinit var mDataBase: SQLiteDatabase
    private val mContext: Context
    /**
     * Filled only by checkDataBase when a database file already existed, and read back by
     * createDataBase to restore favourites after the copy.
     */
    private lateinit var qidFav: ArrayList<String>
    private lateinit var cidFav : ArrayList<String>
    /**
     * categoryList and clickcount are parallel lists, so index i in one matches index i in the
     * other; checkDataBase fills them and createDataBase writes them back in that pairing.
     */
    private var categoryList = ArrayList<String>()
    private var clickcount = ArrayList<Int>()//allcategories
    /**
     * Refilled from the new file after click counts are restored; nothing else shown here reads
     * these two lists.
     */
    private var categoryList1 = ArrayList<String>()
    private var clickcount1 = ArrayList<Int>()//allcategories
    /**
     * Year of the device clock at construction, used to put the current year into collection names
     * in place of the fixed year stored in the asset.
     */
    val currentYear = Calendar.getInstance()[Calendar.YEAR].toString()

   init {
       dbName= dbname
        mContext = context

        // Builds the path by hand rather than asking the helper, so File checks and
        // FileOutputStream in this class use the same location.
        dbPath = context.applicationInfo.dataDir + "/databases/"
    }

    /**
     * Call before any query; it replaces the database file with the asset whenever checkDataBase
     * reports that no file remains.
     */
    @Throws(IOException::class)
    fun createDataBase() {
        // checkDataBase has side effects: it saves user data and deletes the existing file, so
        // this returns false both on first install and after a successful delete.
        val dbExist = checkDataBase()
        if (!dbExist) {
            try {
                // Opening through the helper creates an empty database file at the target path,
                // and closing it right away lets copyDataBase overwrite that file.
                this.readableDatabase
                this.close()

            } catch (e: Exception) {
            }
            try {
                copyDataBase()
            } catch (e: IOException) {
                // Error is not a subclass of Exception, so none of the catch blocks in this class
                // stop it and it reaches the caller.
                throw Error("ErrorCopyingDataBase")
            }

            // Restore favourites saved before the database was replaced
            try {

                // On a first install qidFav was never assigned, so reading its size throws; the
                // outer catch then skips the whole favourite-restore step.
                for (i in 0 until qidFav.size) {
                    val contentValues = ContentValues()
                    contentValues.put("favorite", 1)
                    mDataBase = this.writableDatabase
                    try {
                        // The saved qid string is appended straight into the where clause, and a
                        // failed update for one id is ignored so the loop goes on.
                        mDataBase.update("quotesmain", contentValues, "qid=" + qidFav[i], null)
                    } catch (e: Exception) {
                    }
                }
                mDataBase.close()
            } catch (e: Exception) {
            }

            try {

                // Same restore as above for collection favourites; the column here is fav and the
                // key is cid.
                for (i in 0 until cidFav.size) {
                    val contentValues = ContentValues()
                    contentValues.put("fav", 1)
                    mDataBase = this.writableDatabase
                    try {
                        mDataBase.update("collections", contentValues, "cid=" + cidFav[i], null)
                    } catch (e: Exception) {
                    }
                }
                mDataBase.close()
            } catch (e: Exception) {
            }

           //UPDATE CLICK COUNT
            mDataBase = this.writableDatabase
            // All click-count writes share one transaction: if any update throws,
            // setTransactionSuccessful is skipped and endTransaction discards every write.
            mDataBase.beginTransaction()
            try {

                // Loops over the saved counts and takes category names by the same index, e.g.
                // categoryList[2] = "Love" with clickcount[2] = 7 sets clickcount 7 on the row
                // whose category is "Love"; a category missing from the new file updates 0 rows,
                // and the log shows 0.
                for (i in 0 until clickcount.size) {
                    val contentValues = ContentValues()
                    contentValues.put("clickcount", clickcount[i])
                    Log.e("updated or not", mDataBase.update("allcategories", contentValues, "category = ?", arrayOf(categoryList[i])).toString())
                }

                mDataBase.setTransactionSuccessful()
            } catch (e: Exception) {

            }
            finally {
                mDataBase.endTransaction()
            }

            // Reads the restored counts again into the second pair of lists; this step runs after
            // the transaction has ended.
            try {
                val cursor =
                    mDataBase.rawQuery("select category,clickcount from allcategories", null)
                while (cursor.moveToNext()) {
                    val category = cursor.getString(0)
                    categoryList1.add(category)
                    val clickCount = cursor.getInt(1)
                    clickcount1.add(clickCount)

                }
                cursor.close()

            } catch (e: Exception) {
            }
            mDataBase.close()

        }
    }

    // Saves favourites and click counts of the existing database, then deletes its file
    private fun checkDataBase(): Boolean {
        var db : SQLiteDatabase
        // Matches the location that copyDataBase writes, so an existing file means user data may
        // need saving.
        val myPath = dbPath + dbName
        val path = File(myPath)
        if (path.exists()) {
            try {
                // Each of the three reads below opens and closes the database on its own; a
                // failure in one leaves its list partly filled or empty and does not stop the
                // others.
                qidFav = ArrayList()
                db = this.readableDatabase
                mDataBase = db
                try {
                    val cursor =
                        db.rawQuery("select qid from quotesmain where favorite=1", null)
                    while (cursor.moveToNext()) {
                        val id = cursor.getString(0)
                        qidFav.add(id)
                    }
                    cursor.close()
                } catch (ignored: Exception) {
                }
                mDataBase.close()
            } catch (e: Exception) {
            }



            try {
                cidFav = ArrayList()
                db = this.readableDatabase
                mDataBase = db
                try {
                    val cursor =
                        db.rawQuery("select cid from collections where fav=1", null)
                    while (cursor.moveToNext()) {
                        val id = cursor.getString(0)
                        cidFav.add(id)
                    }
                    cursor.close()
                } catch (ignored: Exception) {
                }
                mDataBase.close()
            } catch (e: Exception) {
            }

            try {
                // Only clickcount is reset here; categoryList keeps whatever it already held, and
                // createDataBase pairs the two by index.
                clickcount = ArrayList()
                db = this.readableDatabase
                mDataBase = db
                try {
                    val cursor =
                        db.rawQuery("select category,clickcount from allcategories", null)
                    while (cursor.moveToNext()) {
                        val category = cursor.getString(0)
                        categoryList.add(category)
                        val clickCount = cursor.getInt(1)
                        clickcount.add(clickCount)
                    }
                    cursor.close()
                } catch (e: Exception) {
                }
                mDataBase.close()
                Log.e("insidesbexit", clickcount.toString()+categoryList )

            } catch (e: Exception) {
            }

        }

        // Deletes the file whether or not it was read. If the delete fails, the file still exists
        // and this returns true, so createDataBase keeps the old file and skips the copy and the
        // restores.
        path.delete()
        return path.exists()
    }

    @Throws(IOException::class)
    private fun copyDataBase() {
        // Streams the asset with the same name as the database into the databases folder,
        // replacing the file the helper created.
        val mInput = mContext.assets.open(dbName)
        val outFileName = dbPath + dbName
        val mOutput: OutputStream = FileOutputStream(outFileName)
        val mBuffer = ByteArray(2048)
        var mLength: Int
        // read returns -1 at end of stream, so the loop stops on any non-positive result and
        // writes only the bytes actually read, e.g. 2048, 2048, then 512 for a 4608-byte file.
        while (mInput.read(mBuffer).also { mLength = it } > 0) {
            mOutput.write(mBuffer, 0, mLength)
        }
        mOutput.flush()
        mOutput.close()
        mInput.close()

    }

    /**
     * Synchronized like the base helper's close, and closes both the shared handle and the
     * helper's own database.
     */
    @Synchronized
    override fun close() {
        // On a first install nothing has assigned the lateinit mDataBase yet; super.close() still
        // closes the database the helper opened.
        if (this::mDataBase.isInitialized) mDataBase.close()
        super.close()
    }




    /**
     * Picks one random quote longer than one character and styles it with the first entry of
     * Constants.quoteOfTheDayImgText. Each read gives a new random pick, so callers should keep
     * the result instead of reading the property again.
     */
    val quoteOfTheDay: QOTDItems
        get() {

            lateinit var qotd: QOTDItems
            mDataBase = this.readableDatabase
            val requiredQuery =
            "SELECT qid, quote, author, category, favorite FROM quotesmain where  length(quote)>1 ORDER BY RANDOM() LIMIT 1"

            val c = mDataBase.rawQuery(requiredQuery, null)
            // LIMIT 1 means at most one row. If no quote qualifies, qotd is never assigned and
            // reading it at the return throws.
            while (c.moveToNext()) {
                val qotdStyles = Constants.quoteOfTheDayImgText
                val imgTxtObj: BgTxtQOTDItems = qotdStyles[0]
                val qid = c.getInt(0)
                val quote = c.getString(1)
                val author = c.getString(2)
                val category = c.getString(3)
                val favorite = c.getInt(4)
                val bgImage = imgTxtObj.quoteImage
                val imgTextColor = imgTxtObj.quoteTextColor
                val fntStyle = imgTxtObj.quotesFontStyle
                qotd = QOTDItems(
                    qid,
                    quote,
                    author,
                    category,
                    favorite,
                    bgImage,
                    imgTextColor,
                    fntStyle
                )
            }
            c.close()
            mDataBase.close()
            return qotd
        }

    /**
     * Returns the favorite flag of one quote, or 0 when no row has that qid; the id is put
     * straight into the SQL.
     */
    fun getQuoteOfTheDayFav(qid: Int): Int {
        var favorite = 0
        mDataBase = this.readableDatabase
        val requiredQuery =
            "SELECT favorite FROM quotesmain WHERE qid = $qid"

        val c = mDataBase.rawQuery(requiredQuery, null)
        while (c.moveToNext()) {
            val favCount = c.getInt(0)
            favorite=favCount
        }
        c.close()
        mDataBase.close()
        return favorite
    }



    /**
     * Returns up to ten random quote ids as strings; a set cannot hold duplicates, and fewer ids
     * come back when the table has fewer qualifying quotes.
     */
    fun getRandomTrendingQuotes(): MutableSet<String>{
        val qidSet = mutableSetOf<String>()
        mDataBase = this.readableDatabase

        val requiredQuery =
            "SELECT qid FROM quotesmain where length(quote)>1 ORDER BY RANDOM() LIMIT 10"

        val c = mDataBase.rawQuery(requiredQuery, null)
        while (c.moveToNext()) {
            val qid = c.getString(0)
            qidSet.add(qid.toString())


        }

        c.close()
        mDataBase.close()
        return qidSet
    }



    /**
     * Runs caller-supplied SQL, whose columns must be in this order: qid, quote, author, category,
     * favorite, then a locked flag as an integer.
     */
    fun getQuotes(queryStr: String): ArrayList<QuotesItems> {

        val quotesList = ArrayList<QuotesItems>()
        mDataBase = this.readableDatabase
        val c = mDataBase.rawQuery(queryStr, null)
        var i = 0
        while (c.moveToNext()) {
            // The style is chosen by row position, not by quote, so the same quote can get a
            // different background under a different query or ordering.
            val quoteStyles = Constants.quotesimgtext
            val imgTxtObj: BgTxtItems = quoteStyles[i]
            val qid = c.getInt(0)
            val quote = c.getString(1)
            val author = c.getString(2)
            val category = c.getString(3)
            val favorite = c.getInt(4)
            val isLocked = c.getInt(5)
            val bgImage = imgTxtObj.quoteImage
            val imgTextColor = imgTxtObj.quoteTextColor
            val imgTextShadowColor = imgTxtObj.quoteTextShadowColor
            val fntStyle = imgTxtObj.quotesFontStyle


            quotesList.add(
                QuotesItems(
                    qid, quote, author, category, favorite, isLocked, bgImage, imgTextColor,
                    imgTextShadowColor, fntStyle
                )
            )
            // Cycle through the background styles
            if (i == (Constants.quotesimgtext.size - 1)) {
                i = 0
                continue
            }
            i++
        }
        c.close()
        mDataBase.close()
        return quotesList

    }


    /**
     * Gives Java callers the getter name getIsAnyQuoteLocked. The value is the number of quotes
     * whose lock column is 1, not a 0/1 flag, so callers should test it as > 0.
     */
    @get:JvmName("getIsAnyQuoteLocked")
    val isAnyQuoteLocked: Int
        get() {

            var count = 0
            mDataBase = this.readableDatabase
            val queryStr = "SELECT count(qid) FROM quotesmain WHERE lock = 1"
            val cursor = mDataBase.rawQuery(queryStr, null)
            while (cursor.moveToNext()) {

                count = cursor.getInt(0)
            }
            cursor.close()
            mDataBase.close()
            return count
        }

    /**
     * One entry per distinct category2 value with its quote count; the count is read as a string.
     */
    val quotesCategories: ArrayList<CategoryItems>
        get() {

            val catG1List = ArrayList<CategoryItems>()
            mDataBase = this.readableDatabase
            val queryStr = "select distinct(category2), count(qid) from quotesmain group by category2"
            val cursor = mDataBase.rawQuery(queryStr, null)
            while (cursor.moveToNext()) {
                val category = cursor.getString(0)
                val noOfQuotes = cursor.getString(1)
                catG1List.add(CategoryItems(category, noOfQuotes))
            }
            cursor.close()
            mDataBase.close()
            return catG1List
        }

    /**
     * One entry per distinct author with that author's quote count as a string.
     */
    val quotesAuthors: ArrayList<AuthorItems>
        get() {
            val authorsList = ArrayList<AuthorItems>()
            mDataBase = this.readableDatabase
            val queryStr = "select distinct(author), count(qid) from quotesmain group by author"
            val cursor = mDataBase.rawQuery(queryStr, null)
            while (cursor.moveToNext()) {
                val authorname = cursor.getString(0)
                val noOfQuotes = cursor.getString(1)
                authorsList.add(AuthorItems(authorname, noOfQuotes))
            }
            cursor.close()
            mDataBase.close()
            return authorsList

        }

    /**
     * Returns popularcategory rows in table order, each pairing a category with an image name.
     */
    val popularCategories: ArrayList<PopularItems>
        get() {
            val popularList = ArrayList<PopularItems>()
            mDataBase = this.readableDatabase
            val queryStr = "select category, imagename from popularcategory"
            val cursor = mDataBase.rawQuery(queryStr, null)
            while (cursor.moveToNext()) {
                val category = cursor.getString(0)
                val imageName = cursor.getString(1)
                popularList.add(PopularItems(category, imageName))
            }
            cursor.close()
            mDataBase.close()
            return popularList
        }

    /**
     * Sets the favorite flag of one quote. The qid is interpolated, so a null qid gives
     * "qid=null", which matches no row and still returns true; false is returned only when the
     * update throws.
     */
    fun updateQuotesFavorite(favorite: Int, qid: Int?): Boolean {

        try {
            val values = ContentValues()
            values.put("favorite", favorite)
            mDataBase = this.writableDatabase
            mDataBase.update(
                "quotesmain",
                values,
                "qid=$qid",
                null
            )

            mDataBase.close()
            return true
        } catch (e: Exception) {
            mDataBase.close()
            return false
        }

    }

    /**
     * Index 0 is always an empty placeholder entry. The categories that follow are those with more
     * than 10 quotes, or whose longest quote is one character long; e.g. a category with 5
     * normal-length quotes is left out.
     */
    val quotesCategoriesWithAlphabets: ArrayList<CategoryItems>
        get() {

            val catG1List = ArrayList<CategoryItems>()
            mDataBase = this.readableDatabase
            try {
                catG1List.add(CategoryItems("",""))
                // DISTINCT has no effect beyond the GROUP BY, which already yields one row per
                // category2; the count is selected but not used.
                val queryStr1 = "select distinct(category2),COUNT(qid)  from quotesmain   group by category2 HAVING COUNT(qid) >10 OR MAX(LENGTH(quote)) = 1"
                val cursor = mDataBase.rawQuery(queryStr1, null)
                while (cursor.moveToNext()) {
                    if(!cursor.getString(0).equals("")) {
                        if (cursor.getString(0) != null) {
                            val category = cursor.getString(0)

                            catG1List.add(CategoryItems(category, ""))
                        }

                    }
                }

                cursor.close()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                mDataBase.close()
            }
            return catG1List
        }

    /**
     * First letters of the same categories that quotesCategoriesWithAlphabets keeps; DISTINCT is
     * applied after grouping, so "Life" and "Love" give one "L".
     */
    val alphabetsOfCategories: List<String>
        get() {

            val alphabetList = ArrayList<String>()
            mDataBase = this.readableDatabase
            try {
                val queryStr =
                    "SELECT  distinct SUBSTR(category2, 1, 1) AS first_letter FROM quotesmain group by category2 HAVING COUNT(qid) >10 OR MAX(LENGTH(quote)) = 1 "
                val cursor = mDataBase.rawQuery(queryStr, null)
                while (cursor.moveToNext()) {
                    if(!cursor.getString(0).equals("")) {
                        if (cursor.getString(0) != null) {
                            val alphabet = cursor.getString(0)
                            alphabetList.add(alphabet)
                        }

                    }
                }

                cursor.close()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                mDataBase.close()
            }
            Log.e("catss", alphabetList.toString())

            return alphabetList

        }

    /**
     * Same rule as alphabetsOfCategories, applied to author names. The "Bible" author is not
     * filtered out here, so its letter can appear even though quotesAuthorsWithAlphabets drops
     * that author.
     */
    val alphabetsOfAuthors: List<String>
        get() {

            val alphabetList = ArrayList<String>()
            mDataBase = this.readableDatabase
            try {
                val queryStr =
                    "SELECT distinct SUBSTR(author, 1, 1) AS first_letter FROM quotesmain group by author HAVING COUNT(qid) >10 OR MAX(LENGTH(quote)) = 1 "
                val cursor = mDataBase.rawQuery(queryStr, null)
                while (cursor.moveToNext()) {
                    if(!cursor.getString(0).equals("")) {
                        if (cursor.getString(0) != null) {
                            val alphabet = cursor.getString(0)
                            alphabetList.add(alphabet)
                        }

                    }
                }

                cursor.close()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                mDataBase.close()
            }
            Log.e("catss", alphabetList.toString())

            return alphabetList

        }
    /**
     * Starts with an empty placeholder, then lists authors that pass the same count-or-length
     * filter, leaving out empty names and "Bible"; the count column is not used.
     */
    val quotesAuthorsWithAlphabets: ArrayList<AuthorItems>
        get() {

            val catG1List = ArrayList<AuthorItems>()
            catG1List.add(AuthorItems("",""))
            mDataBase = this.readableDatabase
            val queryStr1 =
                "       select distinct(author),COUNT(qid)  from quotesmain   group by author HAVING COUNT(qid) >10 OR MAX(LENGTH(quote)) = 1"
            val cursor = mDataBase.rawQuery(queryStr1, null)
            while (cursor.moveToNext()) {
                if(!cursor.getString(0).equals("")&&!cursor.getString(0).equals("Bible")) {
                    val authorName = cursor.getString(0)
                    catG1List.add(AuthorItems(authorName, ""))
                }
            }

            cursor.close()
            mDataBase.close()
            return catG1List
    }

    /**
     * Lists the subcategories of one collection category, using a bound parameter for the
     * category. One named subcategory is skipped, and the fixed year in names is replaced with
     * currentYear for display.
     */
    fun getCollectionCategories(category:String): ArrayList<String> {
        val collCatList = ArrayList<String>()
        mDataBase = this.readableDatabase
        try{
            val queryStr =
                "SELECT DISTINCT subcategory FROM collections WHERE category=?"
            val cursor = mDataBase.rawQuery(queryStr, arrayOf(category))
            while (cursor.moveToNext()) {
                if(cursor.getString(0)!=null) {
                    if (cursor.getString(0).toString()
                            .equals("12 Mantras Successful People Repeat To Themselves Daily")
                    ) {
                    } else {
                        collCatList.add(
                            cursor.getString(0)
                                .toString()
                                .replace("2024", this.currentYear)
                        )
                    }
                }
            }
            cursor.close()
        }catch(e:Exception){
            e.printStackTrace()
        }finally {
            mDataBase.close()
        }
        return collCatList
    }

    /**
     * Returns a header item first (id 0, with cat in the text, category and subcategory fields),
     * then the quotes of subcategory cat; one style read from Constants.quoteImage is used for
     * every item.
     */
    fun getCollectionQuotes(cat:String): ArrayList<CollectionQuotesItems> {
        val collectionList = ArrayList<CollectionQuotesItems>()
        mDataBase = this.readableDatabase
        val collImgTxtObj = Constants.quoteImage
        val bgImage = collImgTxtObj.quoteImage
        val imgTextColor = collImgTxtObj.quoteTextColor
        val fntStyle = collImgTxtObj.quotesFontStyle
        val imgTextLeftMargin = collImgTxtObj.leftMargin
        val imgTextRightMargin =  collImgTxtObj.rightMargin
        val imgTextTopMargin =  collImgTxtObj.topMargin
        val imgTextBottomMargin =  collImgTxtObj.bottomMargin

        collectionList.add(CollectionQuotesItems(0 , cat, cat, cat, 0, bgImage, imgTextColor, fntStyle, imgTextLeftMargin,imgTextRightMargin,imgTextTopMargin,imgTextBottomMargin))


        val queryStr:String
        val cursor:Cursor
            // Two titles with apostrophes are matched with literal SQL that doubles each
            // apostrophe. The year title is looked up by its stored name, which turns the display
            // text from getCollectionCategories back into the value stored in the table.
            if(cat.equals("100 Quotes That'll Inspire You to Get Through the Work Week")) {
                queryStr="select cid,quote,category,subcategory,fav from collections where subcategory = '100 Quotes That''ll Inspire You to Get Through the Work Week'"
                cursor = mDataBase.rawQuery(queryStr, null)
            }else {
                if(cat.equals("15 'It is what it is' Quotes")){
                    queryStr="select cid,quote,category,subcategory,fav from collections where subcategory = '15 ''It is what it is'' Quotes'"
                    cursor = mDataBase.rawQuery(queryStr, null)
                }else {
                    if(cat.equals("67 Best Inspirational Quotes and Positive Sayings for " +currentYear)){
                        queryStr="select cid,quote,category,subcategory,fav from collections where subcategory = '67 Best Inspirational Quotes and Positive Sayings for 2024'"
                        cursor = mDataBase.rawQuery(queryStr, null)
                    }else {
                        // All other names are passed as bound arguments, so no escaping is needed.
                        queryStr = "select cid,quote,category,subcategory,fav from collections where subcategory = ?"
                        cursor = mDataBase.rawQuery(queryStr, arrayOf(cat))
                    }
                }
            }
            while (cursor.moveToNext()) {

                val qid = cursor.getInt(0)
                val quote = cursor.getString(1)
                val category = cursor.getString(2)
                val categoryId = cursor.getString(3)
                val favorite = cursor.getInt(4)
                val bgImage = collImgTxtObj.quoteImage
                val imgTextColor = collImgTxtObj.quoteTextColor
                val fntStyle = collImgTxtObj.quotesFontStyle
                val imgTextLeftMargin = collImgTxtObj.leftMargin
                val imgTextRightMargin =  collImgTxtObj.rightMargin
                val imgTextTopMargin =  collImgTxtObj.topMargin
                val imgTextBottomMargin =  collImgTxtObj.bottomMargin

            collectionList.add(
                CollectionQuotesItems(qid , quote, category, categoryId, favorite, bgImage, imgTextColor, fntStyle, imgTextLeftMargin,imgTextRightMargin,imgTextTopMargin,imgTextBottomMargin)
            )
        }
        cursor.close()
        mDataBase.close()
        return collectionList
    }
    /**
     * Unlike getCollectionQuotes, the style is worked out per row: Constants.quoteImage is read
     * only after Constants.collectionBGImage has run with that row's subcategory name, with the
     * current year put in.
     */
    fun getFavCollectionQuotes(context: Context): ArrayList<CollectionQuotesItems> {
        val collectionList = ArrayList<CollectionQuotesItems>()
        mDataBase = this.readableDatabase

            val queryStr ="select cid,quote,category,subcategory,fav from collections where fav = 1"
            val cursor = mDataBase.rawQuery(queryStr, null)
            while (cursor.moveToNext()) {
                Constants.collectionBGImage(cursor.getString(3).replace("2024", currentYear),context)
                val collImgTxtObj = Constants.quoteImage
                val qid = cursor.getInt(0)
                val quote = cursor.getString(1)
                val category = cursor.getString(2)
                val categoryId = cursor.getString(3)
                val favorite = cursor.getInt(4)
                val bgImage = collImgTxtObj.quoteImage
                val imgTextColor = collImgTxtObj.quoteTextColor
                val fntStyle = collImgTxtObj.quotesFontStyle
                val imgTextLeftMargin = collImgTxtObj.leftMargin
                val imgTextRightMargin =  collImgTxtObj.rightMargin
                val imgTextTopMargin =  collImgTxtObj.topMargin
                val imgTextBottomMargin =  collImgTxtObj.bottomMargin

                collectionList.add(
                    CollectionQuotesItems(qid , quote, category, categoryId, favorite, bgImage, imgTextColor, fntStyle, imgTextLeftMargin,imgTextRightMargin,imgTextTopMargin,imgTextBottomMargin)
                )

        }
        cursor.close()
        mDataBase.close()
        return collectionList
    }

    /**
     * Same as updateQuotesFavorite, but for the fav column of collections, keyed by cid.
     */
    fun updateCollectionQuotesFavorite(favorite: Int, qid: Int?): Boolean {

        try {
            val values = ContentValues()
            values.put("fav", favorite)
            mDataBase = this.writableDatabase
            mDataBase.update(
                "collections",
                values,
                "cid=$qid",
                null
            )

            mDataBase.close()
            return true
        } catch (e: Exception) {
            mDataBase.close()
            return false
        }

    }

    /**
     * Adds 1 to the category's click count using a bound argument, then reads the new value back
     * only to log it; an unknown category changes nothing and logs 0.
     */
    fun updateCountById( category: String?) {

        val writableDatabase = this.writableDatabase
        try {
            writableDatabase.execSQL(
                "UPDATE allcategories SET clickcount = clickcount + 1 WHERE category = ?",
                arrayOf(category)
            )
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }

        var newCount = 0
        val cursor = writableDatabase.rawQuery(
            "SELECT clickcount FROM allcategories WHERE category = ?",
            arrayOf(category)
        )
        // getColumnIndex returns -1 when the column is missing, so newCount stays 0 instead of
        // failing.
        if (cursor.moveToFirst()) {
            val countIndex = cursor.getColumnIndex("clickcount")
            if (countIndex != -1) {
                newCount = cursor.getInt(countIndex)
            }
        }

        cursor.close()
        writableDatabase.close()

        Log.e("Updated Count", "Updated the count for category $category to $newCount")


    }
     /**
      * Returns categories with more than 3 quotes as entries of (clickcount, noofquotes, quote),
      * most-clicked first; e.g. counts 2, 9 and 5 come back in the order 9, 5, 2.
      */
     fun getSortedViewList(): List<MutableMap.MutableEntry<String, Triple<Int, Int, String>>> {
        val viewList = mutableMapOf<String, Triple<Int, Int, String>>()
        val readableDatabase = this.readableDatabase

        try {
            val cursor = readableDatabase.rawQuery(
                "SELECT category, clickcount, noofquotes, quote FROM allcategories",
                null
            )
            while (cursor.moveToNext()) {
                val category = cursor.getString(0)
                val viewCount = cursor.getInt(1)
                val noofquotes = cursor.getInt(2)
                val quote = cursor.getString(3)
                // Check if the noofquotes value is greater than 3
                if (noofquotes > 3) {
                    val viewObject = Triple(viewCount, noofquotes, quote)
                    // Keyed by category name, so if two rows share a category, the later row
                    // replaces the earlier one.
                    viewList[category] = viewObject
                }
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            readableDatabase.close()
        }
        val sortedViewList = viewList.entries.toMutableList()
        // The sort is stable, so categories with equal click counts keep the order they had in the
        // map.
        sortedViewList.sortByDescending { it.value.first }


        return sortedViewList
    }

    /**
     * The database file is copied from assets, so there is no schema to create here.
     */
    override fun onCreate(db: SQLiteDatabase) {

    }
    /**
     * The version passed to the helper is always 1, so this is never asked to migrate; new data
     * arrives by recopying the asset in createDataBase.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

    }

}
