/*
 * Opens the remove-ads screen from Settings with no billing store to answer. It checks the
 * six-slide carousel and the empty price, and that buying ends with the check-internet toast and
 * no stored purchase.
 */
package com.cyvonix.quotes

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RemoveAdsTest {
    @Test
    fun carouselPriceAndAPurchaseThatEndsUnpaid() { // J76: no store answers here
        val intent = Intent(app, RemoveAdsActivity::class.java).putExtra("FromScreen", "setting_screen")
        val screen = Robolectric.buildActivity(RemoveAdsActivity::class.java, intent).setup().get()
        idle()
        val carousel = screen.findViewById<ViewPager2>(R.id.viewpager2)
        // Six slides, holding iap1 to iap6 in order.
        assertEquals(6, carousel.adapter!!.itemCount)
        fun slide(i: Int) = carousel.page(i).findViewById<TextView>(R.id.text).text.toString()
        assertEquals(screen.getString(R.string.iap1), slide(0))
        // Paging to the end and back checks that the first slide is rebound with its own text.
        carousel.setCurrentItem(5, false)
        idle()
        assertEquals(screen.getString(R.string.iap6), slide(5))
        carousel.setCurrentItem(0, false)
        idle()
        assertEquals(screen.getString(R.string.iap1), slide(0))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.progressBar).visibility)
        // No price arrives from a store, so the field stays empty.
        assertEquals("", screen.findViewById<TextView>(R.id.price).text.toString())
        tap(screen.findViewById(R.id.removeads_button))
        assertEquals(screen.getString(R.string.checkinternet), ShadowToast.getTextOfLatestToast())
        // The purchase flag lives in the preferences file named after the package, and it stays
        // false.
        assertFalse(app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).getBoolean("removeads", false))
    }
}
