/*
 * Handles taps on the quote card and gates them by fragment.tutorialValue. Outside 0..3 every
 * gesture works, while steps 0, 1 and 2 accept only, in turn, a single tap that shows the options,
 * a single tap that hides them, and a double tap. A double tap steps the background style
 * backwards through Constants.quoteOfTheDayImgText and redraws the quote. Each accepted gesture
 * calls fragment.tutorial with the next step.
 */
package com.cyvonix.quotes.fragments

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.cyvonix.quotes.Constants
import com.cyvonix.quotes.OnSwipeTouchListener
import com.cyvonix.quotes.model.BgTxtQOTDItems
import kotlin.jvm.internal.Ref

/**
 * bgIndex and bgTxtQOTDItems are mutable holders shared with the creator, so index and style
 * changes here are visible outside.
 */
class HomeSwipeTouchListener(private val fragment: HomeFragment, private val bgIndex: Ref.IntRef, private val bgTxtQOTDItems: Ref.ObjectRef<BgTxtQOTDItems>, private val textSize: Float, activity: FragmentActivity?) : OnSwipeTouchListener(activity) {
    override fun onDoubleTap(v: View) {
        // While the tutorial runs (steps 0..3), only the matching step is accepted
        if (fragment.tutorialValue < 0 || fragment.tutorialValue >= 4 || fragment.tutorialValue == 2) {
            fragment.tutorial(3)
            // Wraps backwards: with 5 styles, index 0 becomes 4 and index 3 becomes 2.
            if (bgIndex.element == 0) bgIndex.element = Constants.quoteOfTheDayImgText.size - 1 else bgIndex.element = bgIndex.element - 1
            bgTxtQOTDItems.element = Constants.quoteOfTheDayImgText[bgIndex.element]
            // The index and style still change when the view is gone; only the redraw is skipped.
            if (fragment.binding != null && fragment.binding?.quotesItemview != null) fragment.setQuoteOfTheDay(
                fragment.binding?.quotesItemview?.quotesImageview!!, fragment.binding?.quotesItemview?.quotesTextview!!,
                textSize, bgTxtQOTDItems.element?.quoteImage!!, bgTxtQOTDItems.element?.quoteTextColor!!,
                bgTxtQOTDItems.element?.quotesFontStyle!!
            )
            super.onDoubleTap(v)
        }
    }

    override fun onSingleTap(v: View) {
        if (fragment.binding != null && fragment.binding?.quotesItemview != null && fragment.binding?.quotesItemview?.optionQuotesLinearlayout != null && fragment.binding?.quotesItemview?.optionQuotesLinearlayout?.visibility == View.VISIBLE) {
            if (fragment.tutorialValue < 0 || fragment.tutorialValue >= 4 || fragment.tutorialValue == 1) {
                fragment.binding?.quotesItemview?.optionQuotesLinearlayout?.visibility = View.INVISIBLE
                fragment.tutorial(2)
            }
        } else {
            // Also reached when the options layout is null; the visibility writes then do nothing,
            // but tutorial(1) still runs.
            if (fragment.tutorialValue < 0 || fragment.tutorialValue >= 4 || fragment.tutorialValue == 0) {
                fragment.binding?.quotesItemview?.optionQuotesLinearlayout?.visibility = View.VISIBLE
                fragment.tutorial(1)
            }
        }
    }
}
