/*
 * Shares the quote card as an image once the share animation ends. Constants.shareQuotes renders
 * the card to a file, and FileProvider turns that file into a content URI under the app's
 * authority. A chooser then opens with that image, the app name as subject, and a share line plus
 * the store link as text.
 */
package com.cyvonix.quotes.fragments

import android.content.Intent
import android.view.animation.Animation
import androidx.core.content.FileProvider
import com.cyvonix.quotes.Constants
import com.cyvonix.quotes.R

class HomeFragmentShareListener(private val fragment: HomeFragment) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {
        // file stays null when the binding or the card layout is gone, and the chooser then opens
        // without an image.
        val file = if (fragment.binding != null && fragment.binding?.quotesItemview != null && fragment.binding?.quotesItemview?.quotesConstraintLayout != null) Constants.shareQuotes(
            fragment.requireActivity(),
            fragment.binding?.quotesItemview?.quotesConstraintLayout!!,
            fragment.sharedPreferences.getInt("ctaCount", 0)
        ) else null
        val bmpUri = if (file != null) FileProvider.getUriForFile( fragment.requireActivity(),  "com.cyvonix.quotes.provider", file) else null
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/*"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.app_name))
        shareIntent.putExtra(Intent.EXTRA_TEXT,
        fragment.getString(R.string.share1) + "\n" + "http://play.google.com/store/apps/details?id=com.cyvonix.quotes")
        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri)
        fragment.requireActivity().startActivity(Intent.createChooser(shareIntent, fragment.getString(R.string.sharevia)))
    }
}
