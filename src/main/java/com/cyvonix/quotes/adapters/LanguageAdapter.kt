/*
 * Shows the selectable app languages in a list, marks the saved one, and applies a new choice on
 * tap. onCreateViewHolder opens two preference files, and onBindViewHolder reads them to draw each
 * row and to decide, on click, what to do. Picking a different language saves it, ends onboarding,
 * sets the default locale and restarts through a splash screen. Tapping the current language
 * during onboarding only ends onboarding and opens MainActivity.
 */
package com.cyvonix.quotes.adapters

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.cyvonix.quotes.MainActivity
import com.cyvonix.quotes.MyApplication
import com.cyvonix.quotes.R
import com.cyvonix.quotes.SplashActivity
import com.cyvonix.quotes.SplashActivity2
import com.cyvonix.quotes.Utils
import com.cyvonix.quotes.model.LanguageItems

import java.util.ArrayList
import java.util.Locale

class LanguageAdapter(
        private val langList: ArrayList<LanguageItems>,
        private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigned in onCreateViewHolder, which RecyclerView always runs before any bind, so
     * onBindViewHolder can read them without an initialization error.
     */
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var shared: SharedPreferences
    /**
     * Replaced with a fresh editor on each click.
     */
    private lateinit var editor: SharedPreferences.Editor


    override fun getItemCount(): Int {
        return langList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The icon flag lives in "MyPrefs", while the language and onboarding keys live in
        // "MyPref"; the two files are kept apart.
        shared = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        val view = LayoutInflater.from(context).inflate(R.layout.language_list_items, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(vholder: RecyclerView.ViewHolder, position: Int) {
        val holder = vholder as ViewHolder
        val items = langList[position]
        holder.languageText.text = items.languageText
        holder.languageImageView.setImageResource(items.languageFlag)
        // With nothing saved the default "en" applies, so the row whose code is "en" gets the
        // check mark.
        if (sharedPreferences.getString("languagetoload", "en") == items.languageCode) {
            holder.selected.visibility = View.VISIBLE
        } else {
            holder.selected.visibility = View.GONE
        }

        // The onboarding flag defaults to true, so no row shows a check mark until a choice has
        // been made.
        if (sharedPreferences.getBoolean("onboardingscreen", true)){
            holder.selected.visibility = View.GONE
        }

        holder.languageview.setOnClickListener {
            // A new language: store it, clear the onboarding flag, set the JVM default locale, and
            // restart through a splash screen so the screens are rebuilt.
            if (sharedPreferences.getString("languagetoload", "en") != items.languageCode) {
                val languageCode = items.languageCode
                editor = sharedPreferences.edit()
                editor.putString("languagetoload", languageCode)
                editor.putBoolean("onboardingscreen", false)
                editor.apply()
                val locale = Locale(languageCode)
                val config = Configuration()
                Locale.setDefault(locale)
                config.locale = locale
                Utils.changeLang(context, languageCode)
                SplashActivity.exitbool = false
                // Which splash activity to start depends on the "Appiconchanged" flag in the other
                // preference file.
                if (shared.getBoolean("Appiconchanged", false)) {
                    Log.e("This is data", "was here 2 ")
                    val intent = Intent(context, SplashActivity2::class.java)
                    // NEW_TASK lets the start succeed even when context is not an Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                } else {
                    // If SplashActivity cannot be resolved, the catch falls back to
                    // SplashActivity2 and logs the miss.
                    try {
                        val intent = Intent(context, SplashActivity::class.java)
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // Activity not found in the AndroidManifest.xml
                        val intent = Intent(context, SplashActivity2::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                        Log.e("SplashActivity", "Activity not found in the AndroidManifest.xml")
                    }
                }
                MyApplication.eventAnalytics.trackEventForFlurry("Settings", "language", items.languageText)
                MyApplication.eventAnalytics.trackEventForFirebase("Settings", "language", items.languageText)
                Toast.makeText(context, items.languageText, Toast.LENGTH_LONG).show()
            } else {
                // The same language was tapped again. During onboarding this finishes onboarding;
                // after it, the tap only shows a toast.
                if (sharedPreferences.getBoolean("onboardingscreen", true)){
                    editor = sharedPreferences.edit()
                    MyApplication.eventAnalytics.trackEventForFlurry("Settings", "language", items.languageText)
                    MyApplication.eventAnalytics.trackEventForFirebase("Settings", "language", items.languageText)
                    editor.putBoolean("onboardingscreen", false).apply()
                    val intent = Intent(context, MainActivity::class.java)
                    // These flags clear the current task, so MainActivity becomes its only
                    // activity. The cast below requires the adapter's context to be an Activity,
                    // or it throws ClassCastException.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    context.startActivity(intent)
                    (context as Activity).finish()
                }else{
                    Toast.makeText(context, "Already Selected", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val languageText: TextView = view.findViewById(R.id.language_textview)
        val languageImageView: ImageView = view.findViewById(R.id.language_imageview)
        val languageview: View = view.findViewById(R.id.language_itemlist_linearlayout)
        val selected: View = view.findViewById(R.id.selected)
    }
}
