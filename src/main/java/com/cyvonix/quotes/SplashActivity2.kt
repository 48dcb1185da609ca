/*
 * Runs the app's splash screen: it routes notification taps to MainActivity, prepares the bundled
 * database, gathers ad consent and shows a start button, a more-apps panel and an exit panel.
 * Consent results arrive through LiveData observers that switch the start button against the
 * loading GIF. The more-apps panel depends on an order of calls: startRunnable creates the
 * MoreappsData parser and polls it every 200 ms on mHandler; once it reports data, moreAppsMethod
 * copies its four parallel lists and moreAppsDisplayMethod fills six icon slots from files in
 * filesDir. State is shared through the "MyPref" preferences and the companion flags, which other
 * screens can also set.
 */
package com.cyvonix.quotes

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
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

import com.bumptech.glide.Glide
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import com.google.firebase.messaging.FirebaseMessaging
import com.cyvonix.quotes.ads.ExitNativeAd
import com.cyvonix.quotes.databinding.ActivitySplashBinding
import com.cyvonix.quotes.model.CategoryItems
import com.cyvonix.quotes.ump.GoogleMobileAdsConsentManager
import com.cyvonix.quotes.ump.gatherConsent
import com.moreappslibrary.MoreappsData

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Collections

/**
 * One onClick handles every button and the six more-apps icons, choosing the action by view id.
 */
class SplashActivity2 : AppCompatActivity(), View.OnClickListener {
    private lateinit var binding: ActivitySplashBinding
    private lateinit var exitNativeAd: ExitNativeAd
    /**
     * Kept so euConsentDemo can see a dialog that is already showing and not open a second one.
     */
    private var dialogD: Dialog? = null
    /**
     * Screen width and height in pixels, filled from the display metrics in onCreate.
     */
    private var sw = 0
    private var sh = 0
    private lateinit var helper: DatabaseHelper
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor
    /**
     * Stays null until startRunnable creates it; changeAdBool and moreAppsMethod dereference it
     * with !!, so polling must be started before they run.
     */
    private var parser: MoreappsData? = null
    /**
     * NIGHT_MODE as read in onCreate; onResume compares the stored value against it and recreates
     * the screen when another screen has changed it.
     */
    private var darkModeValue = false
    private var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager? = null
    /**
     * True once polling has finished and the icons are drawn, so onResume redraws them instead of
     * polling again.
     */
    private var showIconAds = false
    /**
     * True while changeAdBool is scheduled; it makes startRunnable and stopRunnable act only once
     * each.
     */
    private var startbool = false
    /**
     * Makes interstitialAppLaunch count at most one launch per activity instance.
     */
    private var applaunched = false
    /**
     * Known author and category names, used to check notification extras before they are passed
     * on.
     */
    private var authnames: HashSet<String> = HashSet()
    private var categoryList = ArrayList<CategoryItems>()
    private var categorynames: HashSet<String> = HashSet()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Constants.isThemeNightModeSelected(this)

        // Subscribes this install to the "web_app" messaging topic so messages sent to that topic
        // reach it.
        val pushSubscribeToTopic =
            FirebaseMessaging.getInstance().subscribeToTopic("web_app")
        pushSubscribeToTopic.addOnCompleteListener { task: Task<Void?> -> task.isSuccessful }

        // The token arrives asynchronously; on failure a warning with the exception is logged and
        // the callback returns early.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task: Task<String?> ->
            if (!task.isSuccessful) {
                Log.w(
                    "Thsi is token",
                    "Fetching FCM registration token failed",
                    task.exception
                )
                return@addOnCompleteListener
            }

            // Get new FCM registration token
            val token = task.result!!

