/*
 * Shows the in-app language list and lets the user ask by email for a language the app lacks. The
 * fragment's context is localized on attach from the saved language code. The view sets up the
 * list, the request form and a scaled back button. Both the system back action and the back button
 * pop the navigation back stack, after possibly showing an interstitial ad. The back-button path
 * waits for its press animation to finish before it navigates.
 */
package com.cyvonix.quotes.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.cyvonix.quotes.Constants
import com.cyvonix.quotes.MainActivity
import com.cyvonix.quotes.R
import com.cyvonix.quotes.Utils
import com.cyvonix.quotes.adapters.LanguageAdapter
import com.cyvonix.quotes.ads.InterstitialFullScreenAd
import com.cyvonix.quotes.databinding.FragmentLanguageBinding

@Suppress("DEPRECATION")
class LanguageFragment : Fragment() {
    override fun onAttach(ctx: Context) {
        // Wraps the host context with the language code saved under "languagetoload" in the
        // "MyPref" file, defaulting to "en", so super.onAttach receives the wrapped context and
        // this fragment's resources follow that language.
        val context = Utils.changeLang(ctx, ctx.applicationContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("languagetoload", "en").toString())
        super.onAttach(context)
    }

private var _binding: FragmentLanguageBinding?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This enabled callback takes over system back. When Constants.loadData returns false, an
        // interstitial is shown first, then the back stack is popped; any exception from popping
        // is caught and ignored.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!Constants.loadData(requireActivity()))
                    InterstitialFullScreenAd.displayInterstitial(requireActivity())
                try {
                    findNavController().popBackStack()
                } catch (e: Exception) {
                }
            }
        }
        // Passing the fragment as lifecycle owner ties the callback to this fragment's lifecycle
        // instead of the activity's.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    private var feedbacklanguage: EditText? = null

    private var sendbtn: Button? = null

    private val binding get() = _binding!!
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLanguageBinding.inflate(inflater, container, false)
        val view = binding.root

        binding.sendbtn.setOnClickListener{
          val editTextContent = binding.laguagenotfoundtext.text
            // Blank or whitespace-only input only shows a prompt and sends nothing.
            if(editTextContent.trim().toString()=="")
            {
                Toast.makeText(context,"Enter Language",Toast.LENGTH_SHORT).show()
            }else {
                val appLanguages= listOf("English","French","German","Greek","Malay","Spanish","Portuguese","Russian","Italian","Vietnamese","Turkish","english","french","german","greek","malay","spanish","portuguese","russian","italian","vietnamese","turkish")
                // The comparison uses trimmed, lowercased text, so an entry like "FRENCH " counts
                // as an existing language and no email is sent.
                val enteredLanguage = editTextContent.trim().toString().lowercase()
                if (enteredLanguage in  appLanguages)
                {
                    Toast.makeText(context,"Already Exists",Toast.LENGTH_SHORT).show()
                } else {
                    // The body is the text exactly as typed, without trimming.
                    sendEmail(editTextContent.toString())
                }
            }
        }



        binding.recyclerviewLanguage.layoutManager = LinearLayoutManager(requireActivity())
        // Each row comes from the list returned by Constants.getLanguagesInApp(), with the
        // activity handed to the adapter.
        binding.recyclerviewLanguage.adapter = LanguageAdapter(Constants.getLanguagesInApp(),requireActivity())
        val dividerItemDecoration = DividerItemDecoration(
            requireActivity(),
            DividerItemDecoration.VERTICAL
        )
        // The custom divider is applied only when the drawable resolves to non-null; otherwise the
        // decoration keeps its default divider.
        ContextCompat.getDrawable(requireActivity(), R.drawable.divider)?.let {
            dividerItemDecoration.setDrawable(
                it
            )
        }
        binding.recyclerviewLanguage.addItemDecoration(dividerItemDecoration)

        // Below code implement on basis of device display size
         val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // The back button becomes a square of 7% of screen width, truncated to whole pixels: a
        // 1080-pixel-wide display gives 75 pixels per side.
        val sizeToSet = (0.07 * width).toInt()
        binding.backLanguageImagebutton.layoutParams.height = sizeToSet
        binding.backLanguageImagebutton.layoutParams.width = sizeToSet



        binding.backLanguageImagebutton.setOnClickListener {
            val anim = AnimationUtils.loadAnimation(requireContext(),R.anim.backbutton)
            it.startAnimation(anim)
            // Navigation runs in onAnimationEnd, so the press animation plays fully before the ad
            // check and the pop.
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    if (!Constants.loadData(requireActivity()))
                        InterstitialFullScreenAd.displayInterstitial(requireActivity())
                    // Uses the root view captured in onCreateView to find the navigation
                    // controller.
                    Navigation.findNavController(view).popBackStack()
                }
            })
            }

        MainActivity.loadBannerAds(requireActivity())
        return view
    }

    /**
     * Uses ACTION_SENDTO with a "mailto:" URI so only apps that handle mailto links are offered,
     * pre-filled with the support recipient, a fixed subject and the given text as body.
     */
    private fun sendEmail(body:String) {
        val email ="support@company.example"
        val subject = "11000 Quotes (Google Play) : Language is not avaliable"
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, body)
        startActivity(intent)
    }

}
