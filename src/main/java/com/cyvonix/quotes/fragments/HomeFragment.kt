/*
 * Builds the home screen. On the first view of each instance it forwards any Author, Category or
 * Favourite argument to the quotes or favourites screen. It then fills the most-picked category
 * row, the greeting, the popular-category grid and a quote-of-the-day card whose background
 * changes on swipe. The quote of the day is cached in the "MyPref" preferences under keys ending
 * in the device language, and it is reused while the stored date equals today. A first-run
 * tutorial is driven by tutorial(), moved on by swipes on the card and finished by the next
 * button, which saves the "tutorial" flag. That flag later gates the first-run dialog and the
 * popup banner. When Constants.loadData returns false, onResume starts a runnable that polls
 * MoreappsData until its feed is parsed, copies the parsed lists and shows a banner dialog; onStop
 * stops the polling and resets the shuffle.
 */
package com.cyvonix.quotes.fragments

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.StrictMode
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cyvonix.quotes.Constants
import com.cyvonix.quotes.DatabaseHelper
import com.cyvonix.quotes.MainActivity
import com.cyvonix.quotes.MyApplication
import com.cyvonix.quotes.OnSwipeTouchListener
import com.cyvonix.quotes.R
import com.cyvonix.quotes.RemoveAdsActivity
import com.cyvonix.quotes.Utils
import com.cyvonix.quotes.adapters.CategoryUserPreferenceAdapter
import com.cyvonix.quotes.adapters.PopularAdapter
import com.cyvonix.quotes.databinding.FragmentHomeBinding
import com.cyvonix.quotes.model.BgTxtQOTDItems
import com.cyvonix.quotes.model.PopularItems
import com.cyvonix.quotes.model.QOTDItems
import com.moreappslibrary.MoreappsData
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale

/**
 * Hosts the home tab and owns the card, tutorial, unlock popup and banner dialogs described above.
 */
class HomeFragment : Fragment() {

    companion object {
        /**
         * Lives in the companion object, so it is shared by every instance and outlives view and
         * fragment recreation. displayPopupAds shows the banner only when it is 0, then steps it
         * 1, 2, 0 on later eligible calls, so the dialog appears on one call in three.
         */
        private var showcnt = 0
    }

    /**
     * Replaced by helper.popularCategories in onCreateView before the adapter is built, so this
     * initial empty list is never displayed.
     */
    private var pItems: ArrayList<PopularItems>? = ArrayList()
    lateinit var helper: DatabaseHelper
    lateinit var editor: SharedPreferences.Editor
    private var popularAdapter: PopularAdapter? = null
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Tutorial step: 0 to 3 while the tutorial runs, -1 when it was already finished at view
     * creation, and 4 after the next button is pressed at step 3. Swipes only advance it while it
     * is in 0..2.
     */
    var tutorialValue = 0
    /**
     * Reset in onCreate and set after the first read, so each fragment instance reads its Author
     * argument once; later view recreations of the same instance do not forward again.
     */
    private var isValueFetched = false
    private var author: String? = null
    private var category: String? = null
    var binding: FragmentHomeBinding? = null
    private var favourite: String? = null
    private lateinit var userPreferenceAdapter: CategoryUserPreferenceAdapter
    /**
     * Same once-per-instance guard as isValueFetched, for the Category argument.
     */
    private var isValueFetchedCat = false
    /**
     * Same once-per-instance guard, for the Favourite argument.
     */
    private var isValueFetchedFav = false

    /**
     * Set by showPopup to the preference key that the follow button marks as unlocked.
     */
    var key: String? = null
    /**
     * Deep link tried first by the follow button; webUrl is used when no app resolves it.
     */
    var appUrl: String? = null
    var webUrl: String? = null

    /**
     * Feed address handed to MoreappsData.getXMLString when polling starts.
     */
    private val popupUrl = "http://moreapps.example/android/popupbanner_xml/popupbanner.xml"

    private var parser: MoreappsData? = null
    /**
     * True while the polling runnable is registered. It keeps startRunnableMoreapps from starting
     * a second parser and stopRunnableMoreapps from removing callbacks twice.
     */
    private var startboolMoreapps = false
    /**
     * Blocks a second banner dialog while one is on screen. The close button and the banner's
     * action clear it.
     */
    private var isDialogOpened = false

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment; the
     * polling runnable is re-posted on it.
     */
    private val mHandlerMoreapps = Handler()

    /**
     * This list and the seven after it are parallel, indexed by the same banner index.
     * moreAppsMethod fills them from the parser, and applink being empty tells onResume that
     * nothing has been fetched yet.
     */
    private var ldesc: ArrayList<String> = ArrayList()
    private var appname: ArrayList<String> = ArrayList()
    private var btntext: ArrayList<String> = ArrayList()
    private var bigbannername: ArrayList<String> = ArrayList()
    private var applink: ArrayList<String> = ArrayList()
    private var campaignname: ArrayList<String> = ArrayList()
    private var installbtncolor: ArrayList<String> = ArrayList()
    private var installtextcolor: ArrayList<String> = ArrayList()
    /**
     * Result of the last polling run: true once the parser reported its data ready. onStop and
     * onCreateView reset it.
     */
    private var showPopupAds = false
    /**
     * Whether bannerOrder was shuffled since the last onStop. Clearing it in onStop makes the next
     * shown banner come from a fresh shuffle.
     */
    private var spopupads = false
    /**
     * utm_source value appended to each banner link's referrer; mediumpopupbanner fills
     * utm_medium.
     */
    private val source = "Quotes_Sayings"
    private val mediumpopupbanner = "Moreapps_PopupBanner"