            // Only the token's length is logged, not its value.
            Log.d("this is token", "FCM registration token received (" + token.length + " chars)")
        }

        val databaseName = getString(R.string.databasefilename)
        helper = DatabaseHelper(this, databaseName)
        try {
            // An IOException is rethrown as an Error, so the screen cannot go on without its
            // database.
            helper.createDataBase()
        } catch (ioe: IOException) {
            throw Error("Unable to create database")
        }

        // On notification clicked received data and redirect to next activity
        val notificationIntent = intent
        // Each of the three extras is checked separately, so an intent carrying two of them starts
        // MainActivity twice; the splash screen still goes on to build its own layout afterwards.
        if (notificationIntent != null && notificationIntent.extras != null) {
            Log.e("was here ", " Splash Activity1")
            // Get author of notification
            val notificationAuthor = notificationIntent.getStringExtra("Author")
            if (notificationAuthor != null) {
                // An author that is not in this set starts MainActivity without the extra.
                authnames = Constants.AllAuthorList()
                Log.e("was here ", authnames.toString())
                if (authnames.contains(notificationAuthor)) {
                    val i = Intent(this, MainActivity::class.java)
                    i.putExtra("Author", notificationAuthor)
                    Log.e("was here ", " Splash Activity2")
                    startActivity(i)
                } else {
                    startActivity(Intent(this, MainActivity::class.java))
                }
            }

            // Get notification category
            val notificationCategory = notificationIntent.getStringExtra("Category")
            if (notificationCategory != null) {
                // Category names are collected from the database rows, skipping rows whose
                // category is null.
                categoryList = helper.quotesCategories

                for (data in categoryList) {
                    val category: String? = data.category
                    if (category != null) {
                        categorynames.add(category)
                    }
                }


                // For a Category extra "Love": if a database row has that category, MainActivity
                // gets the extra; otherwise it starts plain.
                if (categorynames.contains(notificationCategory)) {
                    val i = Intent(this, MainActivity::class.java)
                    i.putExtra("Category", notificationCategory)
                    Log.e("was here ", " Splash Activity2")
                    startActivity(i)
                } else {
                    startActivity(Intent(this, MainActivity::class.java))
                }
            }

            // Get notification favourite
            val notificationFav = notificationIntent.getStringExtra("Favourite")
            // The Favourite value is passed on without being checked against any list.
            if (notificationFav != null) {
                val i = Intent(this, MainActivity::class.java)
                i.putExtra("Favourite", notificationFav)
                Log.e("was here ", " Splash Activity2")
                startActivity(i)
            }
        }

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val database = getString(R.string.databasefilename)
        val databaseHelper = DatabaseHelper(this, database)
        try {
            databaseHelper.createDataBase()
        } catch (ioe: IOException) {
            throw Error("Unable to create database")
        }
        googleMobileAdsConsentManager =
            GoogleMobileAdsConsentManager.getInstance(this)
        // Both flags are reset before consent and polling begin.
        showIconAds = false
        startbool = false
        sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE)
        editor = sharedPreferences.edit()
        darkModeValue = sharedPreferences.getBoolean("NIGHT_MODE", false)
        // Starts consent gathering; its results come back through the two LiveData observers
        // registered below.
        gatherConsent(this, googleMobileAdsConsentManager!!, sharedPreferences)

        // Plays the loading GIF in the progressBar view until the consent observer hides it.
        val imageViewTarget =
            Glide.with(this)
                .asGif()
                .load(R.drawable.load)
        /* bind the target to an ImageView */
        imageViewTarget.into(binding.progressBar)

        if (!Constants.loadData(this)) {
            // Counts this launch only when Constants.loadData returns false.
            interstitialAppLaunch()
        }
        // Mirrors whether a privacy-options entry is needed into the companion flag and stores it
        // with commit, which writes synchronously.
        googleMobileAdsConsentManager!!.isPrivacyOptionRequiredLiveData
            .observe(
                this
            ) { isOptionsRequired: Boolean ->
                isConsentVisible = isOptionsRequired
                editor.putBoolean("isConsentVisible", isConsentVisible).commit()
            }
        // This observer alone decides whether the start button or the loading GIF is visible.
        googleMobileAdsConsentManager!!.consentStatus.observe(
            this
        ) { consentStatus: Int? ->
            when (consentStatus) {
                // If "googleads_consent" is false or missing, the consent dialog opens; its button
                // stores true, so later launches skip it.
                ConsentInformation.ConsentStatus.NOT_REQUIRED -> {
                    binding.startbtn.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    if (!sharedPreferences.getBoolean("googleads_consent", false)) {
                        editor.putBoolean("googleads_consent", false)
                        editor.commit()
                        euConsentDemo()
                    }
                }

                ConsentInformation.ConsentStatus.OBTAINED -> {
                    binding.startbtn.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    editor.putBoolean("has_user_consent", true)
                    editor.commit()
                }

                // Status 111 shows the start button like OBTAINED but stores no preference.
                111 -> {
                    binding.startbtn.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }

                else -> {
                    // Any other status, null included, hides the start button and keeps the GIF
                    // until a later value arrives.
                    binding.startbtn.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                }
            }
        }
        val screen = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(screen)
        sw = screen.widthPixels
        sh = screen.heightPixels
        publisherIds = arrayOf<String>("pub-XXXXXXXXXXXXXXXX")
        // The range 0..5 covers six slots, matching the six ids in img and text; each icon's tag
        // is its slot index.
        for (i in 0..5) {
            imageView[i] = findViewById(img[i])
            textView[i] = findViewById(text[i])
            imageView[i]!!.tag = i
            imageView[i]!!.setOnClickListener(this@SplashActivity2)
        }
        // appName is still empty here, so moreapps starts empty; moreAppsMethod refills it once
        // the data arrives.
        moreapps = ArrayList()

        for (i in appName.indices) {
            moreapps!!.add(i)
        }
        binding.startbtn.setOnClickListener(this)
        binding.yesbtn.setOnClickListener(this)
        binding.nobtn.setOnClickListener(this)
        binding.ratebtn.setOnClickListener(this)
        binding.backbtn.setOnClickListener(this)
        // The exit panel and the more-apps panel stay hidden until the back button or the icons
        // bring them up.
        binding.exitlayout.visibility = View.INVISIBLE
        binding.moreappsview.visibility = View.GONE
    }
    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        // Ends a poll still waiting for more-apps data, so it does not outlive the screen.
        stopRunnable()
        super.onDestroy()
    }

    /**
     * Icons img1 to img6 map to slots 0 to 5; each branch returns after handling its click.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.img1) {
            moreappsIconClicked(0)
            return
        } else if (id == R.id.img2) {
            moreappsIconClicked(1)
            return
        } else if (id == R.id.img3) {
            moreappsIconClicked(2)
            return
        } else if (id == R.id.img4) {
            moreappsIconClicked(3)
            return
        } else if (id == R.id.img5) {
            moreappsIconClicked(4)
            return
        } else if (id == R.id.img6) {
            moreappsIconClicked(5)
            return
        } else if (id == R.id.yesbtn) {
            // Closes the parser, stops polling, then finishAffinity and System.exit(0) end every
            // activity and the process.
            if (!Constants.loadData(this)) {
                applaunched = false
            }
            if (parser != null) {
                parser!!.CloseParserMA()
            }
            stopRunnable()
            showIconAds = false
            exitbool = false
            MyApplication.eventAnalytics.trackEventForFlurry("Exit_Dialog", "clicked", "yes")
            finishAffinity()
            System.exit(0)
        } else if (id == R.id.nobtn) {
            // Returns from the exit panel to the splash view, with the more-apps panel visible in
            // place of the native ad.
            if (!Constants.loadData(this)) {
                exitbool = false
            }
            binding.backbtn.visibility = View.VISIBLE
            binding.exitlayout.visibility = View.INVISIBLE
            binding.layoutNative.visibility = View.GONE
            binding.moreappsview.visibility = View.VISIBLE
            binding.startbtn.visibility = View.VISIBLE
            binding.titleSplashTextview.visibility = View.VISIBLE
            MyApplication.eventAnalytics.trackEventForFlurry("Exit_Dialog", "clicked", "no")
        } else if (id == R.id.ratebtn) {
            MyApplication.eventAnalytics.trackEventForFlurry(
                "Settings", "rate_us", "splash_rate_us"
            )
            val uri = Uri.parse("http://play.google.com/store/apps/details?id=com.cyvonix.quotes")
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            // Any failure to open the store, such as no app handling the link, is swallowed and
            // nothing happens.
            try {
                startActivity(goToMarket)
            } catch (e: Exception) {
            }
        } else if (id == R.id.startbtn) {
            // Polling and the parser are closed before leaving, so the runnable does not keep
            // firing behind the next screen.
            if (parser != null) {
                parser!!.CloseParserMA()
            }
            sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE)
            editor = sharedPreferences.edit()
            stopRunnable()
            // The flag defaults to true, so the first press opens ChooseLanguage and stores false;
            // later presses open MainActivity.
            val onboardingfirsttime =
                sharedPreferences.getBoolean("onboardingfirsttime", true)
            if (onboardingfirsttime) {
                editor.putBoolean("onboardingfirsttime", false).apply()
                startActivity(Intent(this, ChooseLanguage::class.java))
            } else {
                startActivity(Intent(this, MainActivity::class.java))
            }
        } else if (id == R.id.backbtn) {
            // Shows the exit panel in the same way as onBackPressed.
            binding.backbtn.visibility = View.INVISIBLE
            binding.exitlayout.visibility = View.VISIBLE
            binding.startbtn.visibility = View.INVISIBLE
            binding.moreappsview.visibility = View.VISIBLE
            binding.titleSplashTextview.visibility = View.INVISIBLE
            if (!Constants.loadData(this)) {
                binding.moreappsview.visibility = View.GONE
                binding.layoutNative.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The six icon and label views, indexed by slot and bound in onCreate.
     */
    private var imageView = arrayOfNulls<ImageView>(6)
    private var textView = arrayOfNulls<TextView>(6)

    /**
     * The slot is mapped through moreapps to an app index: with moreapps [3, 0, 5, ...], slot 0
     * opens app 3. The store link keeps only the text after the last "id=" in that app's link.
     */
    private fun moreappsIconClicked(iconClickedIndex: Int) {
        try {
            MyApplication.eventAnalytics.trackEventForFlurry(
                "MoreApps",
                "icon",
                appName[moreapps!![iconClickedIndex]!!]
            )
            MyApplication.eventAnalytics.trackEventForFirebase(
                "MoreApps",
                "icon",
                appName[moreapps!![iconClickedIndex]!!]
            )

            val i = Intent(Intent.ACTION_VIEW)
            // Aimed at the Play Store app; if nothing resolves the intent, nothing starts. Any
            // exception, such as a slot beyond moreapps' size, is swallowed.
            i.setPackage("com.android.vending")
            val storeUrl: String =
                "https://play.google.com/d?id=" + appLink[moreapps!![iconClickedIndex]!!].split("id=".toRegex()).last()

            Log.i("MyTag111", storeUrl)

            i.data = Uri.parse(storeUrl)
            i.putExtra("overlay", true)
            i.putExtra("callerId", "com.cyvonix.quotes")

            if (i.resolveActivity(packageManager) != null) {
                startActivityForResult(i, 0)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The order of the ids matches the slot indexes 0 to 5 used by imageView and textView.
     */
    private var img: IntArray = intArrayOf(
        R.id.img1, R.id.img2, R.id.img3,
        R.id.img4, R.id.img5, R.id.img6
    )
    private var text: IntArray = intArrayOf(
        R.id.text1, R.id.text2, R.id.text3,
        R.id.text4, R.id.text5, R.id.text6
    )

    /**
     * Holds indexes into the four parallel lists, so reordering it reorders the icons without
     * touching the lists.
     */
    private var moreapps: ArrayList<Int?>? = null // show six moreapps as suffled
    /**
     * The feed that startRunnable passes to MoreappsData with the type "icon".
     */
    private val moreappsIconUrl: String =
        "http://moreapps.example/android/icon_xml/quotesstatussayings.xml"
    /**
     * A Handler built with no arguments uses the looper of the thread that creates it, here the
     * main thread, so changeAdBool runs on the UI thread.
     */
    private val mHandler: Handler = Handler()

    /*
         * moreapps.xml start
        *
        */
    private var appName: ArrayList<String> = ArrayList()
    /**
     * File names of the icons, looked up in filesDir; index i belongs to the same app as
     * appName[i].
     */
    private var iconName: ArrayList<String> = ArrayList()
    /**
     * Store links; moreAppsDisplayMethod appends the campaign referrer to them in place.
     */
    private var appLink: ArrayList<String> = ArrayList()
    /**
     * Campaign labels used in the referrer's utm_content and utm_campaign.
     */
    private var campaignName: ArrayList<String> = ArrayList()
    /**
     * Fixed utm_source and utm_medium values for the referrer.
     */
    private val source: String = "Quotes_Sayings"
    private val mediumicon: String = "Moreapps_AppIcons"
    private var publisherIds: Array<String>? = null

    /*
         * moreapps.xml end
        *
        */
    private val changeAdBool: Runnable = object : Runnable {
        // Polls every 200 ms until the parser's vAlBool is true; for example, data that is ready
        // after one second takes about five re-posts. The first run happens synchronously inside
        // startRunnable.
        override fun run() {
            if (parser!!.vAlBool) {
                stopRunnable()
                moreAppsMethod()
                showIconAds = true
            } else {
                mHandler.postDelayed(this, 200)
                showIconAds = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is used once: cleared here as the exit native ad loads into the binding.
        if (fromInsideApp) {
            if (!Constants.loadData(this)) {
                fromInsideApp = false
                exitNativeAd = ExitNativeAd()
                exitNativeAd.refreshAd(this@SplashActivity2, binding)
            }
        }
        // Redraws icons that are already loaded; otherwise polling starts only while no links
        // exist yet.
        if (showIconAds && moreapps!!.size > 0) {
            moreAppsDisplayMethod()
        } else if (appLink.size <= 0) {
            startRunnable()
        }
        // A NIGHT_MODE change made while this screen was away rebuilds it with the new theme.
        if (darkModeValue != sharedPreferences.getBoolean("NIGHT_MODE", false)) {
            recreate()
        }
        // Cleared so that a redraw from onResume keeps the current icon order.
        exitbool = false
    }

    /**
     * super is not called, so back never closes the screen; it shows the exit panel, and only the
     * yes button exits.
     */
    override fun onBackPressed() {
        binding.backbtn.visibility = View.INVISIBLE
        binding.exitlayout.visibility = View.VISIBLE
        binding.startbtn.visibility = View.INVISIBLE
        binding.moreappsview.visibility = View.VISIBLE
        binding.titleSplashTextview.visibility = View.INVISIBLE
        if (!Constants.loadData(this)) {
            binding.moreappsview.visibility = View.GONE
            binding.layoutNative.visibility = View.VISIBLE
        }
    }

    /**
     * The dialog is not cancelable, so only its button closes it; that button stores both consent
     * keys as true.
     */
    fun euConsentDemo() {
        if (dialogD != null && dialogD!!.isShowing) {
            return
        }
        val view =
            View.inflate(this, R.layout.consent_iagree1, null)
        dialogD = Dialog(this)
        dialogD!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialogD!!.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialogD!!.setContentView(view)
        dialogD!!.setCancelable(false)

        val button = dialogD!!.findViewById<Button>(R.id.btn_agree)
        button.isClickable = true
        val displayAdsText = dialogD!!.findViewById<TextView>(R.id.displayads_text1)
        displayAdsText.setText(R.string.consent_msg2)
        // Makes links inside the consent message clickable.
        displayAdsText.movementMethod = LinkMovementMethod.getInstance()
        button.setOnClickListener {
            editor.putBoolean("googleads_consent", true)
            editor.commit()
            editor.putBoolean("has_user_consent", true)
            editor.commit()
            dialogD!!.cancel()
        }
        // Showing a dialog for a finishing activity would fail, so it is shown only while the
        // activity is not finishing.
        if (! isFinishing) {
            dialogD!!.show()
        }
    }

    /**
     * Copies the parser's lists and rebuilds moreapps as 0..n-1; if copying throws, the lists and
     * moreapps keep whatever was already assigned.
     */
    private fun moreAppsMethod() {
        try {
            appName = parser!!.getAppName()
            iconName = parser!!.getIcon()
            appLink = parser!!.getAppLink()
            campaignName = parser!!.getCampaignName()
            moreapps = ArrayList()
            for (i in appName.indices) {
                moreapps!!.add(i)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (moreapps!!.size > 0) {
                moreAppsDisplayMethod()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * In the first pass it counts icons that decode and files that are missing; the slots are
     * filled only when every icon decodes. Example: 8 apps with 2 missing files gives 6 decoded,
     * so it asks for a re-download and leaves the slots as they are.
     */
    private fun moreAppsDisplayMethod() {
        var decodedIconCount = 0
        var missingIconCount = 0
        for (i in appName.indices) {
            try {
                val file: File
                try {
                    file = File(
                        applicationContext.filesDir.absolutePath, iconName[i]
                    )
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                    return
                }
                // An icon whose file exists but does not decode counts neither as decoded nor as
                // missing.
                val iconBitmap = FileInputStream(file).use { BitmapFactory.decodeStream(it) }
                if (iconBitmap != null) {
                    decodedIconCount += 1
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                missingIconCount += 1
            }
        }

        /**
         * Some icon files are missing: download the icons again.
         */
        if (missingIconCount <= appName.size && missingIconCount > 0) {
            // Any missing icon asks the parser to download the icons again.
            parser!!.DownloadImageAgain("icon")
        }

        /**
         * Check if all icon where found, decoded and ready to be set
         */
        if (decodedIconCount == appName.size) {
            // The companion flag is the only trigger for shuffling the display order.
            if (exitbool) {
                Collections.shuffle(moreapps!!)
            }
            // Six slots need at least six apps; with fewer, the index error returns early and
            // leaves the later slots unchanged.
            for (i in 0..5) {
                try {
                    val file = File(
                        applicationContext.filesDir.absolutePath, iconName[moreapps!![i]!!]
                    )
                    val iconBitmap = FileInputStream(file).use { BitmapFactory.decodeStream(it) }
                    imageView[i]!!.setImageBitmap(iconBitmap)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                textView[i]!!.text = appName[moreapps!![i]!!]
                // Appends campaign tracking to the store link in place, once: a redraw finds it
                // already there. For campaign "Foo" it adds
                // "&referrer=utm_source%3DQuotes_Sayings%26utm_medium%3DMoreapps_AppIcons%26utm_content%3DFoo_Icon%26utm_campaign%3DFoo_Icon".
                if (!appLink[moreapps!![i]!!].contains("&referrer="))
                    appLink[moreapps!![i]!!] = appLink[moreapps!![i]!!] + "&referrer=utm_source%3D" + source +
                            "%26utm_medium%3D" + mediumicon + "%26utm_content%3D" + campaignName[moreapps!![i]!!] +
                            "_Icon%26utm_campaign%3D" + campaignName[moreapps!![i]!!] + "_Icon"
            }
            // The native ad and the more-apps panel share the screen, so the icons stay hidden
            // while the ad is visible.
            if (binding.layoutNative.visibility == View.VISIBLE) {
                binding.moreappsview.visibility = View.GONE
            } else {
                binding.moreappsview.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Removes the pending poll only if one was started, and clears the flag so polling can start
     * again.
     */
    private fun stopRunnable() {
        if (startbool) {
            mHandler.removeCallbacks(changeAdBool)
            startbool = false
        }
    }

    /**
     * Turns off all StrictMode checks on this thread before it creates the parser and starts the
     * fetch; the numeric arguments are passed through unchanged.
     */
    private fun startRunnable() {
        if (!startbool) {
            val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(policy)

            startbool = true
            parser = MoreappsData(this)
            parser!!.getXMLString(
                this, moreappsIconUrl, "icon", 1, 0, 0, 0
            )
            changeAdBool.run()
        }
    }

    /**
     * The stored counter grows by one per launch while it is at most 4, so it stops at 5: a stored
     * 4 becomes 5, and 5 stays 5.
     */
    private fun interstitialAppLaunch() {
        if (!applaunched) {
            applaunched = true
            val applaunchcheck = sharedPreferences.getInt("applaunched", 0)
            if (applaunchcheck <= 4) {
                editor.putInt("applaunched", applaunchcheck + 1)
                editor.commit()
            }
        }
    }

    /**
     * Runs before onCreate, so the language is read from the incoming context's "MyPref", with
     * "en" as the default.
     */
    override fun attachBaseContext(ctx: Context) {
        val p = ctx.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        val lang = p.getString("languagetoload", "en")
        val context: Context = Utils.changeLang(ctx, lang.toString())
        super.attachBaseContext(context)
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // Applies the base context's own configuration in place of the one passed in, so the
        // locale set in attachBaseContext is kept.
        super.applyOverrideConfiguration(baseContext.resources.configuration)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val decorView = window.decorView
        // Immersive flags are set again on each focus gain, because the system can clear them
        // while focus is away.
        if (hasFocus) {
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) { // Checks the active theme mode and applies corresponding settings
        super.onConfigurationChanged(newConfig)
        // Only the night bits are read; an undefined mode changes nothing. The new NIGHT_MODE is
        // stored before recreate, so the rebuilt screen reads it and onResume sees no difference.
        when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                editor.putBoolean("NIGHT_MODE", true).apply()
                recreate()
            }

            Configuration.UI_MODE_NIGHT_NO -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                editor.putBoolean("NIGHT_MODE", false).apply()
                recreate()
            }
        }
    }

    /**
     * Static flags shared with other screens; they survive recreate but not the System.exit on the
     * yes button.
     */
    companion object {
        /**
         * When true, the next icon display shuffles the app order; onResume and the exit buttons
         * clear it.
         */
        public var exitbool: Boolean = false
        /**
         * Set from the privacy-options LiveData and also stored under the same preference key.
         */
        public var isConsentVisible: Boolean = false
        /**
         * Read once in onResume to load the exit native ad, then cleared.
         */
        public var fromInsideApp: Boolean = false
    }
}
