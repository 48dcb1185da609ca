/*
 * Builds the settings screen, where each button records analytics events and then launches another
 * screen, a store page, a share sheet or a web page, or changes a stored preference. Most state
 * lives in the "MyPref" preferences file, read through sharedPreferences and written through
 * editor, and both are set up in onCreateView before any listener can run. Toggling night mode
 * writes the flag and restarts MainActivity. The consent button and the app icon button are shown
 * only under stored conditions. The view binding is valid from onCreateView until onDestroyView.
 */
package com.cyvonix.quotes.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.cyvonix.quotes.ChooseLanguage
import com.cyvonix.quotes.MainActivity
import com.cyvonix.quotes.MyApplication
import com.cyvonix.quotes.R
import com.cyvonix.quotes.RemoveAdsActivity
import com.cyvonix.quotes.Utils
import com.cyvonix.quotes.databinding.FragmentSettingsBinding
import com.cyvonix.quotes.ump.GoogleMobileAdsConsentManager
import com.cyvonix.quotes.ump.showprivacyform

class SettingsFragment : Fragment() {
    /**
     * Obtained from GoogleMobileAdsConsentManager.getInstance and passed to showprivacyform when
     * the consent button is tapped.
     */
    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager
    private lateinit var shared: SharedPreferences


    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor
    private lateinit var edit: SharedPreferences.Editor

    private  var _binding: FragmentSettingsBinding? = null

    /**
     * Non-null accessor for _binding; it throws if used outside the span from onCreateView to
     * onDestroyView.
     */
    private  val binding get() =  _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsBinding.inflate(inflater,container,false)
        val view = binding.root

        sharedPreferences = requireActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()

        shared = requireActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        edit = shared.edit()

        googleMobileAdsConsentManager =
            GoogleMobileAdsConsentManager.getInstance(requireContext())

        // Runs before the toggle listener is attached, so setting isChecked from the stored flag
        // here does not fire the listener and flip the theme.
        setDarkLightThemeText()
         val buttonConsent = binding.settingConsentButton
        // The consent button is visible only when "isConsentVisible" is true and loadData returns
        // false; every other combination hides it.
        if (this.sharedPreferences.getBoolean("isConsentVisible", false)) {
            if (!loadData(requireContext()))
                buttonConsent.visibility=View.VISIBLE
            else
                buttonConsent.visibility=View.GONE
        }
        else
            buttonConsent.visibility=View.GONE
          // The listener ignores the new checked state and instead inverts the stored NIGHT_MODE
          // flag, then reads it back: a stored false becomes true and yields "darktheme" for the
          // analytics events.
          binding.toggle.setOnCheckedChangeListener { _, _ ->
              editor.putBoolean("NIGHT_MODE", !sharedPreferences.getBoolean("NIGHT_MODE", false)).apply()
              val thememode:String = if (sharedPreferences.getBoolean("NIGHT_MODE", false)) {
                  "darktheme"
              }
              else {
                  "lighttheme"
              }
              // commit writes both change markers synchronously, before the new MainActivity is
              // started and this activity is finished.
              editor.putBoolean("ChangedThemeMode",true).commit()
              editor.putBoolean("ChangedThemeMode2",true).commit()
              MyApplication.eventAnalytics.trackEventForFlurry("Settings", "darkmode",thememode)
              MyApplication.eventAnalytics.trackEventForFirebase("Settings", "darkmode",thememode)
              //recreate activity
                  startActivity(Intent(requireActivity(), MainActivity::class.java))
              // Starting a fresh MainActivity and finishing this one rebuilds the screen after the
              // theme flag changes.
              requireActivity().finish()
          }
        buttonConsent.setOnClickListener {
            // The privacy form is offered only while loadData returns false.
            if (!loadData(requireContext()))
                showprivacyform(requireActivity(), googleMobileAdsConsentManager)
        }
        binding.settingRemoveadsButton.setOnClickListener {
            MyApplication.eventAnalytics.trackEventForFlurry("Settings", "remove_ads","setting_screen")
            MyApplication.eventAnalytics.trackEventForFirebase("Settings", "remove_ads","setting_screen")
            val intent = Intent(activity, RemoveAdsActivity::class.java)
            // The extra carries "setting_screen", the same label sent in the analytics events
            // above.
            intent.putExtra("FromScreen", "setting_screen")
            startActivity(intent)

        }