    /**
     * Opens the database before onCreateView reads categories and the quote of the day from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isValueFetched = false
        isValueFetchedCat = false
        isValueFetchedFav = false

        // The database file name comes from a string resource, so it is fixed per build rather
        // than per language.
        helper = DatabaseHelper(requireActivity(), getString(R.string.databasefilename))
        // createDataBase can fail with IOException; it is rethrown as an Error, which is not
        // caught here and ends the process.
        try {
            helper.createDataBase()
        } catch (ioe: IOException) {
            throw Error("Unable to create database")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Preferences and editor are fetched before anything else because the theme check below
        // may return early.
        sharedPreferences = requireActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()

        // After a theme change this switches the bottom navigation to settings, clears the flag
        // with a synchronous commit so it fires only once, and returns without inflating a
        // binding.
        if (sharedPreferences.getBoolean("ChangedThemeMode", false)) {
            MainActivity.binding.navView.selectedItemId = R.id.settings_navigation
            editor.putBoolean("ChangedThemeMode", false).commit()
            return view
        }
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        val root = binding!!.root

        // Reset on every view creation. onResume then shows banners directly only if the lists are
        // already filled, and otherwise starts polling.
        showPopupAds = false
        if (!isValueFetched) {
            Log.e("was here", "check author")
            author = arguments?.getString("Author")
            isValueFetched = true
        }
        Log.i("MyTagKey", author.toString())
        // The bottom navigation is hidden before the destination check, so the author screen opens
        // without it. author is cleared only when navigation actually happened.
        if (author != null) {
            val bundle = Bundle()
            bundle.putString("section", "author")
            bundle.putString("author", author)
            Log.e("was here", "Author $author")
            MainActivity.binding.navView.visibility = View.GONE

            // navigate throws when the action is unknown to the current destination, so it is
            // called only while home is still current.
            if (this.findNavController().currentDestination?.id == R.id.home_navigation) {
                findNavController().navigate(
                    R.id.action_navigation_home_to_navigation_quotes, bundle
                )
                author = null
            }
        }

        if (!isValueFetchedCat) {
            Log.e("was here", "check category")
            category = arguments?.getString("Category")
            isValueFetchedCat = true
        }
        // Same forwarding as for author but with section "category". The bottom navigation stays
        // visible, and category is cleared only after a successful navigate.
        if (category != null) {
            val bundle = Bundle()
            bundle.putString("section", "category")
            bundle.putString("category", category)
            Log.e("was here", "caterory $bundle")
            if (this.findNavController().currentDestination?.id == R.id.home_navigation) {
                findNavController().navigate(
                    R.id.action_navigation_home_to_navigation_quotes, bundle
                )
                category = null
            }
        }

        if (!isValueFetchedFav) {
            Log.e("was here", "check author")
            favourite = arguments?.getString("Favourite")
            isValueFetchedFav = true
        }

        // Only the exact string "true" acts. It selects the favourites tab through the activity's
        // bottom navigation instead of a navigation action.
        if (favourite != null) {
            if (favourite == "true") {
                if (findNavController().currentDestination?.id == R.id.home_navigation) {
                    MainActivity.binding.navView.selectedItemId = R.id.favorites_navigation
                    favourite = null
                }
            }
        }

        // The most-picked row is filled only for English. In other languages the row gets no
        // adapter and its heading keeps its layout visibility.
        if (sharedPreferences.getString("languagetoload", "en") == "en") {
            val sortedCategoryList = helper.getSortedViewList()

            // List plus an entry builds a new list each time, so displayArray grows one entry per
            // qualifying category.
            var displayArray: List<MutableMap.MutableEntry<String, Triple<Int, Int, String>>> = emptyList()

            // Take the leading categories viewed more than 4 times, at most six
            for (index in 0..5) {
                // The sorted list is scanned from the top and stops at the first count of 4 or
                // less. For example, counts 9, 7, 5, 3 give three entries and stop at index 3. The
                // heading appears only if index 0 qualifies.
                if (sortedCategoryList[index].value.first > 4) {
                    binding!!.categoryMostPickHeadingTextview.visibility = View.VISIBLE
                    displayArray = displayArray + sortedCategoryList[index]
                    // After the sixth entry this breaks, which coincides with the end of the 0..5
                    // range.
                    if (displayArray.size > 5) {
                        break
                    }
                } else {
                    break
                }
            }
            Log.e("this is text", displayArray.toString())
            // The adapter is created even when displayArray is empty, leaving an empty horizontal
            // row.
            userPreferenceAdapter =
                CategoryUserPreferenceAdapter(displayArray, requireActivity(), helper)

            binding!!.recyclerViewCategoryMostPick.layoutManager =
                LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)

            binding!!.recyclerViewCategoryMostPick.adapter = userPreferenceAdapter
        }

        // Computed once per view creation from the device clock, so it does not update while the
        // screen stays open.
        binding!!.greetingTextview.text = getGreetingMessage()

        pItems = helper.popularCategories
        // Top 100 stays locked until showPopup's follow button commits insta_unlock. Until then
        // each tap opens the Instagram unlock popup instead of navigating.
        binding!!.top100Button.setOnClickListener {
            if (!sharedPreferences.getBoolean("insta_unlock", false)) {
                showPopup("instagram")
            } else {
                // The analytics label carries the current language code from MainActivity.trans,
                // for example "top100_en".
                MyApplication.eventAnalytics.trackEventForFlurry(
                    "HomeScreen_Buttons",
                    "clicked", "top100_${MainActivity.trans}"
                )
                val bundle = Bundle()
                bundle.putString("section", "top100")
                bundle.putString("back_screen", "home")
                // saveState is called before the destination check, so it runs even when the
                // navigate below is skipped.
                it.findNavController().saveState()
                if (this.findNavController().currentDestination?.id == R.id.home_navigation) {
                    it.findNavController().navigate(R.id.action_navigation_home_to_navigation_quotes, bundle)
                }
            }
        }

        binding!!.trendingquotesButton.setOnClickListener {
            // The TikTok popup appears only when show_tiktok is true and tiktok_unlock is false.
            // When show_tiktok is false, trending opens directly.
            if (!sharedPreferences.getBoolean("tiktok_unlock", false) && sharedPreferences.getBoolean("show_tiktok", false)) {
                showPopup("tiktok")
            } else {
                MyApplication.eventAnalytics.trackEventForFlurry(
                    "HomeScreen_Buttons",
                    "clicked", "trendingquotes_${MainActivity.trans}"
                )
                val bundle = Bundle()
                bundle.putString("section", "trending")
                it.findNavController().saveState()
                if (it.findNavController().currentDestination?.id == R.id.home_navigation) {
                    it.findNavController().navigate(R.id.action_navigation_home_to_navigation_quotes, bundle)
                }
            }
        }
        // Opens the remove-ads purchase screen and tags its origin as "category_screen" in both
        // the extra and the analytics label.
        binding!!.removeadsButton.setOnClickListener {
            MyApplication.eventAnalytics.trackEventForFlurry(
                "Settings", "remove_ads", "category_screen"
            )
            MyApplication.eventAnalytics.trackEventForFirebase(
                "Settings", "remove_ads", "category_screen"
            )
            val intent = Intent(activity, RemoveAdsActivity::class.java)
            intent.putExtra("FromScreen", "category_screen")
            startActivity(intent)
        }
        // The animated more-apps banner shows only when Constants.loadData returns false. The same
        // check gates the popup banner in onResume and onStop.
        if (!Constants.loadData(requireActivity())) {
            binding!!.moreappsViewHome.visibility = View.VISIBLE
            Glide.with(requireActivity()).asGif()
                .load("http://moreapps-media.example/quotes_moreapps_home.gif")
                .into(binding!!.moreappsViewHome)
        } else {
            binding!!.moreappsViewHome.visibility = View.GONE
        }
        // Opens a fixed store listing inside the Play Store package. If no activity resolves the
        // intent, the tap does nothing and no browser fallback is tried.
        binding!!.moreappsViewHome.setOnClickListener {
            MyApplication.eventAnalytics.trackEventForFlurry(
                "MoreApps",
                "category_moreapp_gif", "Inspirational Quotes Daily"
            )
            MyApplication.eventAnalytics.trackEventForFirebase(
                "MoreApps",
                "category_moreapp_gif", "Inspirational Quotes Daily"
            )
            val url =
                "https://play.google.com/d?id=iz.word.quotes.games.famous.life.inspirational.motivational.offline.connect.puzzle.wordgame&referrer=utm_source%3D11000Quotes_Moreappsection%26utm_medium%3D11000Quotes_Moreappsection%26utm_term%3D11000Quotes_Moreappsection%26utm_content%3D11000Quotes_Moreappsection%26utm_campaign%3D11000Quotes_Moreappsection"
            val startAppIntent = Intent(Intent.ACTION_VIEW)
            startAppIntent.setPackage("com.android.vending")
            Log.i("MyTag111", url)
            startAppIntent.data = Uri.parse(url)
            startAppIntent.putExtra("overlay", true)
            startAppIntent.putExtra("callerId", "com.cyvonix.quotes")
            if (startAppIntent.resolveActivity(requireActivity().packageManager) != null) {
                startActivityForResult(startAppIntent, 0)
            }
        }

        // Screen width in pixels drives the card sizes below. For a width of 1080, the card is 691
        // px high, each action icon is 74 px (1080 × 0.069 = 74.52, truncated) and the tutorial
        // image is 259 px square.
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels

        // Calling function loadBannerAds() from MainActivity
        MainActivity.loadBannerAds(requireActivity())

        // Populates quotes popular categories
        popularAdapter = PopularAdapter(pItems!!, width, requireActivity())
        // Popular categories are laid out three per row.
        binding!!.recyclerviewPopular.layoutManager = GridLayoutManager(requireActivity(), 3)
        binding!!.recyclerviewPopular.adapter = popularAdapter

        // The lock overlay of the shared quote item layout is hidden on this card; INVISIBLE still
        // keeps its space.
        binding!!.quotesItemview?.quoteslockLinearlayout!!.visibility = View.INVISIBLE

        // SharedPreferences
        sharedPreferences = requireActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
        // With the tutorial done, the tutorial sections are hidden and the bottom navigation is
        // re-enabled. tutorialValue becomes -1 so swipes never call tutorial.
        if (sharedPreferences.getBoolean("tutorial", false)) {
            binding!!.topSection.visibility = View.INVISIBLE
            binding!!.bottomSection.visibility = View.INVISIBLE
            binding!!.quotesItemview?.tutorialImageview!!.visibility = View.INVISIBLE
            MainActivity.setBottonViewClickable(true)
            tutorialValue = -1
        } else {
            // First run: the tap hint image is shown and sized, the bottom navigation is made
            // unclickable, and tutorial starts at step 0.
            binding!!.quotesItemview?.tutorialImageview!!.visibility = View.VISIBLE
            binding!!.quotesItemview?.tutorialImageview!!.layoutParams?.width = (width * 0.24).toInt()
            binding!!.quotesItemview?.tutorialImageview!!.layoutParams?.height = (width * 0.24).toInt()
            MainActivity.setBottonViewClickable(false)
            tutorial(0)
        }

        binding!!.quotesItemview?.quotesCardview!!.layoutParams?.height = (width * 0.64).toInt()
        binding!!.quotesItemview?.quotesCardview!!.cardElevation = 12.0f
        binding!!.quotesItemview?.quotesFavoriteImagebutton!!.layoutParams?.height =
            (width * 0.069).toInt()
        binding!!.quotesItemview?.quotesFavoriteImagebutton!!.layoutParams?.width =
            (width * 0.069).toInt()
        binding!!.quotesItemview?.quotesCopyImagebutton!!.layoutParams?.height =
            (width * 0.069).toInt()
        binding!!.quotesItemview?.quotesCopyImagebutton!!.layoutParams?.width =
            (width * 0.069).toInt()
        binding!!.quotesItemview?.quotesDownloadImagebutton!!.layoutParams?.height =
            (width * 0.069).toInt()
        binding!!.quotesItemview?.quotesDownloadImagebutton!!.layoutParams?.width =
            (width * 0.069).toInt()
        binding!!.quotesItemview?.quotesShareImagebutton!!.layoutParams?.height =
            (width * 0.069).toInt()
        binding!!.quotesItemview?.quotesShareImagebutton!!.layoutParams?.width =
            (width * 0.069).toInt()
        /*---------------------------------------------for quote of the day---------------------------------------------*/

