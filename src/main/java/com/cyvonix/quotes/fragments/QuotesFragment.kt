/*
 * Shows the quotes of one section picked by the "section" argument, loads them from DatabaseHelper
 * with a query built in onCreateView, and binds one QuotesAdapter to both a ViewPager and a
 * RecyclerView. The "is_portrait" preference chooses which of the two is visible. When
 * Constants.loadData returns false, insertAdsInMenuItems works out where native ads and app cards
 * go, loadNativeAds fetches a batch of native ads, insertAdsInMenu splices them in, and a polled
 * feed lets displayPopupAds add HashMap cards. mRecyclerViewItems and qItems stay index-aligned:
 * every inserted ad or card gets a blank QuotesItems at the same index.
 */
package com.cyvonix.quotes.fragments

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.StrictMode
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.cyvonix.quotes.Constants
import com.cyvonix.quotes.DatabaseHelper
import com.cyvonix.quotes.MainActivity
import com.cyvonix.quotes.MyApplication
import com.cyvonix.quotes.R
import com.cyvonix.quotes.Utils
import com.cyvonix.quotes.adapters.QuotesAdapter
import com.cyvonix.quotes.ads.InterstitialFullScreenAd
import com.cyvonix.quotes.databinding.FragmentQuotesBinding
import com.cyvonix.quotes.model.QuotesItems
import com.moreappslibrary.MoreappsData
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.HashMap
import java.util.Locale
import kotlin.random.Random

/**
 * The list content is fixed in onCreateView, and the ad rows are added later from ad and feed
 * callbacks. onStart then picks pager or list from the stored orientation flag.
 */
class QuotesFragment : Fragment() {
    private var _binding: FragmentQuotesBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The helper is built in onCreate so it exists before onCreateView runs its queries. If
        // createDataBase throws an IOException, it is turned into an Error, so the fragment
        // crashes instead of running without data.
        helper = DatabaseHelper(requireActivity(), getString(R.string.databasefilename)).apply {
            try {
                createDataBase()
            } catch (_: IOException) {
                throw Error("Unable to create database")
            }
        }