        // The app icon option is hidden whenever the saved language is anything other than "en"; a
        // missing value counts as "en".
        if(sharedPreferences.getString("languagetoload", "en") != "en")
        {
            binding.settingChangeappiconButton.visibility=View.GONE
        }



        binding.settingChangeappiconButton.setOnClickListener {
            MyApplication.eventAnalytics.trackEventForFlurry("Settings", "AppIcon","AppIconbtnClicked")
            MyApplication.eventAnalytics.trackEventForFirebase("Settings", "AppIcon","AppIconbtnClicked")
                 editor.putBoolean("clicked_setting_firsttime",false).apply()
                val customBottomSheetDialogFragment: CustomBottomSheetDialogFragment = CustomBottomSheetDialogFragment.newInstance()
                // The bottom sheet receives its title through the arguments bundle, which is set
                // before show() is called.
                customBottomSheetDialogFragment.arguments = Bundle().apply {
                    putString("title", "Select Icon")
                }
                customBottomSheetDialogFragment.show(parentFragmentManager,"bottomSheet")

        }
        binding.settingLanguageButton.setOnClickListener {
            val intent = Intent(activity, ChooseLanguage::class.java)
            intent.putExtra("fromsettingfragment",true)
            startActivity(intent)
        }
        binding.settingRateusButton.setOnClickListener {
            MyApplication.eventAnalytics.trackEventForFlurry("Settings", "rate_us","setting_rate_us")
            MyApplication.eventAnalytics.trackEventForFirebase("Settings", "rate_us","setting_rate_us")
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.cyvonix.quotes")))
        }
        binding.settingShareButton.setOnClickListener {
            MyApplication.eventAnalytics.trackEventForFlurry("Settings", "share","share_click")
            MyApplication.eventAnalytics.trackEventForFirebase("Settings", "share","share_click")
            // Shares the store link as plain text with the app name as subject, through a chooser
            // titled from R.string.sharevia.
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            val shareMessage = "http://play.google.com/store/apps/details?id=com.cyvonix.quotes"
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
            startActivity(Intent.createChooser(shareIntent, getString(R.string.sharevia)))
        }
        binding.settingMoreappsButton.setOnClickListener {
            MyApplication.eventAnalytics.trackEventForFlurry("Settings", "moreapps","moreapps_click")
            MyApplication.eventAnalytics.trackEventForFirebase("Settings", "moreapps","moreapps_click")
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")))

        }
        binding.settingPrivacypolicyButton.setOnClickListener {
            MyApplication.eventAnalytics.trackEventForFlurry("Settings", "privacy_policy","privacy_click")
            MyApplication.eventAnalytics.trackEventForFirebase("Settings", "privacy_policy","privacy_click")
            // If no app can open the link, the ActivityNotFoundException is printed and the tap
            // has no other effect.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company.example/privacy/")))
            } catch (ex: ActivityNotFoundException) {
                ex.printStackTrace()
            }
        }

        MainActivity.loadBannerAds(requireActivity())
        return view
    }

    private fun setDarkLightThemeText() {
        binding.toggle.isChecked = sharedPreferences.getBoolean("NIGHT_MODE", false)
    }

    override fun onDestroyView() {
        // Clearing the binding lets the destroyed view hierarchy be released; binding must not be
        // used after this point.
        _binding = null
        super.onDestroyView()
    }

    override fun onAttach(ctx: Context)  {
        // Localizes the fragment's context from the saved "languagetoload" code, defaulting to
        // "en", before attaching.
        val langContext = Utils.changeLang(ctx, ctx.applicationContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("languagetoload", "en").toString())
        super.onAttach(langContext)
    }

    /**
     * Returns the "removeads" flag from the preferences file named after the package, or false
     * when the flag was never written.
     */
    fun loadData(c: Context): Boolean {
        val sharedPreference : SharedPreferences = c.getSharedPreferences(c.packageName,
            Context.MODE_PRIVATE
        )
        return sharedPreference.getBoolean("removeads", false)

    }
}
