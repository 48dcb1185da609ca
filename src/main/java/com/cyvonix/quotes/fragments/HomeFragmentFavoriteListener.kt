/*
 * Toggles the quote of the day's favorite flag after the button animation ends. It swaps the heart
 * icon, writes the flag through fragment.helper, updates qotd and stores the flag in preferences.
 * Analytics are logged only when a quote becomes a favorite.
 */
package com.cyvonix.quotes.fragments

import android.view.animation.Animation
import com.cyvonix.quotes.MainActivity
import com.cyvonix.quotes.MyApplication
import com.cyvonix.quotes.R
import com.cyvonix.quotes.model.QOTDItems
import java.util.Locale

class HomeFragmentFavoriteListener(private val qotd: QOTDItems, private val fragment: HomeFragment) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {
        // 0 means not a favorite; any other value is treated as a favorite and cleared to 0.
        if (qotd.favorite == 0) {
            fragment.binding?.quotesItemview?.quotesFavoriteImagebutton?.setImageResource(R.drawable.ic_favorite_black_36dp)
            fragment.helper.updateQuotesFavorite(1, qotd.quoteID)
            // The listener keeps this same object, so updating it makes the next tap toggle the
            // other way.
            qotd.favorite = 1
            if (MainActivity.trans==("en")) {
                MyApplication.eventAnalytics.trackEventForFlurry(
                    "Quote_Of_The_Day", "favorite",qotd.category + "_" + qotd.quoteID)
                MyApplication.eventAnalytics.trackEventForFirebase(
                    "Quote_Of_The_Day", "favorite",qotd.category + "_" + qotd.quoteID)
            }else{
                MyApplication.eventAnalytics.trackEventForFirebase(
                    "Quote_Of_The_Day_OtherLang", "favorite",  MainActivity.trans+"_" + qotd.category + "_" + qotd.quoteID)
            }
        } else {
            fragment.binding?.quotesItemview?.quotesFavoriteImagebutton?.setImageResource(R.drawable.ic_favorite_border_black_36dp)
            fragment.helper.updateQuotesFavorite(0, qotd.quoteID)
            qotd.favorite = 0
        }
        // The key uses the device locale, not MainActivity.trans; for English it is "favoriteen".
        fragment.editor.putInt("favorite" + Locale.getDefault().getLanguage(), qotd.favorite)
        fragment.editor.apply()
    }
}