        // The callback is created enabled, so every back press comes here instead of the default
        // handling. An interstitial may show first, and any exception from popBackStack is
        // swallowed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!Constants.loadData(requireActivity())) {
                    InterstitialFullScreenAd.displayInterstitial(requireActivity())
                }

                try {
                    findNavController().popBackStack()
                } catch (_: Exception) {

                }
            }
        }
        // Registering with this fragment as lifecycle owner ties the callback to the fragment's
        // lifecycle, so it stops handling presses once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentQuotesBinding.inflate(inflater, container, false)
        val root: View = binding.root


        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The screen width in pixels is handed to QuotesAdapter in loadQuotes.
        width = displayMetrics.widthPixels

        // The shared categoryName is cleared first, so only the section branches below set it
        // again; the favorites branch leaves it empty.
        categoryName = ""
        sharedPreferences = requireActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        // The host's bottom navigation is hidden while this view exists; onDestroyView shows it
        // again.
        MainActivity.binding.navView.visibility = View.GONE
        // A missing argument turns into the string "null" through toString(), so it falls into the
        // favorites branch below.
        section = arguments?.getString("section").toString()
        val categoryname = arguments?.getString("category")
        val authorname = arguments?.getString("author")
        when (section) {
            "popular" -> {
                binding.quotesHeadingTextview.text = categoryname
                binding.quotesHeadingTextview1.text = categoryname
                categoryName = categoryname ?: ""
                // Each double quote is doubled so the name stays inside the double-quoted SQL
                // literal, e.g. Say "hi" becomes Say ""hi"". With no wildcard, LIKE compares
                // against the whole column value. A null name is concatenated as the text null.
                val query_iscatquotesFavread =
                    "SELECT qid, quote, author, category, favorite, lock, author FROM quotesmain WHERE category2 like \"" + categoryname?.replace("\"", "\"\"") + "\""
                qItems = helper.getQuotes(query_iscatquotesFavread)
            }
            "category" -> {
                binding.quotesHeadingTextview.text = categoryname
                binding.quotesHeadingTextview1.text = categoryname
                categoryName = categoryname ?: ""
                val query_iscatquotesFavread =
                    "SELECT qid, quote, author, category, favorite, lock, author FROM quotesmain WHERE category2 like \"" + categoryname?.replace("\"", "\"\"") + "\""
                qItems = helper.getQuotes(query_iscatquotesFavread)
            }
            "author" -> {
                binding.quotesHeadingTextview.text = authorname
                binding.quotesHeadingTextview1.text = authorname
                categoryName = authorname ?: ""
                // Same shape as the category query, but it filters on the author column, and the
                // author name becomes the heading and categoryName.
                val query_iscatquotesFavread: String =
                    "SELECT qid, quote, author, category, favorite, lock, author FROM quotesmain WHERE author like \"" + authorname?.replace("\"", "\"\"") + "\""
                qItems = helper.getQuotes(query_iscatquotesFavread)
            }
            "top100" -> {
                binding.quotesHeadingTextview.text = resources.getString(R.string.top100title)
                binding.quotesHeadingTextview1.text = resources.getString(R.string.top100title)
                categoryName = "Top 100 Quotes"
                val query_iscatquotesFavread: String =
                    "SELECT m.qid, m.quote, m.author, m.category, m.favorite, m.lock FROM quotesmain m, topquotes t WHERE t.qid = m.qid"
                qItems = helper.getQuotes(query_iscatquotesFavread)
            }
            "trending" -> {
                binding.quotesHeadingTextview.text = resources.getString(R.string.trendingquotes)
                binding.quotesHeadingTextview1.text = resources.getString(R.string.trendingquotes)
                categoryName = "Trending Quotes"


                // the stored set of trending quotes is reused until the counter passes this random limit (2 to 4)
                val totalno_of_trendingquotes = Random.nextInt(3) + 2
                // The counter key carries the database file name, so each database keeps its own
                // reuse counter.
                val count_trendingquotes_daily =
                    "trendingcount" + resources.getString(R.string.databasefilename)
                // The ids belong to this language's database, like the counter.
                val trendingquotes_key = "trendingquotes_id" + resources.getString(R.string.databasefilename)
                val editor = sharedPreferences.edit()
                var trendingquotes_ids: MutableSet<String>?
                if ((sharedPreferences.getInt(count_trendingquotes_daily, 0) == 0 || sharedPreferences.getInt(
                        count_trendingquotes_daily, 0
                    ) > totalno_of_trendingquotes)
                ) {
                    trendingquotes_ids = helper.getRandomTrendingQuotes()
                    //insert trending id's in preference
                    editor.putStringSet(trendingquotes_key, trendingquotes_ids)
                    editor.apply()
                    editor.putInt(count_trendingquotes_daily, 1)
                    editor.apply()
                } else {
                    //increment trending counter
                    trendingquotes_ids =
                        sharedPreferences.getStringSet(
                            trendingquotes_key,
                            helper.getRandomTrendingQuotes()
                        )
                    // The stored set is copied into a new mutable set before it is used.
                    trendingquotes_ids = trendingquotes_ids!!.toMutableSet()
                    editor.putInt(
                        count_trendingquotes_daily,
                        sharedPreferences.getInt(count_trendingquotes_daily, 0) + 1
                    )
                    editor.apply()
                }
                // This builds a parenthesised, comma-separated id list for the IN clause, e.g. ids
                // 7, 12 and 30 give (7,12,30). The comma goes after every element except the last.
                val len = trendingquotes_ids.size
                var query_trendingquotes = "("
                for (i in 0 until len) {
                    query_trendingquotes =
                        if (trendingquotes_ids.size - 1 == i) query_trendingquotes + trendingquotes_ids.elementAt(
                            i
                        ) else query_trendingquotes + trendingquotes_ids.elementAt(i) + ","
                }
                query_trendingquotes = "$query_trendingquotes)"

                val query_iscatquotesFavread =
                    "SELECT qid, quote, author, category, favorite, lock FROM quotesmain WHERE qid IN " + query_trendingquotes
                qItems = helper.getQuotes(query_iscatquotesFavread)
            }
            else -> {
                // The favorites query runs for any other section value, including "null". An empty
                // result shows favlayout and hides both headings.
                val query_iscatquotesFavread =
                    "SELECT qid, quote, author, category, favorite, lock, author FROM quotesmain WHERE favorite = 1"
                qItems = helper.getQuotes(query_iscatquotesFavread)
                if (qItems.size == 0) {
                    binding.favlayout.visibility = View.VISIBLE
                    binding.quotesHeadingTextview.visibility = View.GONE
                    binding.quotesHeadingTextview1.visibility = View.GONE
                } else {
                    binding.favlayout.visibility = View.GONE
                    binding.quotesHeadingTextview.text = resources.getString(R.string.title_favorite_quotes)
                    binding.quotesHeadingTextview1.text = resources.getString(R.string.title_favorite_quotes)
                }
            }
        }
        // The popup flag is cleared before the ad path runs, so feed cards are added only after a
        // fresh trigger.
        showPopupAds = false
        // On the ad path, insertAdsInMenuItems fills the placeholder rows, calls loadQuotes and
        // starts the native ad load. On the other path, loadQuotes builds the plain list directly.
        if (!Constants.loadData(requireActivity())) {
            insertAdsInMenuItems()
        } else {
            loadQuotes()
        }

        if (helper.isAnyQuoteLocked >= 1) {
            if (section == "null") {
                binding.backImagebutton.visibility = View.VISIBLE
                binding.backImagebutton1.visibility = View.VISIBLE
            } else {
                binding.backImagebutton.visibility = View.VISIBLE
                binding.backImagebutton1.visibility = View.VISIBLE
            }
        } else {
            binding.backImagebutton.visibility = View.VISIBLE
            binding.backImagebutton1.visibility = View.VISIBLE
        }
        // The click plays the back-button animation first. Only when it ends does an interstitial
        // possibly show and the back stack pop, through the captured root view.
        binding.backImagebutton.setOnClickListener { v ->
            val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.backbutton)
            v.startAnimation(anim)
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(arg0: Animation) {}
                override fun onAnimationEnd(arg0: Animation) {
                    if (!Constants.loadData(requireActivity())) {
                        InterstitialFullScreenAd.displayInterstitial(requireActivity())
                    }
                    Navigation.findNavController(root).popBackStack()
                }

                override fun onAnimationStart(arg0: Animation) {}
            })
        }

        // This duplicates the first back button for the second heading bar.
        binding.backImagebutton1.setOnClickListener { v ->
            val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.backbutton)
            v.startAnimation(anim)
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(arg0: Animation) {}
                override fun onAnimationEnd(arg0: Animation) {
                    if (!Constants.loadData(requireActivity())) {
                        InterstitialFullScreenAd.displayInterstitial(requireActivity())
                    }
                    Navigation.findNavController(root).popBackStack()
                }

                override fun onAnimationStart(arg0: Animation) {}
            })
        }

        // This third back button follows the same animate, interstitial and pop sequence.
        binding.backImagebutton2.setOnClickListener { v ->
            val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.backbutton)
            v.startAnimation(anim)
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(arg0: Animation) {}
                override fun onAnimationEnd(arg0: Animation) {
                    if (!Constants.loadData(requireActivity())) {
                        InterstitialFullScreenAd.displayInterstitial(requireActivity())
                    }

                    Navigation.findNavController(root).popBackStack()
                }

                override fun onAnimationStart(arg0: Animation) {}
            })
        }
        // Banner ads are loaded through the activity's static helper.
        MainActivity.loadBannerAds(requireActivity())
        // Each new view starts in portrait mode. The "is_portrait" flag is written as true, so the
        // following onStart shows the pager and hides the list.
        binding.portrait.isChecked = true
        binding.landscape.isChecked = false

        binding.landscape1.isChecked = false
        binding.portrait1.isChecked = true
        sharedPreferences.edit().putBoolean("is_portrait", true).apply()
        binding.recyclerViewLayout.visibility = View.GONE
        binding.viewPagerLayout.visibility = View.VISIBLE
        binding.selectgrp.visibility = View.INVISIBLE
        binding.selectgrp2.visibility = View.INVISIBLE

        // Headings longer than 20 characters drop to 18sp so they fit.
        if (binding.quotesHeadingTextview.text.length > 20) {
            binding.quotesHeadingTextview.textSize = 18f
        }

        return root
    }
    /**
     * This syncs both pairs of orientation toggles and the visible layout with the stored flag.
     * True shows the ViewPager, while false or a missing key shows the RecyclerView.
     */
    override fun onStart() {
        super.onStart()



        if (sharedPreferences.getBoolean("is_portrait", false)) {
            binding.portrait.isChecked = true
            binding.portrait1.isChecked = true
            binding.landscape.isChecked = false
            binding.landscape1.isChecked = false


            binding.recyclerViewLayout.visibility = View.GONE
            binding.viewPagerLayout.visibility = View.VISIBLE
        }else{
            binding.landscape.isChecked = true
            binding.landscape1.isChecked = true
            binding.portrait.isChecked = false
            binding.portrait1.isChecked = false

            binding.recyclerViewLayout.visibility = View.VISIBLE
            binding.viewPagerLayout.visibility = View.GONE
        }


    }


    /**
     * These are the quote rows. They stay index-aligned with mRecyclerViewItems, because each ad
     * or card inserted there gets a blank QuotesItems at the same index.
     */
    private var qItems: ArrayList<QuotesItems> = ArrayList()
    private lateinit var helper: DatabaseHelper
    /**
     * This returns early while the activity is finishing, because requireActivity is used for the
     * adapter. Placeholder rows are added only if the list is empty, since insertAdsInMenuItems
     * has already filled it on the ad path.
     */
    private fun loadQuotes() {
        if (requireActivity().isFinishing) {
            return
        }
        if (mRecyclerViewItems.size == 0) {
            for (i in qItems.indices) {
                mRecyclerViewItems.add(i, "ListView Item ***5***#$i")
            }
        }
        for (i in qItems.indices) {
            // Every fourth row (indices 3, 7, 11...) that is not locked gets its "qitem<id>"
            // preference set to 1. For example, i = 3 gives (3 + 1) % 4 == 0.
            if ((i + 1) % 4 == 0 && qItems[i].lock != 1) {
                sharedPreferences.edit().putInt("qitem" + qItems[i].quoteID, 1).apply()
            }
        }

        for (i in qItems.indices) {
            if (qItems[i].lock == 1) {
                // Each locked quote's unlock flag is reset to false on every load. The key
                // includes the device language, so unlock state is kept per language.
                sharedPreferences.edit().putBoolean("quotesunlocked_" + Locale.getDefault().language + "_" + qItems[i].quoteID, false).apply()
            }
        }

        // One adapter instance serves both the pager and the vertical list, so a single
        // notifyDataSetChanged refreshes whichever one is visible.
        quotesAdapter = QuotesAdapter(
            mRecyclerViewItems,
            qItems,
            helper,
            width,requireActivity(), section, binding.quotesHeadingTextview1
        )

        binding.viewPager.adapter = quotesAdapter
        binding.viewPager.clipToPadding = false

        binding.quotesRecyclerview.layoutManager = LinearLayoutManager(requireActivity())
        binding.quotesRecyclerview.adapter=quotesAdapter
    }
    private lateinit var arrAdNative: IntArray
    private lateinit var arrMoreApps: IntArray
    /**
     * This computes arrAdNative (insert positions for native ads) and arrMoreApps (insert
     * positions for app cards). Example with 30 quotes: indices 12 and 24 give two multiples of
     * 12, so arrMoreApps gets 2 slots and arrAdNative gets 3. The fill loop then yields
     * arrAdNative [2, 12, 24] and arrMoreApps [5, 17].
     */
    private fun insertAdsInMenuItems() {
        if (requireActivity().isFinishing) {
            return
        }
        // The list is cleared so the placeholders below are rebuilt from index 0 without
        // duplicates.
        if (mRecyclerViewItems.size > 0) {
            mRecyclerViewItems.clear()
        }



        // With three quotes or fewer, both position arrays are empty, so no ads or cards get
        // inserted.
        if (qItems.size <= 3) {
            arrMoreApps = IntArray(0)
            arrAdNative = IntArray(0)
            for (i in qItems.indices) {
                mRecyclerViewItems.add(i, "ListView Item ***5***#$i")
            }
        } else {
            var no_of_admobnativeadd = 0
            for (i in qItems.indices) {
                mRecyclerViewItems.add(i, "ListView Item ***5***#$i")
                if ((i != 0) && (i % 12 == 0)) {
                    no_of_admobnativeadd++
                }
            }



            // App-card slots are capped at 3. With 13 quotes there is one multiple of 12, so
            // arrMoreApps gets 1 slot and arrAdNative gets 2 slots, [2, 12].
            arrMoreApps = if (no_of_admobnativeadd > 2 && qItems.size >= 24) {
                IntArray(3)
            } else if (no_of_admobnativeadd > 1 && qItems.size >= 14) {
                IntArray(2)
            } else if (no_of_admobnativeadd == 1) {
                IntArray(no_of_admobnativeadd)
            } else {
                IntArray(0)
            }

            // The extra native slot is the fixed position 2 that the loop below assigns at i = 0.
            no_of_admobnativeadd += 1
            arrAdNative = IntArray(no_of_admobnativeadd)

            var j = 0
            for (i in qItems.indices) {
                // The first pass always has i = 0, so slot 0 is position 2 for the ad and 5 for a
                // card. Later slots take each multiple of 12, and a card goes 5 rows after that
                // multiple.
                if (j == 0) {
                    arrAdNative[j] = 2
                    if (j < arrMoreApps.size) {
                        arrMoreApps[j] = 5
                    }
                    j++
                } else if (i % 12 == 0) {
                    if (j == 1 || j == 2) {
                        if (j < arrMoreApps.size) {
                            arrMoreApps[j] = i + 5
                        }
                    }
                    arrAdNative[j] = i
                    j++
                }
            }
        }

        // The adapter is built before the ads arrive, so quotes show right away; the ads are
        // spliced in later.
        loadQuotes()
        loadNativeAds()




    }

    /**
     * This is called once, when the native batch completes or fails. Ads are handed out in turn,
     * so two ads for three slots give ads 0, 1, 0. Positions are used as insert indices one after
     * another, so each applies to the list as already grown by earlier inserts. If no ads arrived,
     * nothing changes.
     */
    private fun insertAdsInMenu() {
        if (mNativeAds.size > 0) {

            var j = 0
            for (i in arrAdNative.indices) {
                val mNativeAd = mNativeAds[j]
                // On the first display, each ad is inserted with a matching blank quote. On later
                // displays, the ad is written over the row already at that position.
                if (cntNativeAds == 0) {
                    if (mRecyclerViewItems.isNotEmpty() && qItems.isNotEmpty()) {
                        mRecyclerViewItems.add(arrAdNative[i], mNativeAd)
                        qItems.add(arrAdNative[i], QuotesItems(0, "", "", "", 0, 0, 0, 0, 0, 0))
                    }
                } else {
                    if (mRecyclerViewItems.isNotEmpty()) {
                        mRecyclerViewItems[arrAdNative[i]] = mNativeAd
                    }
                }
                j++
                if (j >= mNativeAds.size) {
                    j = 0

                }
            }
            // The display counter goes up only on the first display, so later calls take the
            // replace branch above.
            if (!nativeAdsDisplaying) {
                cntNativeAds++
            }
            nativeAdsDisplaying = true

            quotesAdapter.notifyDataSetChanged()

            // The context can be gone when the ad callback fires, so it is checked before use. If
            // no feed data exists yet, the feed poll starts; otherwise the cards are added now.
            val context = context
            if (context!=null && !Constants.loadData(context)) {
                if (applink.size<=0) {
                    startRunnableMoreapps()
                } else {
                    showPopupAds = true
                }
                if (showPopupAds) displayPopupAds()
            }

        }


    }

    private var nativeLoader: AdLoader? = null
    private lateinit var quotesAdapter: QuotesAdapter
    private val mRecyclerViewItems: MutableList<Any> = ArrayList()
    private val mNativeAds = ArrayList<NativeAd>()
    private var nativeAdsDisplaying = false
    private var cnt = 0
    private var cntNativeAds = 0
    private lateinit var section: String
    private lateinit var sharedPreferences: SharedPreferences
    private var popupads = false
    private var appOrder = ArrayList<Int>()

    private var isNativeCalledOnce = false
    fun loadNativeAds() {
        // The loader uses the native ad unit from MyApplication. Ads delivered by forNativeAd
        // accumulate in mNativeAds until the batch is finished.
        nativeLoader = AdLoader.Builder(requireActivity(), MyApplication.nativeBetweenMessage)
            .forNativeAd { unifiedNativeAd: NativeAd ->
                mNativeAds.add(unifiedNativeAd)
                // The ad that ends the batch, or the first failure, triggers insertAdsInMenu with
                // every ad collected in mNativeAds; one ad alone also ends it.
                if (nativeLoader!=null && !nativeLoader!!.isLoading) {
                    Log.e("messageLL", "The previous native ad failed to load. Attempting to load another.")
                    if (!isNativeCalledOnce) {
                        insertAdsInMenu()
                        isNativeCalledOnce = true
                    }
                }
            }.withAdListener(object : AdListener() {


                // A failure also triggers insertAdsInMenu, with whatever ads arrived before it.
                // isNativeCalledOnce keeps the insert to a single run across both callbacks.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.e("messageFF", "The previous native ad failed to load. Attempting to load another.")
                    if (!isNativeCalledOnce) {
                        insertAdsInMenu()
                        isNativeCalledOnce = true
                    }
                }
            }).build()
        reqNativeAd()
    }


    private fun reqNativeAd() {
        val adRequest = AdRequest.Builder().build()
        // This asks the loader for up to five native ads in one request.
        nativeLoader?.loadAds(adRequest, 5)
    }


    private var showPopupAds = false
    private val popupUrl =
        "http://moreapps.example/android/popupbanner_xml/quotesstatussayings.xml"
    private var moreappsData: MoreappsData? = null
    /**
     * These are parallel lists filled in moreAppsMethod, where the same index describes the same
     * app. applink being empty tells insertAdsInMenu that the feed is not loaded yet.
     */
    private var sdesc = ArrayList<String>()
    private var appname = ArrayList<String>()
    private var iconname = ArrayList<String>()
    private var btntext = ArrayList<String>()
    private var bigbanner1name = ArrayList<String>()
    private var applink = ArrayList<String>()
    private var campaignname = ArrayList<String>()
    private var installbtncolor = ArrayList<String>()
    private var installtextcolor = ArrayList<String>()
    private val source = "Quotes_Sayings"
    private val mediumpopupbanner = "Moreapps_PopupBanner"
    private var startboolMoreapps = false
    private var width = 0
    /**
     * The handler re-posts the feed poll every 200 ms on the thread that created the fragment.
     */
    private val mHandlerMoreapps = Handler()
    /**
     * This runs once the feed reports ready. It copies each field list from moreappsData and then
     * tries to insert the cards.
     */
    private fun moreAppsMethod() {
        sdesc = moreappsData!!.shortDescription
        appname = moreappsData!!.appName
        iconname = moreappsData!!.icon
        btntext = moreappsData!!.buttonText
        bigbanner1name = moreappsData!!.bigBanner1
        applink = moreappsData!!.appLink
        campaignname = moreappsData!!.campaignName
        installbtncolor = moreappsData!!.installButtonColor
        installtextcolor = moreappsData!!.installTextColor
        displayPopupAds()
    }

    /**
     * This removes any pending poll and clears the flag, so startRunnableMoreapps can run again.
     */
    private fun stopRunnableMoreapps() {
        if (startboolMoreapps) {
            mHandlerMoreapps.removeCallbacks(changeAdBoolMoreapps)
            startboolMoreapps = false
        }
    }

    /**
     * The flag allows only one poll chain at a time. The permit-all thread policy turns off
     * StrictMode thread checks for the current thread before the feed request is made. The first
     * poll runs right away.
     */
    private fun startRunnableMoreapps() {
        if (!startboolMoreapps) {
            val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(policy)
            startboolMoreapps = true
            moreappsData = MoreappsData(requireActivity())
            moreappsData!!.getXMLString(requireActivity(), popupUrl, "popupbanner", 1, 0, 1, 0)
            changeAdBoolMoreapps.run()
        }
    }
    /**
     * This checks vAlBool every 200 ms. When it is true, polling stops, the lists are copied and
     * showPopupAds is set; otherwise the runnable re-posts itself.
     */
    private val changeAdBoolMoreapps: Runnable = object : Runnable {
        override fun run() {
            showPopupAds = if (moreappsData!!.vAlBool) {
                stopRunnableMoreapps()
                moreAppsMethod()
                true
            } else {
                mHandlerMoreapps.postDelayed(this, 200)
                false
            }
        }
    }
    /**
     * Cards are added only when every app's banner and icon file in internal storage decodes.
     * Missing files make the code ask moreappsData to download the images again, and the cards
     * then wait for a later call.
     */
    private fun displayPopupAds() {
        var moreappsnotfound = 0
        var iconsnotfound = 0
        var backgroundfound = 0
        var iconsfound = 0

        //checking for images in local storage
        for (i in appname.indices) {
            try {
                val file: File
                try {
                    file = File(requireActivity().filesDir.absolutePath, bigbanner1name[i])
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                // A file that exists but does not decode gives a null bitmap. It counts neither as
                // found nor as missing, so the banner check below fails without asking for a new
                // download.
                val bitmap = FileInputStream(file).use { BitmapFactory.decodeStream(it) }
                if (bitmap != null) {
                    backgroundfound++
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                moreappsnotfound++
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                return
            }
        }

        // A new download is requested when at least one banner file is missing, up to and
        // including all of them.
        val hasToDowload = moreappsnotfound <= appname.size && moreappsnotfound > 0
        if (hasToDowload) moreappsData!!.DownloadImageAgain("popupbanner")

        // Icons are checked only when every banner decoded. iconsnotfound counts icons whose file
        // is missing.
        if (backgroundfound == appname.size) for (i in appname.indices) {
            try {
                val file: File
                try {
                    file = File(requireContext().filesDir.absolutePath, iconname[i])
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                    return
                }
                val bitmap = FileInputStream(file).use { BitmapFactory.decodeStream(it) }
                if (bitmap != null) {
                    iconsfound++
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                iconsnotfound++
            }
        }

        val hasToDowload1 = iconsnotfound <= appname.size && iconsnotfound > 0
        if (hasToDowload1) moreappsData!!.DownloadImageAgain("popupbanner")
        if (iconsfound == appname.size) {
            // appOrder is cleared on each call, so every call builds a fresh shuffled order of
            // app indices.
            appOrder.clear()
            if (!popupads) {
                for (i in btntext.indices) appOrder.add(i)
                appOrder.shuffle()
                popupads = true
            }

            if (appOrder.size == 0) {
                for (i in btntext.indices) appOrder.add(i)
                appOrder.shuffle()
                popupads = true
            }

            // Any HashMap row means the cards were already inserted. This check stops a second
            // call, from insertAdsInMenu or moreAppsMethod, from adding them twice.
            var hasMoreAppsCard = false
            for (i in mRecyclerViewItems.indices) if (mRecyclerViewItems[i] is HashMap<*, *>) hasMoreAppsCard = true

            if (!hasMoreAppsCard) {
                // appOrder[i] requires at least arrMoreApps.size apps in the feed. The blank
                // QuotesItems keeps qItems aligned with the card rows.
                for (i in arrMoreApps.indices) {
                    val hm = HashMap<String, Any>()
                    hm["AppName"] = appname[appOrder[i]]
                    hm["AppIconNames"] = iconname[appOrder[i]]
                    hm["AppBigBanName"] = bigbanner1name[appOrder[i]]
                    hm["AppShortDesc"] = sdesc[appOrder[i]]
                    hm["AppBtnText"] = btntext[appOrder[i]]
                    hm["AppBtnColor"] = installbtncolor[appOrder[i]]
                    hm["AppBtnTextColor"] = installtextcolor[appOrder[i]]
                    // The stored link is replaced with itself plus URL-encoded referrer
                    // parameters: source, medium, and the campaign name with an _Icon suffix. The
                    // card carries the extended link.
                    applink[appOrder[i]] =
                        applink[appOrder[i]] + "&referrer=utm_source%3D" + source + "%26utm_medium%3D" + mediumpopupbanner + "%26utm_content%3D" + campaignname[appOrder[i]] + "_Icon%26utm_campaign%3D" + campaignname[appOrder[i]] + "_Icon"
                    hm["AppLink"] = applink[appOrder[i]]
                    hm["AppCampName"] = campaignname[appOrder[i]]
                    // Card positions are used as successive insert indices into both lists, so
                    // mRecyclerViewItems and qItems stay the same length.
                    mRecyclerViewItems.add(arrMoreApps[i], hm)
                    qItems.add(arrMoreApps[i], QuotesItems(0, "", "", "", 0, 0, 0, 0, 0, 0))
                }
                quotesAdapter.notifyDataSetChanged()
            }
        }
    }
    private var ran = 0

    /**
     * On the ad path, this closes the feed parser, cancels any pending poll and clears the popup
     * flag, so no poll runs while the fragment is stopped.
     */
    override fun onStop() {
        if (!Constants.loadData(requireContext())) {
            if (moreappsData!==null) moreappsData!!.CloseParserMA()
            stopRunnableMoreapps()
            showPopupAds = false
        }
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // All rows are rebound on each resume, so the adapter shows its current data.
        quotesAdapter.notifyDataSetChanged()
    }
    /**
     * The stored language code (default "en") is passed with the context to Utils.changeLang, and
     * the returned context is what super.onAttach receives.
     */
    override fun onAttach(ctx: Context) {
        val sharedPref = ctx.applicationContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        val languageToLoad = sharedPref.getString("languagetoload", "en")
        super.onAttach(Utils.changeLang(ctx, languageToLoad.toString()))
    }


    companion object {
        /**
         * This is held in the companion, so it is shared by all instances. onCreateView sets it to
         * the current category, author or list title.
         */
        var categoryName: String = ""
    }


    /**
     * This builds a dialog from review_pop_up. Continue opens the app's store listing with
     * ACTION_VIEW, and any failure to start an activity is swallowed. Both buttons dismiss the
     * dialog.
     */
    private fun showReviewDialog(){
        val aLertView =
            LayoutInflater.from(requireContext()).inflate(R.layout.review_pop_up, null)
        val askMeLater = aLertView.findViewById<TextView>(R.id.ask_me_later)
        val btn_continue = aLertView.findViewById<Button>(R.id.continuebtn)
        val dialog = Dialog(requireContext())
        dialog.setContentView(aLertView)
        dialog.window!!.attributes.windowAnimations = R.style.animation
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialoug_background)
        btn_continue.setOnClickListener {
            val uri =
                Uri.parse("http://play.google.com/store/apps/details?id=" + "com.example.quotes")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                startActivity(intent)
            } catch (e: Exception) {
            }
            dialog.dismiss()
        }
        askMeLater.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This restores the bottom navigation that onCreateView hid.
        MainActivity.binding.navView.visibility = View.VISIBLE
    }
}
