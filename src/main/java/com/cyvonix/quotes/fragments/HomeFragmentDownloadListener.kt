/*
 * Saves the quote card as a download once the button animation ends, passing the quote id, the
 * card layout and the stored "ctaCount" (0 if unset) to Constants.downloadQuotes.
 */
package com.cyvonix.quotes.fragments

import android.view.animation.Animation
import com.cyvonix.quotes.Constants
import com.cyvonix.quotes.model.QOTDItems

class HomeFragmentDownloadListener(private val fragment: HomeFragment, private val qotd: QOTDItems) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {
        // Does nothing if the view was destroyed before the animation finished.
        fragment.binding?.quotesItemview?.quotesConstraintLayout?.let {
            Constants.downloadQuotes(
                fragment.requireActivity(),
                qotd.quoteID.toString(),
                it,
                fragment.sharedPreferences.getInt("ctaCount", 0)
            )
        }
    }
}
