/*
 * Copies the quote of the day to the clipboard once the copy button's animation ends. It logs an
 * analytics event, then joins the quote text with a share line and the store link. It parses that
 * as HTML, puts the result on the clipboard and shows a toast.
 */
package com.cyvonix.quotes.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Html
import android.view.animation.Animation
import android.widget.Toast
import com.cyvonix.quotes.MainActivity
import com.cyvonix.quotes.MyApplication
import com.cyvonix.quotes.R
import com.cyvonix.quotes.model.QOTDItems

class HomeFragmentCopyListener(private val qotd: QOTDItems, private val quoteText: String, private val fragment: HomeFragment) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {
        // This is an exact match. English logs to both trackers with "category_id", while any
        // other language logs only to Flurry with the language as a prefix. For example, trans
        // "fr", category "Love" and id 12 give "fr_Love_12".
        if (MainActivity.trans==("en")) {
            MyApplication.eventAnalytics.trackEventForFlurry("Quote_Of_The_Day", "copy", qotd.category + "_" + qotd.quoteID)
            MyApplication.eventAnalytics.trackEventForFirebase("Quote_Of_The_Day", "copy", qotd.category + "_" + qotd.quoteID)
        }else
            MyApplication.eventAnalytics.trackEventForFlurry("Quote_Of_The_Day_OtherLang", "copy", MainActivity.trans+"_" + qotd.category + "_" + qotd.quoteID)
        // The quote is joined with "<br>" and parsed as HTML, so those tags become line breaks.
        // Any markup inside quoteText is interpreted too.
        val shareBody = quoteText + "<br>" + fragment.resources.getString(R.string.share1) + "<br>" + "http://play.google.com/store/apps/details?id=com.cyvonix.quotes"
        val quotes = Html.fromHtml(shareBody)
        val clipboard = fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("label", quotes)
        // Throws if the clipboard service is unavailable, since the cast above allows null.
        clipboard!!.setPrimaryClip(clip)
        Toast.makeText(fragment.context, "Copied to Clipboard", Toast.LENGTH_SHORT).show()
    }
}