        val timeNow: Date = Calendar.getInstance().time
        // The day is zero-padded but the month is not, and the pattern uses the default locale and
        // time zone. The cache test below compares this exact string ignoring case.
        val simpleDateFormat = SimpleDateFormat("dd-M-yyyy")
        val thisDate = simpleDateFormat.format(timeNow)
        // Cache hit only when the flag for the device language is set and its stored date equals
        // today. Keys use Locale.getDefault().language, not the "languagetoload" preference.
        val quote: QOTDItems? = if (sharedPreferences.getBoolean(
                "quoteoftheday${Locale.getDefault().language}", false
            ) && sharedPreferences.getString(
                "date${Locale.getDefault().language}", ""
            ).equals(thisDate, true)
        ) {
            // On a cache hit the item's image, colour and font fields come from entry 0. The card
            // itself is styled later from a randomly chosen entry.
            val bgtxt: BgTxtQOTDItems = Constants.quoteOfTheDayImgText[0]
            val id = sharedPreferences.getInt("quoteid${Locale.getDefault().language}", 0)
            val quote = sharedPreferences.getString("quote${Locale.getDefault().language}", "")!!
            val author = sharedPreferences.getString("author${Locale.getDefault().language}", "")!!
            val category =
                sharedPreferences.getString("category${Locale.getDefault().language}", "")!!
            val favorite = sharedPreferences.getInt("favorite${Locale.getDefault().language}", 0)

            QOTDItems(id, quote, author, category, favorite, bgtxt.quoteImage, bgtxt.quoteTextColor, bgtxt.quotesFontStyle)
        } else {
            // Cache miss: a quote is read from the database and its fields, today's date and the
            // flag are stored. apply writes them asynchronously, so a later view the same day
            // reuses this quote.
            val quotesOfTheDay = helper.quoteOfTheDay
            editor.putInt("quoteid${Locale.getDefault().language}", quotesOfTheDay.quoteID)
            editor.putString("quote${Locale.getDefault().language}", quotesOfTheDay.quote)
            editor.putString("author${Locale.getDefault().language}", quotesOfTheDay.author)
            editor.putString("category${Locale.getDefault().language}", quotesOfTheDay.category)
            editor.putInt("favorite${Locale.getDefault().language}", quotesOfTheDay.favorite)

            editor.putString("date${Locale.getDefault().language}", thisDate)
            editor.putBoolean("quoteoftheday${Locale.getDefault().language}", true)
            editor.apply()
            quotesOfTheDay

        }

