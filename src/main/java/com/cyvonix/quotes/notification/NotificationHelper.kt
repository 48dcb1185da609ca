/*
 * Builds and posts the quote-of-the-day notification, caching one quote per day per language in
 * SharedPreferences. The only entry point is createNotification. It opens "MyPref" and prepares a
 * DatabaseHelper for a database chosen by device language. It then either pulls a fresh quote and
 * saves its fields under language-suffixed keys, or rebuilds a QOTDItems from those saved fields.
 * The lateinit fields are assigned inside that call, so nothing may read them before it runs.
 */
package com.cyvonix.quotes.notification

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.provider.Settings

import androidx.core.app.NotificationCompat

import com.cyvonix.quotes.Constants
import com.cyvonix.quotes.DatabaseHelper
import com.cyvonix.quotes.R
import com.cyvonix.quotes.SplashActivity
import com.cyvonix.quotes.SplashActivity2
import com.cyvonix.quotes.model.BgTxtQOTDItems
import com.cyvonix.quotes.model.QOTDItems

import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Suppress("DEPRECATION")
class NotificationHelper(private val mContext: Context) {
    private lateinit var editor: SharedPreferences.Editor
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var baseHelper: DatabaseHelper
    private lateinit var qotd: QOTDItems
    /**
     * The builder and the Android 8+ channel share this ID, and the two must match for the
     * notification to appear on those versions.
     */
    private val notificationChannelID = "myFirebaseChannel"

    @SuppressLint("RestrictedApi", "CommitPrefEdits")
    fun createNotification() {
        sharedPreferences = mContext.getSharedPreferences("MyPref" , Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
        // This value is appended to every cache key below, so each language keeps its own daily
        // quote. It comes from preferences, not from the locale that picks the database, and
        // defaults to "en".
        val languageToLoad = sharedPreferences.getString("languagetoload", "en").toString()

        // Pick the quotes database matching the device language
        var databaseName = "gqs.db"
        // Each check uses contains on the language code, in this order, and the first match wins;
        // for example "fr" gives "gqs_fr", and an unmatched language keeps the default name.
        if (Locale.getDefault().language.contains("es"))
            databaseName = "gqs_es"
        else if (Locale.getDefault().language.contains("fr"))
            databaseName = "gqs_fr"
        else if (Locale.getDefault().language.contains("ms"))
            databaseName = "gqs_ms"
        else if (Locale.getDefault().language.contains("de"))
            databaseName = "gqs_de"
        else if (Locale.getDefault().language.contains("el"))
            databaseName = "gqs_el"
        else if (Locale.getDefault().language.contains("in"))
            databaseName = "gqs_in"
        else if (Locale.getDefault().language.contains("pt"))
            databaseName = "gqs_pt"
        else if (Locale.getDefault().language.contains("ru"))
            databaseName = "gqs_ru"
        else if (Locale.getDefault().language.contains("it"))
            databaseName = "gqs_it"
        else if (Locale.getDefault().language.contains("vi"))
            databaseName = "gqs_vi"
        else if (Locale.getDefault().language.contains("tr"))
            databaseName = "gqs_tr"

        baseHelper = DatabaseHelper(mContext, databaseName)
        try {
            // An IOException here is only printed, and the method goes on to query the helper
            // regardless.
            baseHelper.createDataBase()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // This call runs before the cached branch reads Constants.quoteOfTheDayImgText[0].
        Constants.quoteOfTheDayBGTXTItems()
        val time: Date = Calendar.getInstance().time
        // The day has two digits and the month is unpadded, so day 5 of month 3 gives "05-3-"
        // followed by the year. That string is compared with the saved date to detect a new day.
        val sdf: DateFormat = SimpleDateFormat("dd-M-yyyy")
        val date = sdf.format(time)

        // Fetch and store a new quote unless one was already saved today for this language
        if (!sharedPreferences.getBoolean("quoteoftheday" + languageToLoad, false) || !sharedPreferences.getString("date" + languageToLoad, "")
                .equals(date, ignoreCase = true)) {
            // This branch runs when no quote is flagged for this language or the saved date
            // differs from today's. With "en", for example, the keys are "quoteofthedayen" and
            // "dateen".
            qotd = baseHelper.quoteOfTheDay
            editor.putInt("quoteid" + languageToLoad, qotd.quoteID)
            editor.putString("quote" + languageToLoad, qotd.quote)
            editor.putString("author" + languageToLoad, qotd.author)
            editor.putString("category" + languageToLoad, qotd.category)
            editor.putInt("favorite" + languageToLoad, qotd.favorite)
            editor.putString("date" + languageToLoad, date)
            // The date and flag are saved together, so later calls on the same day take the cached
            // branch. apply writes asynchronously.
            editor.putBoolean("quoteoftheday" + languageToLoad, true)
            editor.apply()
        } else {
            // In the cached path the text comes from preferences, while image, colour and font
            // come from the first style entry in Constants.
            val qotdStyle: BgTxtQOTDItems = Constants.quoteOfTheDayImgText[0]
            val quoteID: Int = sharedPreferences.getInt("quoteid" + languageToLoad, 0)
            val quote: String = sharedPreferences.getString("quote" + languageToLoad, "")!!
            val author: String = sharedPreferences.getString("author" + languageToLoad, "")!!
            val category: String = sharedPreferences.getString("category" + languageToLoad, "")!!
            val favorite: Int = sharedPreferences.getInt("favorite" + languageToLoad, 0)
            val quoteImage = qotdStyle.quoteImage
            val quoteTextColor = qotdStyle.quoteTextColor
            val quoteFontStyle = qotdStyle.quotesFontStyle
            qotd = QOTDItems(quoteID, quote, author, category, favorite, quoteImage, quoteTextColor, quoteFontStyle)
        }

        // After an icon change SplashActivity is disabled and the launcher aliases open SplashActivity2.
        val splash = if (mContext.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("Appiconchanged", false)) SplashActivity2::class.java else SplashActivity::class.java
        val intent = Intent(mContext, splash)
        // NEW_TASK lets an activity start from a non-activity context such as a receiver.
        // CLEAR_TASK clears the app's existing task before the splash opens.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        // The body joins quote and author with a newline. The collapsed view shows it briefly, and
        // BigTextStyle shows all of it when expanded.
        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(mContext, notificationChannelID)
            .setSmallIcon(R.drawable.notification_icon1)
            .setLargeIcon(BitmapFactory.decodeResource(mContext.resources, R.mipmap.ic_launcher))
            .setContentTitle(mContext.getString(R.string.quoteoftheday))
            .setContentText(qotd.quote + "\n" + qotd.author)
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText((qotd.quote + "\n" + qotd.author)))
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setContentIntent(pendingIntent)
        val notificationManager: NotificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Once a channel with this ID exists, the system keeps its importance and vibration
            // settings, so edits here reach only devices where it is new.
            val notificationChannel: NotificationChannel = NotificationChannel(
                notificationChannelID,
                "QUOTES_NOTIFICATION",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.GREEN
            notificationChannel.enableVibration(true)
            // Alternating off/on durations in milliseconds, beginning with a 100 ms delay.
            notificationChannel.vibrationPattern = longArrayOf(
                100, 200, 300, 400, 500,
                400, 300, 200, 400
            )
            notificationBuilder.setChannelId(notificationChannelID)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        // With the fixed ID 0, each new notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(0 , notificationBuilder.build())
    }
}
