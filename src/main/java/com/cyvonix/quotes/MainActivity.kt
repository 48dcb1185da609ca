/*
 * Hosts the app's navigation graph behind a bottom navigation bar, handing any "Author",
 * "Category" or "Favourite" launch extras to the graph as start arguments, and runs several
 * launch-time jobs: a notification permission request, a daily repeating alarm, ad loading gated
 * by Constants.loadData, and an in-app review prompt driven by the "reviewtheapp" counter in the
 * "MyPref" preferences. Language and night mode come from the same preferences, read in
 * attachBaseContext and checked again in onResume. A popup banner runs in three steps:
 * startRunnableMoreapps starts a MoreappsData fetch, changeAdBoolMoreapps polls until it is ready
 * and copies its parallel lists, and displayPopupAds shows one banner in a dialog once every
 * banner image decodes. onStop stops the polling and closes the parser.
 */
package com.cyvonix.quotes

import android.app.Activity
import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.StrictMode
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.cyvonix.quotes.ads.BannerAndNativeBanner
import com.cyvonix.quotes.ads.InterstitialFullScreenAd
import com.cyvonix.quotes.ads.RewardedAdsLocks
import com.cyvonix.quotes.databinding.ActivityMainBinding
import com.cyvonix.quotes.notification.AlarmReceiver
import com.moreappslibrary.MoreappsData

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.Calendar
import java.util.Collections

class MainActivity : AppCompatActivity() {
    private lateinit var navController: NavController
    /**
     * Stays null until requestReviewFlow succeeds in loadReview, and displayReview needs it set.
     */
    private var reviewInfo: ReviewInfo? = null
    private lateinit var manager: ReviewManager

    private lateinit var alarmIntent: Intent
    private lateinit var alarmManager: AlarmManager
    private lateinit var pendingIntent: PendingIntent
    /**
     * Counts onStart calls. It is saved in onSaveInstanceState and restored in onCreate, so the
     * count survives a recreation.
     */
    private var mNotificationCount = 0
    private lateinit var bundle: Bundle
    /**
     * Set true when displayPopupAds shows a dialog and set false by that dialog's close button or
     * install listener. While it is true, displayPopupAds does nothing after its image check.
     */
    private var isDialogOpened = false
    private val notificationCount = "notificationCount"
    private lateinit var editor: SharedPreferences.Editor
    private lateinit var shared: SharedPreferences
    /**
     * The "MyPref" file holds the language, night mode, review counter and tutorial flag. editor
     * writes to this file, not to shared ("MyPrefs").
     */
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Night mode value as it was in onCreate. onResume recreates the activity if the stored value
     * has changed since.
     */
    private var darkModeValue = false


    //For more apps banner
    private  var showPopupAds = false
    /**
     * Set true once bannerOrder has been filled and shuffled, and cleared in onStop.
     */
    private  var spopupads = false
    /**
     * Source passed to getXMLString, together with the "popupbanner" tag.
     */
    private val popupUrl =
        "https://moreapps.example/android/popupbanner_xml/quotes.xml"
    private  var parser: MoreappsData? = null
    /**
     * Guards both startRunnableMoreapps and stopRunnableMoreapps, so the poll starts only once and
     * is removed only while it runs.
     */
    private var startboolMoreapps = false
    /**
     * Made with the no-argument constructor while the activity is constructed, so posted runnables
     * run on the main thread's looper.
     */
    private val mHandlerMoreapps: Handler = Handler()
    private  var ldesc = ArrayList<String>()
    private  var appname = ArrayList<String>()
    private  var btntext = ArrayList<String>()
    private var bigbannername = java.util.ArrayList<String>()
    private var applink = ArrayList<String>()
    private  var campaignname = ArrayList<String>()
    private var installbtncolor = ArrayList<String>()
    private var installtextcolor = ArrayList<String>()
    /**
     * source and mediumpopupbanner fill utm_source and utm_medium in the referrer added to each
     * install link.
     */
    private val source = "Quotes_Sayings"
    private val mediumpopupbanner = "Moreapps_PopupBanner"