        // The favourite state is always re-read from the database by quote id. The icon and the
        // cached favourite value follow the database even when a cached quote was used.
        if (helper.getQuoteOfTheDayFav(quote!!.quoteID) == 1) {
            binding!!.quotesItemview?.quotesFavoriteImagebutton!!.setImageResource(R.drawable.ic_favorite_black_36dp)
            quote.favorite = 1

            editor.putInt("favorite${Locale.getDefault().language}", quote.favorite)
            editor.apply()
        } else {
            binding!!.quotesItemview?.quotesFavoriteImagebutton!!.setImageResource(R.drawable.ic_favorite_border_black_36dp)
            quote.favorite = 0
            editor.putInt("favorite${Locale.getDefault().language}", quote.favorite)
            editor.apply()
        }
        var quoteTxt = quote.quote
        // The author line follows a blank line. The text size is chosen from the full length
        // including this line, and copy uses the same text.
        quoteTxt += "\n\n" + "~ " + quote.author
        binding!!.quotesItemview?.quotesTextview!!.text = quoteTxt
        // Text size depends on the combined length. For example, a 40-character quote and a
        // 10-character author give 40 + 2 + 2 + 10 = 54 characters.
        val qotextSize = Constants.getQuotesTextSize(requireActivity(), quoteTxt.length)
        binding!!.quotesItemview?.quotesTextview!!.textSize = qotextSize
        // bgIndex is captured by the swipe listener, so swiping starts from this random background.
        var bgIndex = Constants.quoteOfTheDayImgText.indices.random()
        var bgTxt: BgTxtQOTDItems = Constants.quoteOfTheDayImgText[bgIndex]
        binding!!.quotesItemview?.let {
            setQuoteOfTheDay(
                it.quotesImageview, it.quotesTextview, qotextSize,
                bgTxt.quoteImage, bgTxt.quoteTextColor,
                bgTxt.quotesFontStyle!!
            )
        }

        // Swiping cycles through the quote-of-the-day backgrounds
        val swipeListener = object : OnSwipeTouchListener(requireActivity()) {
            override fun onSwipeLeft() {
                // Left swipe moves forward and wraps. With five backgrounds, index 4 goes to 0.
                bgIndex = if (bgIndex < Constants.quoteOfTheDayImgText.size - 1) bgIndex + 1 else 0
                changeBackground()
            }

            override fun onSwipeRight() {
                // Right swipe moves back and wraps. With five backgrounds, index 0 goes to 4.
                bgIndex = if (bgIndex > 0) bgIndex - 1 else Constants.quoteOfTheDayImgText.size - 1
                changeBackground()
            }

            // Only the image, text colour and font change; the text size computed from the quote
            // length is reused.
            private fun changeBackground() {
                bgTxt = Constants.quoteOfTheDayImgText[bgIndex]
                binding?.quotesItemview?.let {
                    setQuoteOfTheDay(
                        it.quotesImageview, it.quotesTextview, qotextSize,
                        bgTxt.quoteImage, bgTxt.quoteTextColor,
                        bgTxt.quotesFontStyle!!
                    )
                }
                // Each swipe during steps 0, 1 and 2 advances the tutorial by one, so three swipes
                // reach step 3, where the next button appears. At -1, 3 or 4 nothing happens.
                if (tutorialValue in 0..2) {
                    tutorial(tutorialValue + 1)
                }
            }
        }
        // Both the image and the text carry the same listener, so a swipe starting over the text
        // also changes the background.
        binding!!.quotesItemview?.quotesImageview!!.setOnTouchListener(swipeListener)
        binding!!.quotesItemview?.quotesTextview!!.setOnTouchListener(swipeListener)

