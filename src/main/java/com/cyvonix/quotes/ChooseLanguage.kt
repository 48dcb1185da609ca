package com.cyvonix.quotes

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvonix.quotes.adapters.LanguageAdapter
import com.cyvonix.quotes.databinding.ActivityChooseLanguageBinding

/**
 * The language picker opened at first start and from Settings. LanguageAdapter saves the choice
 * and restarts the app, or finishes this screen when onboarding confirms the current language.
 */
class ChooseLanguage : AppCompatActivity() {
    private lateinit var binding: ActivityChooseLanguageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChooseLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.recyclerviewLanguage.layoutManager = LinearLayoutManager(this)
        binding.recyclerviewLanguage.adapter = LanguageAdapter(Constants.getLanguagesInApp(), this)
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(this, R.drawable.divider)?.let { dividerItemDecoration.setDrawable(it) }
        binding.recyclerviewLanguage.addItemDecoration(dividerItemDecoration)

        binding.sendbtno.setOnClickListener {
            val editTextContent = binding.laguagenotfoundtexto.text
            // Input that is empty or only whitespace shows a toast and sends nothing.
            if (editTextContent.trim().toString() == "") {
                Toast.makeText(this, "Enter Language", Toast.LENGTH_SHORT).show()
            } else {
                // The app's languages, matched on the trimmed, lowercased input.
                val appLanguages = listOf("english","french","german","greek","indonesian","malay","spanish","portuguese","russian","italian","vietnamese","turkish")
                if (editTextContent.trim().toString().lowercase() in appLanguages) {
                    Toast.makeText(this, "Already Exists", Toast.LENGTH_SHORT).show()
                } else {
                    // The email body keeps the text as typed.
                    sendEmail(editTextContent.toString())
                }
            }
        }

        binding.backLanguageImagebutton.setOnClickListener {
            finish()
        }
    }

    private fun sendEmail(body: String) {
        val intent = Intent(Intent.ACTION_SENDTO)
        // A bare "mailto:" URI limits handlers to email apps; the recipient comes from EXTRA_EMAIL.
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@company.example"))
        intent.putExtra(Intent.EXTRA_SUBJECT, "11000 Quotes (Google Play) : Language is not avaliable")
        intent.putExtra(Intent.EXTRA_TEXT, body)
        startActivity(intent)
    }

    override fun attachBaseContext(ctx: Context) {
        val lang = ctx.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("languagetoload", "en").toString()
        super.attachBaseContext(Utils.changeLang(ctx, lang))
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // Keeps the locale set in attachBaseContext.
        super.applyOverrideConfiguration(baseContext.resources.configuration)
    }
}