    companion object {
        /**
         * One object shared by every instance. The ad pause, resume and destroy calls in the
         * lifecycle methods all act on it.
         */
        var bannerAndNativeBanner = BannerAndNativeBanner()
        /**
         * Assigned in onCreate. loadBannerAds and setBottonViewClickable read it from the
         * companion, so calling either before the first onCreate throws.
         */
        lateinit var binding: ActivityMainBinding
        /**
         * Language code read from "languagetoload" in onCreate, with "en" as the default. Any
         * other value removes the collection tab.
         */
        var trans =  "en"
        lateinit var rewardedAdsLocks: RewardedAdsLocks
        /**
         * Lives in the companion, so the display counter in displayPopupAds carries over
         * recreation and separate instances.
         */
        private var showcnt = 0
        var boolean = false

        /**
         * Fills the two binding layouts only when Constants.loadData returns false and
         * MyApplication reports a network. Otherwise the layouts are left as they are.
         */
        fun loadBannerAds(activity : Activity) {
            if (!Constants.loadData(activity)) {
                if (MyApplication.isNetworkAvailable(activity)) {
                    val bannerlayout = binding.bannerlayout
                    val nativebannerlayout = binding.nativebannerlayout
                    bannerAndNativeBanner.loadNativeANDBannerAds(activity, bannerlayout, nativebannerlayout)
                }
            }
        }

        //Enables/disables and shows/hides every item of the bottom navigation
        fun setBottonViewClickable(enabled: Boolean) {
            val menu: Menu = binding.navView.menu
            for (i in 0 until menu.size()) {
                val item: MenuItem = menu.getItem(i)
                item.isEnabled = enabled
                item.isVisible = enabled
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Constants.isThemeNightModeSelected(this)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        val notificationManager = NotificationManagerCompat.from(this)
        /**
         * Request the notification permission if notifications are disabled
        */
        if (!notificationManager.areNotificationsEnabled()) {
            // Check if the permission is granted or not
            if (ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Request permission from the user
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
                    0
                )
            }
        }

        //SharedPreference
        sharedPreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        shared = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
        trans = sharedPreferences.getString("languagetoload", "en").toString()

        //Forward the intent extras to the navigation graph
        val mIntent = intent
        // A fresh Bundle on each onCreate. It stays empty unless the intent carries one of the
        // three string extras, and setGraph hands it to the start destination as its arguments.
        bundle = Bundle()
            if (mIntent != null && mIntent.getExtras() != null) {
                val author = mIntent.getStringExtra("Author")
                if (author != null) {
                    Log.e("was here", "mainactivity$author")
                    bundle.putString("Author", author)
                }
                val category = mIntent.getStringExtra("Category")
                if (category != null) {
                    Log.e("was here", "mainactivity$category")
                    bundle.putString("Category", category)
                }
                val favourite = mIntent.getStringExtra("Favourite")
                if (favourite != null) {
                    Log.e("was here", "mainactivity$favourite")
                    bundle.putString("Favourite", favourite)
                }
            }

        //The function returns the fragment class containing the navigation host along with the navigation host controller that manages the navigation within that host.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.findNavController()

        //The pointer of the nav_graph file is passed and you're ready to go
        navController.setGraph(R.navigation.new_nav_graph,bundle)

        //remove collection from bottom navigation if the selected language is not English...
        if(trans != "en") {
            binding.navView.menu.removeItem(R.id.collection_navigation)
        }

        // Ties the menu to navController. Tapping an item navigates to the destination with the
        // same id, and the selected item follows the current destination.
        binding.navView.setupWithNavController(navController)

        showPopupAds = false
        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(
            this
        ) { }

        Constants.quoteOfTheDayBGTXTItems()
        Constants.quotesBGTXTItems()

        // Only set when the system recreates the activity. On a fresh start the count begins at 0.
        if (savedInstanceState != null) {
            mNotificationCount = savedInstanceState.getInt(notificationCount)
        }
        darkModeValue = sharedPreferences.getBoolean("NIGHT_MODE",false)
        //Review App Dialog
        val reviewCount = sharedPreferences.getInt("reviewtheapp",0) + 1
        editor.putInt("reviewtheapp", reviewCount).apply()
        if (sharedPreferences.getInt("reviewtheapp",0) <= 6) {
            if (sharedPreferences.getInt("reviewtheapp",0) == 1) {
                loadReview()
            }
        } else {
            loadReview()
        }

        //Daily notification alarm
        setAlarm()

        //Banner Ad Implementation
        loadBannerAds(this)

        // Only this line creates rewardedAdsLocks, and loading starts at once. When
        // Constants.loadData returns true, the property stays uninitialized and reading it throws.
        if (!Constants.loadData(this)) {
            rewardedAdsLocks = RewardedAdsLocks()
            //load rewarded ads
            rewardedAdsLocks.loadRewardedAd(this)
        }
        // One colour state list tints both labels and icons, so selected and unselected items
        // follow whatever states the resource defines.
        val cs: ColorStateList? = ContextCompat.getColorStateList(this, R.color.new_bottom_navigation_color)

        binding.navView.itemTextColor = cs
        binding.navView.itemIconTintList = cs
        binding.navView.setBackgroundResource(R.color.navcolor)


    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    //To Implement Functionality of back button press on NAVIGATION title
    override fun onSupportNavigateUp(): Boolean {
        // Falls back to the default handling when the nav controller has no up destination.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    override fun onPause() {
        if (!Constants.loadData(this)) {
            bannerAndNativeBanner.adsOnPause()
            InterstitialFullScreenAd.adsOnPause(this)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!Constants.loadData(this)) {
            bannerAndNativeBanner.adsOnResume()
            InterstitialFullScreenAd.adsOnResume(this)
        }
        // Another screen may change "NIGHT_MODE" while this one is paused. The recreated instance
        // reads the new value into darkModeValue, so this check does not repeat the recreate.
        if (darkModeValue != sharedPreferences.getBoolean("NIGHT_MODE", false)) {
            recreate()
        }
    }

    override fun onDestroy() {
        if (!Constants.loadData(this)) {
            bannerAndNativeBanner.adsOnDestroy()
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        updateUI()

    }

    /**
     * Polling and the parser are torn down under the same Constants.loadData condition that gates
     * ads. showPopupAds drops to false, so a later display needs a fresh fetch.
     */
    override fun onStop() {
        if (!Constants.loadData(this)) {
            spopupads = false
            if (parser != null) {
                parser!!.CloseParserMA()
            }
            stopRunnableMoreapps()
            showPopupAds = false
        }
        super.onStop()

    }

    /**
     * Counter at 1: displayReview runs and first sets the counter to 2. Counter 2 to 6: a normal
     * back. Counter over 6: displayReview runs and resets it to 2. displayReview calls back into
     * this method when the flow ends or fails; that second call sees 2 and goes back normally.
     */
    override fun onBackPressed() {

        SplashActivity.fromInsideApp = true
        SplashActivity2.fromInsideApp = true
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        SplashActivity.exitbool = true
        SplashActivity2.exitbool = true
        if (sharedPreferences.getInt("reviewtheapp", 0) <= 6) {
            if (sharedPreferences.getInt("reviewtheapp", 0) == 1) {
                displayReview()
            } else {
                super.onBackPressed()
            }
        } else {
            displayReview()
        }
    }

    private fun updateUI() {
        mNotificationCount++
    }


    //for notifications
    private fun setAlarm() {

        // Set the alarm to start at approximately 09:00 a.m.
        val calendar = Calendar.getInstance()
        // Only the hour is replaced; minutes and seconds keep the current time. Called at
        // 14:30:15, the calendar becomes 09:30:15 today, so the first alarm fires at 09:30:15
        // tomorrow; called at 07:30:15, it fires at 09:30:15 today.
        calendar[Calendar.HOUR_OF_DAY] = 9
        // Creating an intent towards the alarm receiver
        alarmIntent = Intent(applicationContext, AlarmReceiver::class.java)
        // Creating a pending intent towards the alarm receiver
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API level S on, a PendingIntent must state its mutability, and this branch
            // gives FLAG_MUTABLE.
            PendingIntent.getBroadcast(
                applicationContext,
                0,
                alarmIntent,
                PendingIntent.FLAG_MUTABLE
            )

        } else {
            // Every call uses request code 0 and the same intent, so it matches the same
            // PendingIntent. setRepeating with that PendingIntent replaces the alarm set by an
            // earlier onCreate rather than adding a second one.
            PendingIntent.getBroadcast(
                applicationContext,
                0,
                alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        // Locating the alarm service
        alarmManager = applicationContext.getSystemService(ALARM_SERVICE) as AlarmManager

        // Repeat once a day, starting at the set time's next occurrence
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis + if (calendar.timeInMillis > System.currentTimeMillis()) 0 else AlarmManager.INTERVAL_DAY,
            AlarmManager.INTERVAL_DAY,
            pendingIntent
        )


    }


    //Make The request for fetching Review
    private fun loadReview() {
        // create instance of ReviewManager
        manager = ReviewManagerFactory.create(this)
        // requestReviewFlow is asynchronous. reviewInfo is set only on success, so a back press
        // before the task finishes finds it still null.
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task: Task<ReviewInfo?> ->
            if (task.isSuccessful) {
                // We can get the ReviewInfo object
                reviewInfo = task.result
            }
        }
    }

    //Display The Review Dialog
    private fun displayReview() {
        // reviewCount is used only when the counter is 1, giving 2. A counter of 7 or more goes
        // straight to 2, so launches 3 to 7 bring the review request back at 7.
        val reviewCount = sharedPreferences.getInt("reviewtheapp",0) + 1
        if (sharedPreferences.getInt("reviewtheapp", 0) > 6) {
            editor.putInt("reviewtheapp", 2).apply()
        } else {
            if (sharedPreferences.getInt("reviewtheapp",0) == 1) {
                editor.putInt("reviewtheapp", reviewCount).apply()
            }
        }
        try {
            // If reviewInfo is still null, the !! throws and the catch runs onBackPressed. That
            // call sees the counter already at 2 and leaves normally.
            val flow = manager.launchReviewFlow(this, reviewInfo!!)
            // Runs whether or not a review was given; the flow's result is not inspected.
            flow.addOnCompleteListener { task: Task<Void?>? ->
                onBackPressed()
            }
        } catch (e: Exception) {
            onBackPressed()
        }
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        savedInstanceState.putInt(notificationCount, mNotificationCount)
        super.onSaveInstanceState(savedInstanceState)
    }

    /**
     * Runs before onCreate, so it opens "MyPref" from the incoming context. The context returned
     * by Utils.changeLang becomes the base for all of this activity's resources.
     */
    override fun attachBaseContext(ctx: Context) {
        val sharedPreferences = ctx.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        val lang = sharedPreferences.getString("languagetoload", "en").toString()
        val context = Utils.changeLang(ctx, lang)
        super.attachBaseContext(context)
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // The supplied configuration is ignored. The base context's own configuration, the one set
        // up in attachBaseContext, is passed on instead.
        super.applyOverrideConfiguration(this.baseContext.resources.configuration)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the night bits of uiMode are checked; an undefined value matches neither branch and
        // changes nothing. Writing the preference before recreate() lets the new instance's
        // darkModeValue agree with it, so onResume does not recreate again.
        when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                editor.putBoolean("NIGHT_MODE", false).apply()
                recreate()
            }
            Configuration.UI_MODE_NIGHT_YES -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                editor.putBoolean("NIGHT_MODE", true).apply()
                recreate()
            }
        }
    }

    //For more apps banner
    private fun moreAppsMethod() {
        // These lists are parallel. One index selects the description, banner, button text, link,
        // campaign and colours of the same app, as displayPopupAds does with bannerIndex.
        ldesc = parser!!.longDescription
        // Every list is read from parser, so this must run after getVAlBool has returned true, as
        // changeAdBoolMoreapps ensures.
        appname = parser!!.appName
        btntext = parser!!.buttonText
        bigbannername = parser!!.bigBanner1
        applink = parser!!.appLink
        campaignname = parser!!.campaignName
        installbtncolor = parser!!.installButtonColor
        installtextcolor = parser!!.installTextColor
    }

    private fun stopRunnableMoreapps() {
        if (startboolMoreapps) {
            // Removes any pending repost, so a running poll ends at once. Clearing the flag lets
            // startRunnableMoreapps begin again.
            mHandlerMoreapps.removeCallbacks(changeAdBoolMoreapps)
            startboolMoreapps = false
        }
    }


    private fun startRunnableMoreapps() {
        if (!startboolMoreapps) {
            // The thread policy is set to permit all operations before getXMLString runs on this
            // thread.
            val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()

            StrictMode.setThreadPolicy(policy)
            startboolMoreapps = true
            // A new MoreappsData replaces any earlier parser on each start; onStop closes
            // whichever one is current.
            parser = MoreappsData(this)
            parser!!.getXMLString(this, popupUrl, "popupbanner", 0, 0, 1, 0)
            // The first check runs at once, inside this call, and later checks come from the
            // handler.
            changeAdBoolMoreapps.run()
        }
    }


    private val changeAdBoolMoreapps: Runnable = object : Runnable {
        override fun run() {
            // Poll until the more apps data has been loaded
            showPopupAds = if (parser!!.getVAlBool()) {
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
     * bannerOrder holds shuffled indices, bannerOrderPos is the next slot to read, and bannerIndex
     * is the app the current dialog shows.
     */
    private var bannerOrder = ArrayList<Int>()
    private var bannerOrderPos = 0
    private var bannerIndex = 0
    private fun displayPopupAds() {
        // Nothing happens until the "tutorial" preference is true.
        if (sharedPreferences.getBoolean("tutorial", false)) {
            var decodedBannerCount = 0
            var missingBannerCount = 0
            // Each app's banner file is looked up in filesDir by its bigbannername entry. A file
            // that opens but does not decode counts as neither decoded nor missing.
            for (i in appname.indices) {
                try {
                    val check: File = try {
                        File(filesDir.absolutePath, bigbannername[i])
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                        return
                    }
                    if (FileInputStream(check).use { BitmapFactory.decodeStream(it) } != null) {
                        decodedBannerCount++
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    missingBannerCount++
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                    return;
                }
            }
            // Any missing file, from one up to all of them, asks the parser to download the popup
            // banner images again. The dialog still needs every image to decode, so this call
            // shows nothing.
            if (missingBannerCount in 1..appname.size) {
                parser!!.DownloadImageAgain("popupbanner")
            }
            // With an empty appname both counts are 0 and this check passes. The empty bannerOrder
            // then makes the lookup below throw, and the catch returns.
            if (decodedBannerCount == appname.size) {
                if (!isDialogOpened) {
                    // showcnt cycles 0, 1, 2. The first qualifying call shows a dialog and the
                    // next two only advance the count, so dialogs appear on calls 1, 4, 7 and so
                    // on. Calls made while a dialog is open are not counted.
                    if (showcnt == 0) {
                        isDialogOpened = true
                        showcnt += 1


                    } else if (showcnt < 2) {
                        showcnt += 1
                        return

                    } else {
                        showcnt = 0
                        return

                    }
                    // bannerOrder holds banner indices in random order and bannerOrderPos walks
                    // through it, wrapping at the end, so every banner is shown once before any
                    // repeats.
                    if (!(spopupads)) {
                        var pos = 0
                        while (pos < btntext.size) {
                            bannerOrder.add(pos)
                            pos++
                        }
                        Collections.shuffle(bannerOrder)
                        spopupads = true
                    }
                    if (bannerOrder.size == 0) {
                        var pos = 0
                        while (pos < btntext.size) {
                            bannerOrder.add(pos)
                            pos++
                        }
                        Collections.shuffle(bannerOrder)
                        spopupads = true
                    }
                    try {
                        bannerIndex = bannerOrder[bannerOrderPos]
                    } catch (e: Exception) {
                        return
                    }
                    // bannerOrderPos goes back to 0 after the last slot. With three banners it
                    // runs 0, 1, 2, 0.
                    if (bannerOrderPos == bannerOrder.size - 1) {
                        bannerOrderPos = 0
                    } else {
                        bannerOrderPos += 1
                    }
                    val dialog_view = View.inflate(this, R.layout.fullpage_dialog, null)
                    val dialog = Dialog(this@MainActivity)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(dialog_view)
                    // Not cancelable, so back presses and outside taps leave it open. Only the
                    // close button, the image or the install button dismiss it and clear
                    // isDialogOpened.
                    dialog.setCancelable(false)
                    val closeBtn = dialog.findViewById<ImageView>(R.id.closebtn)
                    closeBtn.setOnClickListener {
                        dialog.dismiss()
                        isDialogOpened = false
                    }
                    val descriptionText = dialog.findViewById<TextView>(R.id.displayads_text)
                    descriptionText.text = ldesc[bannerIndex]
                    descriptionText.setTextColor(Color.BLACK)
                    val bannerImage = dialog.findViewById<ImageView>(R.id.displayads_img)
                    // If the banner file has vanished since the check, the image is left blank and
                    // the dialog still opens.
                    try {
                        val check: File = File(filesDir.absolutePath, bigbannername[bannerIndex])
                        val bmp = FileInputStream(check).use { BitmapFactory.decodeStream(it) }
                        bannerImage.setImageBitmap(bmp)
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                        bannerImage.setImageBitmap(null)
                    }
                    val btn = dialog.findViewById<Button>(R.id.displayads_btn)
                    btn.text = btntext[bannerIndex]
                    // Both colour strings must be in a form Color.parseColor reads, such as
                    // "#RRGGBB"; anything else throws here.
                    btn.setBackgroundColor(Color.parseColor(installbtncolor[bannerIndex]))
                    btn.setTextColor(Color.parseColor(installtextcolor[bannerIndex]))
                    // Captured now because bannerIndex changes when the next dialog is built, and
                    // the listener must use the app this dialog shows.
                    val selected = bannerIndex
                    val listener =
                        View.OnClickListener {
                            // The same event goes to both analytics services before the link
                            // opens.
                            MyApplication.eventAnalytics.trackEventForFlurry(
                                "MoreApps",
                                "popupbanner",
                                campaignname[selected]
                            )

                            MyApplication.eventAnalytics.trackEventForFirebase(
                                "MoreApps",
                                "popupbanner",
                                campaignname[selected]
                            )

                            dialog.dismiss()
                            isDialogOpened = false
                            // Referrer string, added to a copy so a second tap does not add it again
                            val link =
                                applink[selected] + "&referrer=utm_source%3D" + source + "%26utm_medium%3D" + mediumpopupbanner + "%26utm_content%3D" + campaignname[selected] + "_PopupBanner%26utm_campaign%3D" +
                                        campaignname[selected] + "_PopupBanner"

                            // In the link, %3D and %26 are percent-encoded "=" and "&", so the
                            // whole referrer stays one query parameter. With campaign name X, the
                            // added text is
                            // "&referrer=utm_source%3DQuotes_Sayings%26utm_medium%3DMoreapps_PopupBanner%26utm_content%3DX_PopupBanner%26utm_campaign%3DX_PopupBanner".
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                            startActivity(intent)
                        }
                    bannerImage.setOnClickListener(listener)
                    btn.setOnClickListener(listener)
                    try {
                        // The dialog is shown only while the activity is not finishing. Any
                        // exception from show is printed and swallowed.
                        if (!isFinishing) {
                            dialog.show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