        /*---------------------------------------------Download Share Favorite Copy from quote of the day---------------------------------------------*/

        binding!!.quotesItemview?.quotesDownloadImagebutton!!.setOnClickListener {
            // The tap is counted before the permission check, so it is counted even when
            // checkPermissionSet fails. Share counts only after the check passes.
            editor = sharedPreferences.edit()
            editor.putInt("ctaCount", sharedPreferences.getInt("ctaCount", 0) + 1).commit()
            if (Constants.checkPermissionSet(requireActivity())) {
                // English events go to both trackers. Other languages go only to the Firebase
                // tracker, under a separate event name that is prefixed with the language code.
                if (MainActivity.trans == "en") {
                    MyApplication.eventAnalytics.trackEventForFlurry(
                        "Quote_Of_The_Day", "save", "${quote.category}_${quote.quoteID}"
                    )
                    MyApplication.eventAnalytics.trackEventForFirebase(
                        "Quote_Of_The_Day", "save", "${quote.category}_${quote.quoteID}"
                    )
                } else {
                    MyApplication.eventAnalytics.trackEventForFirebase(
                        "Quote_Of_The_Day_OtherLang", "save",
                        "${MainActivity.trans}_${quote.category}_${quote.quoteID}"
                    )
                }
                val myAnim =
                    AnimationUtils.loadAnimation(context, R.anim.fav_save_share)
                it.startAnimation(myAnim)
                // The saving work is left to the listener, which receives this fragment and the
                // quote. It is attached just after the animation starts.
                myAnim.setAnimationListener(HomeFragmentDownloadListener(this, quote))
            }
        }
        binding!!.quotesItemview?.quotesShareImagebutton!!.setOnClickListener {
            if (Constants.checkPermissionSet(requireActivity())) {
                editor = sharedPreferences.edit()
                editor.putInt("ctaCount", sharedPreferences.getInt("ctaCount", 0) + 1).commit()
                if (MainActivity.trans == "en") {
                    MyApplication.eventAnalytics.trackEventForFlurry(
                        "Quote_Of_The_Day", "share", "${quote.category}_${quote.quoteID}"
                    )
                    MyApplication.eventAnalytics.trackEventForFirebase(
                        "Quote_Of_The_Day", "share", "${quote.category}_${quote.quoteID}"
                    )
                } else {
                    MyApplication.eventAnalytics.trackEventForFirebase(
                        "Quote_Of_The_Day_OtherLang", "share",
                        "${MainActivity.trans}_${quote.category}_${quote.quoteID}"
                    )
                }
                val myAnim =
                    AnimationUtils.loadAnimation(context, R.anim.fav_save_share)
                it.startAnimation(myAnim)
                // The share listener receives only the fragment, not the quote.
                myAnim.setAnimationListener(HomeFragmentShareListener(this))
            }
        }
        binding!!.quotesItemview?.quotesFavoriteImagebutton!!.setOnClickListener {
            editor = sharedPreferences.edit()
            editor.putInt("ctaCount", sharedPreferences.getInt("ctaCount", 0) + 1).commit()
            val myAnim = AnimationUtils.loadAnimation(context, R.anim.fav_save_share)
            it.startAnimation(myAnim)
            // The favourite listener receives the quote object whose favourite field was set from
            // the database above.
            myAnim.setAnimationListener(HomeFragmentFavoriteListener(quote, this))
            // The review dialog opens when the count just committed is a multiple of 4. Download
            // and share also increment the count but never check it. For example, at count 3 a
            // share makes it 4 with no dialog, and the next favourite tap makes it 5.
            if (sharedPreferences.getInt("ctaCount", 0) % 4 == 0) {
                Constants.showReviewDialog(requireActivity())
            }
        }
        binding!!.quotesItemview?.quotesCopyImagebutton!!.setOnClickListener {
            editor = sharedPreferences.edit()
            editor.putInt("ctaCount", sharedPreferences.getInt("ctaCount", 0) + 1).commit()
            val myAnim = AnimationUtils.loadAnimation(context, R.anim.fav_save_share)
            it.startAnimation(myAnim)
            // The copy listener gets quoteTxt, so copied text includes the author line.
            myAnim.setAnimationListener(HomeFragmentCopyListener(quote, quoteTxt, this))
            if (sharedPreferences.getInt("ctaCount", 0) % 4 == 0) {
                Constants.showReviewDialog(requireActivity())
            }
        }

