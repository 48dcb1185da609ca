/*
 * Runs the app's start screen. On creation it registers for push messages, prepares the bundled
 * quotes database and forwards notification extras (Author, Category, Favourite) to MainActivity,
 * then waits on the Google Mobile Ads consent status before showing the start button. A strip of
 * six more-apps icons is filled by a poll: startRunnable creates a MoreappsData parser,
 * changeAdBool re-posts itself on mHandler until the parser reports its data, and moreAppsMethod
 * then copies the parser's lists so moreAppsDisplayMethod can draw icons decoded from the app's
 * files directory. Back press swaps in an exit layout that shows either those icons or a native
 * ad, depending on Constants.loadData. The start flag startbool, the index list moreapps and the
 * companion flags tie these paths together, and language and night mode come from the "MyPref"
 * preferences.
 */
package com.cyvonix.quotes

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Bitmap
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
import androidx.lifecycle.LiveData

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.gif.GifDrawable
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

@Suppress("DEPRECATION")
class SplashActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var binding: ActivitySplashBinding
    private var parser: MoreappsData? = null
    /**
     * Six slots indexed 0..5, filled from the img and text id arrays in onCreate; slot i always
     * shows the app at moreapps[i].
     */
    private var imageView: Array<ImageView?> = arrayOfNulls(6)
    private var textView: Array<TextView?> = arrayOfNulls(6)
    /**
     * Indices into the parallel lists appName, iconName, appLink and campaignName; shuffling this
     * list reorders the shown apps without touching those lists. It is assigned in onCreate,
     * before onResume reads its size.
     */
    private lateinit var moreapps: ArrayList<Int>
    private var sw = 0
    private var sh = 0
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor
    private var darkModeValue = false
    private lateinit var helper: DatabaseHelper
    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager
    private var dialogD: Dialog? = null
    /**
     * Makes interstitialAppLaunch count at most one launch per activity instance; the yes button
     * resets it when loadData is false.
     */
    private var applaunched = false
    private lateinit var publisherIds: Array<String>
    /**
     * Set true only by changeAdBool once the parser has data; onResume then redraws the icons
     * instead of polling again.
     */
    private var showIconAds = false

    private var authnames = HashSet<String>()
    private var categoryList = ArrayList<CategoryItems>()
    private var categorynames = HashSet<String>()

    /**
     * True while a poll is scheduled; startRunnable and stopRunnable both check it, so repeated
     * calls do nothing extra.
     */
    private var startbool = false

    private val img = intArrayOf(
        R.id.img1,
        R.id.img2,
        R.id.img3,
        R.id.img4,
        R.id.img5,
        R.id.img6
    )
    private val text = intArrayOf(
        R.id.text1,
        R.id.text2,
        R.id.text3,
        R.id.text4,
        R.id.text5,
        R.id.text6
    )
    /**
     * Source of the more-apps list, handed to MoreappsData.getXMLString with the type "icon".
     */
    private val moreappsIconUrl =
        "http://moreapps.example/android/icon_xml/quotes.xml"
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * poll runs on the UI thread.
     */
    private val mHandler: Handler = Handler()
    /**
     * These four lists are parallel: entry j of each describes the same app, and appName's size
     * drives every loop over them.
     */
    private var appName = ArrayList<String>()
    private var iconName = ArrayList<String>()
    private var appLink = ArrayList<String>()
    private var campaignName = ArrayList<String>()
    /**
     * Fixed values placed in the utm_source and utm_medium fields of the referrer added to each
     * store link.
     */
    private val source = "Quotes_Sayings"
    private val mediumicon = "Moreapps_AppIcons"

    /**
     * Static flags shared across instances and with other screens: exitbool allows shuffling the
     * icons, fromInsideApp asks onResume to load a native ad once, and isConsentVisible mirrors
     * whether a privacy options entry is needed.
     */
    companion object {
        var exitbool: Boolean = false
        var isConsentVisible: Boolean = false
        var fromInsideApp: Boolean = false
    }

    /**
     * Assigned only in onResume, when fromInsideApp is set and loadData is false.
     */
    private lateinit var exitNativeAd: ExitNativeAd

    /**
     * The database is created before the extras are read, because the Category check queries it.
     * Forwarding starts MainActivity but does not finish this activity, so the splash layout is
     * still built and stays below it in the back stack.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val that = this
        Constants.isThemeNightModeSelected(that)
        val topic = "web_app"

        // Subscribe to the topic
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
            .addOnCompleteListener { task: Task<Void> ->
                task.isSuccessful
            }
        // The token is fetched asynchronously and is only logged; on failure the listener logs the
        // exception and returns.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task: Task<String> ->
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
            Log.d("this is token", token)
        }
        val helperDatabaseName = this.getString(R.string.databasefilename)

        helper = DatabaseHelper(that, helperDatabaseName)
        try {
            helper.createDataBase()
        } catch (ioe: IOException) {
            // An IOException becomes an Error, so startup stops instead of continuing without a
            // database.
            throw Error("Unable to create database")
        }
        val intent = intent
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                Log.e("was here ", " Splash Activity1")
                if (intent.getStringExtra("Author") != null) {
                    val name = intent.getStringExtra("Author")
                    Log.e("was here ", authnames.toString())
                    authnames = Constants.AllAuthorList()
                    // Example: an Author extra missing from the full author list still opens
                    // MainActivity, but without the extra.
                    if (authnames.contains(name)) {
                        val i = Intent(that, MainActivity::class.java)
                        i.putExtra("Author", name)
                        Log.e("was here ", " Splash Activity2")
                        startActivity(i)
                    } else {
                        val i = Intent(that, MainActivity::class.java)
                        startActivity(i)
                    }
                }
                if (intent.getStringExtra("Category") != null) {
                    val name = intent.getStringExtra("Category")
                    // Names come from the database rows; rows with a null category are skipped,
                    // and the set drops duplicates.
                    categoryList = helper.quotesCategories
                    for (items in categoryList) {
                        val category: String? = items.category
                        if (category != null) {
                            categorynames.add(category)
                        }
                    }
                    if (categorynames.contains(name)) {
                        val i = Intent(that, MainActivity::class.java)
                        i.putExtra("Category", name)
                        Log.e("was here ", " Splash Activity2")
                        startActivity(i)
                    } else {
                        val i = Intent(that, MainActivity::class.java)
                        startActivity(i)
                    }
                }
                // Favourite is forwarded as given, with no lookup.
                if (intent.getStringExtra("Favourite") != null) {
                    val name = intent.getStringExtra("Favourite")
                    val i = Intent(that, MainActivity::class.java)
                    i.putExtra("Favourite", name)
                    Log.e("was here ", " Splash Activity2")
                    startActivity(i)
                }
            }
        }
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(that)
        showIconAds = false
        startbool = false
        sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE)
        editor = sharedPreferences.edit()
        // Snapshot of the night mode preference; onResume compares it with the stored value and
        // recreates the screen if it changed meanwhile.
        darkModeValue = sharedPreferences.getBoolean("NIGHT_MODE", false)

        // Counts a launch only when loadData returns false.
        if (!Constants.loadData(that))
            interstitialAppLaunch()

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        sw = displayMetrics.widthPixels
        sh = displayMetrics.heightPixels

        publisherIds = arrayOf("pub-0000000000000000")

        // Animated loading image shown in progressBar until a consent status allows starting.
        val builder: RequestBuilder<GifDrawable> =
            Glide.with(this).asGif().load(R.drawable.load)
        builder.into(binding.progressBar)

        // Starts the consent flow; its outcome arrives through the two LiveData observers below,
        // which are tied to this activity's lifecycle.
        gatherConsent(that, googleMobileAdsConsentManager, sharedPreferences)

        val isPrivacyOptionRequiredLiveData: LiveData<Boolean> =
            googleMobileAdsConsentManager.isPrivacyOptionRequiredLiveData()
        isPrivacyOptionRequiredLiveData.observe(
            that,
        ) { aBoolean: Boolean ->
            isConsentVisible = aBoolean
            // commit writes synchronously, so the stored flag matches the companion flag before
            // the observer returns.
            editor.putBoolean("isConsentVisible", aBoolean).commit()
        }

        val consentStatus: LiveData<Int> =
            googleMobileAdsConsentManager.getConsentStatus()
        consentStatus.observe(
            that,
        ) { consentStatusValue ->
            when (consentStatusValue) {
                // When consent is not required, the app shows its own agreement dialog until
                // googleads_consent has been stored as true by that dialog's button.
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
                    editor.putBoolean( "has_user_consent", true)
                    editor.commit()
                }

                // This raw status value only reveals the start button and writes no preferences.
                111 -> {
                    binding.startbtn.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }

                else -> {
                    // Any other status, such as REQUIRED or UNKNOWN, keeps the start button hidden
                    // and the spinner showing.
                    binding.startbtn.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                }
            }
        }


        // Set on click listener on more apps icons
        for (i in 0..5) {
            imageView[i] = findViewById(img[i])
            textView[i] = findViewById(text[i])
            // Each icon's tag holds its slot index, though onClick dispatches by view id.
            imageView[i]!!.tag = i
            imageView[i]!!.setOnClickListener(this)
        }

        // appName is still empty at this point, so moreapps starts empty and is rebuilt in
        // moreAppsMethod.
        moreapps = ArrayList()
        for (j in appName.indices) {
            moreapps.add(j)
        }
        binding.startbtn.setOnClickListener(this)
        binding.yesbtn.setOnClickListener(this)
        binding.nobtn.setOnClickListener(this)
        binding.ratebtn.setOnClickListener(this)
        binding.backbtn.setOnClickListener(this)

        // Exit layout and icon strip stay hidden until back is pressed or icons are loaded.
        binding.exitlayout.visibility = View.INVISIBLE
        binding.moreappsview.visibility = View.GONE
    }

    /**
     * One listener serves the six icons and the five buttons, chosen by view id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // img1 to img6 map to slots 0 to 5, which moreappsIconClicked turns into an app index
            // through moreapps.
            R.id.img1 -> {
                moreappsIconClicked(0)
            }

            R.id.img2 -> {
                moreappsIconClicked(1)
            }

            R.id.img3 -> {
                moreappsIconClicked(2)
            }

            R.id.img4 -> {
                moreappsIconClicked(3)
            }

            R.id.img5 -> {
                moreappsIconClicked(4)
            }

            R.id.img6 -> {
                moreappsIconClicked(5)
            }

            // Closes the parser, cancels any pending poll and clears the flags, then ends every
            // activity in the task and the process itself.
            R.id.yesbtn -> {
                if (!Constants.loadData(this)) {
                    applaunched = false
                }
                if (parser != null) {
                    parser!!.CloseParserMA()
                }
                stopRunnable()
                showIconAds = false
                exitbool = false
                MyApplication.eventAnalytics.trackEventForFlurry(
                    "Exit_Dialog",
                    "clicked",
                    "yes"
                )
                finishAffinity()
                System.exit(0)
            }

            // Returns from the exit layout to the splash layout, with the icon strip visible and
            // the native ad hidden.
            R.id.nobtn -> {
                if (!Constants.loadData(this))
                    exitbool = false

                binding.backbtn.visibility = View.VISIBLE
                binding.exitlayout.visibility = View.INVISIBLE
                binding.layoutNative.visibility = View.GONE
                binding.moreappsview.visibility = View.VISIBLE
                binding.startbtn.visibility = View.VISIBLE
                binding.titleSplashTextview.visibility = View.VISIBLE
                MyApplication.eventAnalytics.trackEventForFlurry(
                    "Exit_Dialog",
                    "clicked",
                    "no"
                )
            }

            R.id.ratebtn -> {
                MyApplication.eventAnalytics.trackEventForFlurry(
                    "Settings",
                    "rate_us",
                    "splash_rate_us"
                )
                val uri =
                    Uri.parse("http://play.google.com/store/apps/details?id=com.cyvonix.quotes")
                // A missing handler for the view intent throws; the catch keeps the screen
                // running.
                val rateIntent = Intent(Intent.ACTION_VIEW, uri)
                try {
                    startActivity(rateIntent)
                } catch (ignore: Exception) {
                }
            }

            // The preferences are read again before choosing the next screen. Only the first press
            // ever opens ChooseLanguage, because the flag is cleared before that screen starts;
            // later presses open MainActivity.
            R.id.startbtn -> {
                if (parser != null) {
                    parser!!.CloseParserMA()
                }
                sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE)
                editor = sharedPreferences.edit()

                stopRunnable()
                if (sharedPreferences.getBoolean("onboardingfirsttime", true)) {
                    editor.putBoolean("onboardingfirsttime", false).apply()
                    startActivity(
                        Intent(
                            this@SplashActivity,
                            ChooseLanguage::class.java
                        )
                    )
                } else {
                    startActivity(
                        Intent(
                            this@SplashActivity,
                            MainActivity::class.java
                        )
                    )
                }
            }

            // Same layout swap as onBackPressed.
            R.id.backbtn -> {
                binding.backbtn.visibility = View.INVISIBLE
                binding.exitlayout.visibility = View.VISIBLE
                binding.startbtn.visibility = View.INVISIBLE
                binding.moreappsview.visibility = View.VISIBLE
                binding.titleSplashTextview.visibility = View.INVISIBLE
                // When loadData is false the native ad takes the place of the icon strip.
                if (!Constants.loadData(this)) {
                    binding.moreappsview.visibility = View.GONE
                    binding.layoutNative.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The slot is mapped through moreapps to an app entry. The store link keeps only the text
     * after the last "id=", so a link ending in "id=com.a.b&referrer=utm_source%3D..." yields
     * "com.a.b&referrer=utm_source%3D...", and the referrer travels with the package name. Any
     * exception, such as an index past the end of a list before data has loaded, is caught and
     * nothing opens.
     */
    private fun moreappsIconClicked(iconClickedIndex: Int) {
        try {
            MyApplication.eventAnalytics.trackEventForFlurry(
                "MoreApps",
                "icon",
                appName[moreapps[iconClickedIndex]]
            )
            MyApplication.eventAnalytics.trackEventForFirebase(
                "MoreApps",
                "icon",
                appName[moreapps[iconClickedIndex]]
            )
            val i = Intent(Intent.ACTION_VIEW)
            // Targets the Play Store package; if no activity resolves, resolveActivity returns
            // null and nothing starts.
            i.setPackage("com.android.vending")
            val appLk = "https://play.google.com/d?id=" + appLink[moreapps[iconClickedIndex]].split("id=").toTypedArray()
                .last()
            Log.i("MyTag111", appLk)
            i.data = Uri.parse(appLk)
            i.putExtra("overlay", true)
            i.putExtra("callerId", "com.cyvonix.quotes")
            if (i.resolveActivity(packageManager) != null) {
                startActivityForResult(i, 0)
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * super is not called, so back never closes this screen; it shows the exit layout, and leaving
     * goes through the yes button.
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
     * Each resume either redraws icons that have already loaded or starts a poll if no links have
     * arrived. If links exist but showIconAds is false, neither happens.
     */
    override fun onResume() {
        super.onResume()

        // fromInsideApp is cleared once the ad request starts, so the ad is refreshed once per
        // request.
        if (fromInsideApp) {
            if (!Constants.loadData(this)) {
                fromInsideApp = false
                exitNativeAd = ExitNativeAd()
                exitNativeAd.refreshAd(this, binding)
            }
        }
        if (showIconAds && moreapps.size > 0) {
            moreAppsDisplayMethod()
        } else {
            if ((appLink.size <= 0)) {
                startRunnable()
            }
        }
        // Recreates the screen when the stored night mode differs from the value read in onCreate.
        if (darkModeValue != sharedPreferences.getBoolean("NIGHT_MODE", false)) {
            this@SplashActivity.recreate()
        }
        // Cleared after the redraw above, so only a value set elsewhere before this resume can
        // trigger the shuffle.
        exitbool = false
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
     * Returns early while the dialog is already showing, because the status observer can fire more
     * than once. The dialog cannot be cancelled, so only its button closes it, and it is not shown
     * once the activity is finishing.
     */
    fun euConsentDemo() {
        val that = this
        if (dialogD != null && dialogD!!.isShowing)
            return
        val view = View.inflate(that, R.layout.consent_iagree1, null)
        dialogD = Dialog(that)
        dialogD?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val back = ColorDrawable(Color.TRANSPARENT)
        dialogD?.window?.setBackgroundDrawable(back)
        dialogD?.setContentView(view)
        dialogD?.setCancelable(false)

        val mBtn: Button = dialogD!!.findViewById(R.id.btn_agree)
        mBtn.isClickable = true
        val mtext: TextView = dialogD!!.findViewById(R.id.displayads_text1)
        mtext.setText(R.string.consent_msg2)
        mtext.movementMethod = LinkMovementMethod.getInstance()
        mBtn.setOnClickListener {
            // Both flags are stored as true, so the NOT_REQUIRED branch will not show this dialog
            // again.
            editor.putBoolean("googleads_consent", true)
            editor.commit()
            editor.putBoolean("has_user_consent", true)
            editor.commit()
            dialogD!!.cancel()
        }
        if (!isFinishing) dialogD?.show()
    }

    /**
     * Each step sits in its own try block: if reading the parser throws, the earlier lists are
     * kept. moreapps is rebuilt as 0..n-1 to match the new lists.
     */
    private fun moreAppsMethod() {
        try {
            appName = parser!!.getAppName()
            iconName = parser!!.getIcon()
            appLink = parser!!.getAppLink()
            campaignName = parser!!.getCampaignName()
            moreapps = ArrayList()
            for (j in appName.indices) {
                moreapps.add(j)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (moreapps.size > 0) {
                moreAppsDisplayMethod()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A first pass checks that every icon decodes. A missing file counts as a failure, and a file
     * that decodes to null counts as neither. Example: 8 apps with 2 missing files give a failure
     * count of 2, which triggers a new download, and a success count of 6 (not 8), so nothing is
     * drawn on this call.
     */
    private fun moreAppsDisplayMethod() {
        var bitmap: Bitmap?
        var bitmapFalseCount = 0
        var bitmaptrueCount = 0
        for (i in appName.indices) {
            try {
                val path = applicationContext.filesDir.absolutePath
                val file: File
                try {
                    // If iconName is shorter than appName, the method returns without drawing.
                    file = (File(path, iconName[i]))
                } catch (e2: IndexOutOfBoundsException) {
                    e2.printStackTrace()
                    return
                }
                bitmap = FileInputStream(file).use { BitmapFactory.decodeStream(it) }
                if (bitmap != null)
                    bitmaptrueCount++
            } catch (e1: FileNotFoundException) {
                e1.printStackTrace()
                bitmapFalseCount++
            }
        }

        //Download icons if error lies
        if ((bitmapFalseCount <= appName.size) && (bitmapFalseCount > 0)) {
            parser!!.DownloadImageAgain("icon")
        }
        // Shuffling happens only when exitbool is set, so the slots then show the apps in a new
        // order.
        if (bitmaptrueCount == appName.size) {
            if (exitbool)
                moreapps.shuffle()

            // Set images
            for (i in 0..5) {
                try {
                    val path = applicationContext.filesDir.absolutePath
                    val file = (File(path, iconName[moreapps[i]]))
                    bitmap = FileInputStream(file).use { BitmapFactory.decodeStream(it) }
                    imageView[i]!!.setImageBitmap(bitmap)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }

                //Set app text
                textView[i]!!.text = appName[moreapps[i]]

                //Apply campaign name, once: a redraw finds it already there
                if (!appLink[moreapps[i]].contains("&referrer="))
                    // Example: campaign "spring" appends
                    // "&referrer=utm_source%3DQuotes_Sayings%26utm_medium%3DMoreapps_AppIcons%26utm_content%3Dspring_Icon%26utm_campaign%3Dspring_Icon".
                    appLink[moreapps[i]] = (appLink[moreapps[i]]
                            + "&referrer=utm_source%3D" + source
                            + "%26utm_medium%3D" + mediumicon
                            + "%26utm_content%3D" + campaignName[moreapps[i]] + "_Icon" +
                            "%26utm_campaign%3D" + campaignName[moreapps[i]] + "_Icon")
            }

            // set layout visiblity
            if (binding.layoutNative.visibility == View.VISIBLE) {
                binding.moreappsview.visibility = View.GONE
            } else {
                binding.moreappsview.visibility = View.VISIBLE
            }
        }
    }

    /**
     * removeCallbacks drops a pending post of changeAdBool, so no further check runs.
     */
    private fun stopRunnable() {
        if (startbool) {
            mHandler.removeCallbacks(changeAdBool)
            startbool = false
        }
    }

    /**
     * The thread policy for this thread is relaxed to permit everything before the parser starts
     * its work. A new parser is made on each start, and the first check runs at once rather than
     * after a delay.
     */
    private fun startRunnable() {
        if (!startbool) {
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
            startbool = true
            parser = MoreappsData(this@SplashActivity)
            parser!!.getXMLString(this@SplashActivity, moreappsIconUrl, "icon", 1, 0, 0, 0)
            changeAdBool.run()
        }
    }

    // Polls every 200 ms until the more-apps data has loaded, then shows the icons
    private val changeAdBool: Runnable = object : Runnable {
        override fun run() {
            // When the parser reports its data, the poll stops and the lists are copied. Otherwise
            // it checks again in 200 ms; data ready after about one second means about five
            // re-posts.
            showIconAds = if ((parser!!.getVAlBool())) {
                stopRunnable()
                moreAppsMethod()
                true
            } else {
                mHandler.postDelayed(this, 200)
                false
            }
        }
    }

    // ------------------Interstitial Ad Function-----------------------
    private fun interstitialAppLaunch() {
        // The stored count rises only while it is 4 or less, so it goes 0, 1 ... 5 and then stays
        // at 5.
        if (!applaunched) {
            applaunched = true
            val preveousLaunch = sharedPreferences.getInt("applaunched", 0)
            if ((preveousLaunch <= 4)) {
                editor.putInt("applaunched", (preveousLaunch + 1))
                editor.commit()
            }
        }
    }

    // ----------------------Language change function---------------------------------
    override fun attachBaseContext(ctx: Context) {
        // This runs before onCreate, so the preferences are read from the incoming context. The
        // stored language defaults to "en", and the context returned by Utils.changeLang becomes
        // the base.
        val prefs = ctx.getSharedPreferences("MyPref", MODE_PRIVATE)
        val lang = prefs.getString("languagetoload", "en")
        val context = Utils.changeLang(ctx, lang.toString())
        super.attachBaseContext(context)
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // The base context's configuration is passed in place of the one supplied, so the
        // configuration set up in attachBaseContext is the one applied.
        super.applyOverrideConfiguration(baseContext.resources.configuration)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // When the window gains focus, hide the system UI.
        val decorView = window.decorView
        // The flags are set again on every focus gain, for example after a dialog closes, since
        // the system can clear them.
        if (hasFocus) {
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // NIGHT_MODE is stored before recreate, so the comparison in onResume matches afterwards.
        // An undefined mode changes nothing.
        when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> {
                // Night mode is not active, we're using the light theme
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                editor.putBoolean("NIGHT_MODE", false).apply()
                this@SplashActivity.recreate()
            }

            Configuration.UI_MODE_NIGHT_YES -> {
                // Night mode is active, we're using dark theme
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                editor.putBoolean("NIGHT_MODE", true).apply()
                this@SplashActivity.recreate()
            }

            Configuration.UI_MODE_NIGHT_UNDEFINED -> {}
        }
    }

}