        // The first-run dialog opens here only if the tutorial was finished earlier and the
        // language is English. While the tutorial runs, the next button opens it instead.
        // showDialog clears openfirsttime, so it appears once.
        if (sharedPreferences.getBoolean("openfirsttime", true)) {
            if (sharedPreferences.getBoolean("tutorial", false)) {
                if (sharedPreferences.getString("languagetoload", "en") == "en") {
                    showDialog()
                }
            }
        }
        return root
    }

    /**
     * The adapter and binding are dropped when the view goes away. Later callbacks that use
     * binding?. then do nothing, while those using binding!! would throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.recyclerviewPopular?.adapter = null
        popularAdapter = null
        binding = null
    }

    /**
     * img is a drawable resource loaded through Glide; txtColor is a colour resource id and
     * txtTypeface a font resource id, both resolved against the activity.
     */
    fun setQuoteOfTheDay(
        quotesImageView: ImageView, quotesTextView: TextView, textSize: Float, img: Int,
        txtColor: Int, txtTypeface: Int
    ) {
        Glide.with(requireActivity()).load(img).into(quotesImageView)

        quotesTextView.setTextColor(ContextCompat.getColor(requireActivity(), txtColor))

        quotesTextView.typeface = ResourcesCompat.getFont(requireActivity(), txtTypeface)
    }

    /**
     * Hour ranges map, for example, 11 to morning, 14 to afternoon, 20 to evening and 21 to night.
     * HOUR_OF_DAY is 0 to 23, so the four ranges cover every hour before the else.
     */
    private fun getGreetingMessage(): String {
        val c = Calendar.getInstance()
        val timeOfDay = c[Calendar.HOUR_OF_DAY]
        return when (timeOfDay) {
            in 0..11 -> getString(R.string.greetings_morning)
            in 12..15 -> getString(R.string.greetings_afternoon)
            in 16..20 -> getString(R.string.greetings_evening)
            in 21..23 -> getString(R.string.greetings_night)
            else -> getString(R.string.greetings_hello)
        }
    }

    /**
     * Does nothing once the tutorial flag is saved. Step 3 hides the hint text, shows the next
     * button, sets an empty text and loads a null image into the hint view.
     */
    fun tutorial(step: Int) {
        if (!sharedPreferences.getBoolean("tutorial", false)) {
            tutorialValue = step
            if (tutorialValue == 3) {
                binding!!.tutorialTextview.visibility = View.GONE
                binding!!.tutorialNextButton.visibility = View.VISIBLE
            }
            val text = when (tutorialValue) {
                0 -> {
                    requireContext().resources.getString(R.string.quotetap1)
                }
                1 -> {
                    requireContext().resources.getString(R.string.quotetap2)
                }
                2 -> {
                    requireContext().resources.getString(R.string.doubletap)
                }
                else -> {
                    ""
                }
            }

            val image = when (tutorialValue) {
                0, 1, 2 -> {
                    R.drawable.tap
                }
                else -> null
            }

            binding!!.quotesItemview?.tutorialImageview?.let {
                Glide.with(requireActivity())
                    .load(image)
                    .into(it)
            }
            binding!!.tutorialTextview.text = text

            // The listener is replaced on every call. It finishes the tutorial only at step 3, and
            // it also offers the first-run dialog while openfirsttime is set and the language is
            // English.
            binding!!.tutorialNextButton.setOnClickListener { view ->

                if (tutorialValue == 3) {
                    binding!!.topSection.visibility = View.INVISIBLE
                    binding!!.bottomSection.visibility = View.INVISIBLE
                    binding!!.quotesItemview?.tutorialImageview!!.visibility = View.INVISIBLE
                    // Once this is saved, later tutorial calls return immediately and onCreateView
                    // takes the finished-tutorial branch.
                    editor.putBoolean("tutorial", true).apply()
                    MainActivity.setBottonViewClickable(true)
                    // Moves the step to 4, outside the 0..2 range that swipes check, so the
                    // tutorial cannot restart in this view.
                    tutorialValue++
                }
                if (sharedPreferences.getBoolean("openfirsttime", true)) {
                    if (sharedPreferences.getString("languagetoload", "en") == "en") {
                        showDialog()
                    }
                }
            }
        }
    }

    //-------------------------------------------------------------- MOREAPPS LIBRARY ----------------------------------------------------------------------------//

    private val changeAdBoolMoreapps: Runnable = object : Runnable {
        // The first run is synchronous from startRunnableMoreapps. While parser.vAlBool is false
        // it re-posts itself every 200 ms. Once true it stops polling, copies the lists and shows
        // the banner, and showPopupAds records which branch ran.
        override fun run() {
            showPopupAds = if (!parser!!.vAlBool) {
                mHandlerMoreapps.postDelayed(this, 200)
                false
            } else {
                stopRunnableMoreapps()
                moreAppsMethod()
                true
            }
        }
    }

    /**
     * The fields take the parser's list objects as returned, then the banner display runs
     * immediately.
     */
    private fun moreAppsMethod() {
        ldesc = parser!!.longDescription
        appname = parser!!.appName
        btntext = parser!!.buttonText
        bigbannername = parser!!.bigBanner1
        applink = parser!!.appLink
        campaignname = parser!!.campaignName
        installbtncolor = parser!!.installButtonColor
        installtextcolor = parser!!.installTextColor
        displayPopupAds()
    }

    /**
     * Removes only pending posts of the polling runnable, and only when the start flag says one is
     * registered.
     */
    private fun stopRunnableMoreapps() {
        if (startboolMoreapps) {
            mHandlerMoreapps.removeCallbacks(changeAdBoolMoreapps)
            startboolMoreapps = false
        }
    }

    /**
     * Before the parser fetches its feed, the calling thread's policy is replaced with one that
     * permits every operation, including disk and network access.
     */
    private fun startRunnableMoreapps() {
        if (!startboolMoreapps) {
            val policy = StrictMode.ThreadPolicy.Builder()
                .permitAll().build()
            StrictMode.setThreadPolicy(policy)
            startboolMoreapps = true
            parser = MoreappsData(requireActivity())
            parser!!.getXMLString(
                requireContext(),
                popupUrl,
                "popupbanner",
                0,
                0,
                1,
                0
            )
            changeAdBoolMoreapps.run()
        }
    }

    /**
     * Shuffled indices into the banner lists. bannerOrderPos is not reset in onStop, so the
     * position carries over between shows within an instance.
     */
    private var bannerOrder: ArrayList<Int> = ArrayList()

    private var bannerIndex = 0
    private var bannerOrderPos = 0
    /**
     * Runs only after the tutorial is done. Every banner image file named by the parser must
     * decode before a dialog is considered.
     */
    private fun displayPopupAds() {
        if (sharedPreferences.getBoolean("tutorial", false)) {
            var cntImageLoaded = 0
            var cntImageNotLoaded = 0
            for (i in 0 until appname.size) {
                try {
                    // If the image name list is shorter than appname, the index throws here and
                    // the whole method returns without showing anything.
                    val path1: File
                    try {
                        path1 = File(
                            requireContext().filesDir.absolutePath, bigbannername[i]
                        )
                    } catch (index: IndexOutOfBoundsException) {
                        index.printStackTrace()
                        return
                    }
                    // A file that opens but fails to decode counts neither as loaded nor as
                    // missing, so the dialog is skipped without a re-download.
                    val bitmap1 = FileInputStream(path1).use { BitmapFactory.decodeStream(it) }
                    if (bitmap1 != null) {
                        cntImageLoaded++
                    }
                } catch (e1: FileNotFoundException) {
                    e1.printStackTrace()
                    cntImageNotLoaded++
                } catch (error: OutOfMemoryError) {
                    error.printStackTrace()
                    return
                }
            }
            // When at least one banner file is missing, the parser is asked to download images
            // again. For example, with three apps, two decoded and one missing, this re-download
            // runs and no dialog opens.
            if (cntImageNotLoaded <= appname.size && cntImageNotLoaded > 0) {
                parser!!.DownloadImageAgain("popupbanner")
            }
            // The dialog is built only when every listed app's image decoded.
            if (cntImageLoaded == appname.size) {
                if (!isDialogOpened) {
                    if (showcnt == 0) {
                        isDialogOpened = true
                        showcnt = 1
                        // bannerOrder holds indices of the campaign lists in shuffled order.
                        // bannerOrderPos walks through it and wraps to 0 after the last entry, so
                        // with three entries bannerOrderPos goes 0, 1, 2, 0.
                        if (!spopupads) {
                            bannerOrder.clear()
                            for (k in 0 until btntext.size) {
                                bannerOrder.add(k)
                            }
                            Collections.shuffle(bannerOrder)
                            spopupads = true
                        }
                        // If btntext is empty, bannerOrder stays empty, the lookup below throws
                        // and the method returns.
                        if (bannerOrder.size == 0) {
                            for (k in 0 until btntext.size) {
                                bannerOrder.add(k)
                            }
                            Collections.shuffle(bannerOrder)
                            spopupads = true
                        }

                        try {
                            bannerIndex = bannerOrder[bannerOrderPos]
                        } catch (e: Exception) {
                            return
                        }
                        if (bannerOrderPos == bannerOrder.size - 1) {
                            bannerOrderPos = 0
                        } else {
                            bannerOrderPos++
                        }
                        // The dialog cannot be cancelled by back or an outside tap, so only the
                        // close button or the banner's action dismisses it and clears
                        // isDialogOpened.
                        val alertLayout = View.inflate(requireContext(), R.layout.fullpage_dialog, null)
                        val dialog = Dialog(requireContext())
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(alertLayout)
                        dialog.setCancelable(false)

                        val closebtn = dialog.findViewById<ImageView>(R.id.closebtn)
                        closebtn.setOnClickListener {
                            dialog.dismiss()
                            isDialogOpened = false
                        }

                        val desctext = dialog.findViewById<View>(R.id.displayads_text) as TextView
                        desctext.text =  ldesc[bannerIndex]
                        desctext.setTextColor(Color.BLACK)

                        val displayimg = dialog.findViewById<View>(R.id.displayads_img) as ImageView
                        try {
                            val path1 = File(requireContext().filesDir.absolutePath, bigbannername[bannerIndex])
                            val b1 = FileInputStream(path1).use { BitmapFactory.decodeStream(it) }
                            displayimg.setImageBitmap(b1)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                            displayimg.setImageBitmap(null)
                        }

                        val btn = dialog.findViewById<View>(R.id.displayads_btn) as Button
                        btn.text = btntext[bannerIndex]
                        // Colours come from feed strings; a malformed value makes Color.parseColor
                        // throw IllegalArgumentException.
                        btn.setBackgroundColor(Color.parseColor(installbtncolor[bannerIndex]))
                        btn.setTextColor(Color.parseColor(installtextcolor[bannerIndex]))

                        // The index is copied into a val because the bannerIndex field may change
                        // before the user taps.
                        val finalBannerIndex = bannerIndex
                        val listener = View.OnClickListener {
                            MyApplication.eventAnalytics.trackEventForFlurry(
                                "MoreApps",
                                "popupbanner",
                                campaignname[finalBannerIndex]
                            )
                            MyApplication.eventAnalytics.trackEventForFirebase(
                                "MoreApps",
                                "popupbanner",
                                campaignname[finalBannerIndex]
                            )
                            dialog.dismiss()
                            isDialogOpened = false
                            // The referrer is appended to a local copy, so the stored entry
                            // stays as fetched and each tap's link carries it once.
                            val link =
                                applink[finalBannerIndex] + "&referrer=" + "utm_source%3D" + source + "%26" + "utm_medium%3D" + mediumpopupbanner + "%26" + "utm_content%3D" + campaignname[finalBannerIndex] + "_PopupBanner%26" + "utm_campaign%3D" + campaignname[finalBannerIndex] + "_PopupBanner"
                            try {
                                val goToMarket = Intent(Intent.ACTION_VIEW)
                                goToMarket.setPackage("com.android.vending")
                                // Everything after the last "id=" becomes the store id. For
                                // example, a link ending "?id=abc" followed by the referrer gives
                                // "id=abc&referrer=…", so the referrer travels with it.
                                val array = link.split("id=").toTypedArray()
                                val applink = "https://play.google.com/d?id=${array.last()}"
                                Log.i("MyTag111", applink)
                                goToMarket.data = Uri.parse(applink)
                                goToMarket.putExtra("overlay", true)
                                goToMarket.putExtra(
                                    "callerId",
                                    "com.cyvonix.quotes"
                                )
                                // If no Play Store activity resolves, nothing opens. Any exception
                                // while building the intent is swallowed, leaving the dialog
                                // already dismissed.
                                if (goToMarket.resolveActivity(requireActivity().packageManager) != null) {
                                    startActivityForResult(goToMarket, 0)
                                }
                            } catch (e: Exception) {
                            }
                        }
                        btn.setOnClickListener(listener)
                        displayimg.setOnClickListener(listener)
                        try {
                            // The dialog is not shown while the activity is finishing; other
                            // failures of show are only logged.
                            if (!requireActivity().isFinishing) {
                                dialog.show()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        if (showcnt < 2) {
                            showcnt++
                        } else {
                            showcnt = 0
                        }
                    }
                }
            }
        }
    }

    /**
     * With banners enabled, already-fetched lists or a finished poll go straight to
     * displayPopupAds; otherwise polling starts. With banners disabled, the animated banner is
     * hidden.
     */
    override fun onResume() {
        if (!Constants.loadData(requireActivity())) {
            if (showPopupAds) {
                displayPopupAds()
            } else {
                if (applink.size <= 0) {
                    startRunnableMoreapps()
                } else {
                    displayPopupAds()
                }
            }
        } else {
            binding?.moreappsViewHome?.visibility = View.GONE
        }
        super.onResume()
    }

    /**
     * Resets the shuffle, closes the parser, stops polling and clears showPopupAds. The lists stay
     * filled, so the next onResume shows from them without fetching again.
     */
    override fun onStop() {
        if (!Constants.loadData(requireActivity())) {
            spopupads = false
            parser?.CloseParserMA()
            stopRunnableMoreapps()
            showPopupAds = false
        }
        super.onStop()
    }

    /**
     * The superclass receives a context adjusted by Utils.changeLang for the stored
     * "languagetoload" value, which defaults to "en".
     */
    override fun onAttach(ctx: Context) {
        val langContext = Utils.changeLang(ctx, ctx.applicationContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
            .getString("languagetoload","en").toString())
        super.onAttach(langContext)
    }

    /**
     * The superclass receives the current resources configuration rather than the newConfig
     * argument.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(requireContext().resources.configuration)
    }

    /**
     * "instagram" selects the Instagram texts and key; any other value selects TikTok. Profile
     * names come from preferences with fixed defaults.
     */
    fun showPopup(platform: String) {
        val alertLayout = View.inflate(requireActivity(), R.layout.unlock_popup, null)
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(alertLayout)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        val messageText = dialog.findViewById<TextView>(R.id.textView)
        val buttonText = dialog.findViewById<TextView>(R.id.textBtn)
        messageText.setTextColor(Color.BLACK)
        val cancel = dialog.findViewById<ImageView>(R.id.cancel)
        val instaName = sharedPreferences.getString("instaname","example_user")
        val tiktokName = sharedPreferences.getString("tiktokname", "@example_user")
        if (platform == "instagram") {
            appUrl = "instagram://user?username=$instaName"
            webUrl = "https://www.instagram.com/$instaName"
            messageText.text = resources.getString(R.string.insta_text)
            key = "insta_unlock"
        } else {
            appUrl = "tiktok://user/$tiktokName"
            webUrl = "https://www.tiktok.com/$tiktokName"
            messageText.text = resources.getString(R.string.tiktok_text)
            key = "tiktok_unlock"
        }
        val followBtn = dialog.findViewById<View>(R.id.followBtn) as RelativeLayout

        // The app link is tried first and the web URL is used when nothing resolves it. The unlock
        // flag is committed on tap, so tapping follow unlocks the section whether or not the user
        // follows.
        followBtn.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appUrl))
            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(intent)
            } else {
                val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
                startActivity(webIntent)
            }
            dialog.cancel()
            editor.putBoolean(key, true).commit()
        }
        cancel.setOnClickListener {
            dialog.cancel()
        }
        // Text size follows the screen size class: 30 for xlarge, 26 for large and 18 otherwise.
        // TextView.textSize takes scaled pixels.
        if (resources.configuration
                .screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK ==
            Configuration.SCREENLAYOUT_SIZE_XLARGE
        ) {
            messageText.textSize = 30F
            buttonText.textSize = 30F
        } else if (resources.configuration
                .screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK ==
            Configuration.SCREENLAYOUT_SIZE_LARGE
        ) {
            messageText.textSize = 26F
            buttonText.textSize = 26F
        } else {
            messageText.textSize = 18F
            buttonText.textSize = 18F
        }
        dialog.show()
    }

    /**
     * Builds the first-run dialog offering a jump to settings or a close.
     */
    private fun showDialog() {
        val inflater = LayoutInflater.from(requireContext())
        val iView = inflater.inflate(R.layout.customdialogalert, null)
        val crossBtn = iView.findViewById<View>(R.id.crossbtn) as ImageButton
        val imageview = iView.findViewById<View>(R.id.content) as ImageView
        val dialogButtonGotoSetting =
            iView.findViewById<View>(R.id.dialog_button_gotosetting) as ImageButton
        // openfirsttime is cleared as soon as the dialog is built, so the dialog never reappears
        // however it is dismissed.
        editor.putBoolean("openfirsttime", false).apply()
        val dialog = Dialog(requireContext())

        dialog.setContentView(iView)
        dialog.window!!.attributes.windowAnimations = R.style.animation
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialoug_background)

        dialogButtonGotoSetting.setOnClickListener {
            MyApplication.eventAnalytics.trackEventForFlurry(
                "AppIconChange",
                "pop_up_dialog", "settingbtn"
            )
            MyApplication.eventAnalytics.trackEventForFirebase(
                "AppIconChange",
                "pop_up_dialog", "settingbtn"
            )
            // Settings is reached by selecting the bottom navigation item, not by a navigation
            // action, matching the theme-change path in onCreateView.
            MainActivity.binding.navView.selectedItemId = R.id.settings_navigation
            dialog.dismiss()
        }
        crossBtn.setOnClickListener {
            MyApplication.eventAnalytics.trackEventForFlurry(
                "AppIconChange",
                "pop_up_dialog", "crossbtn"
            )
            MyApplication.eventAnalytics.trackEventForFirebase(
                "AppIconChange",
                "pop_up_dialog", "crossbtn"
            )
            dialog.dismiss()
        }
        dialog.show()
    }
}
