package com.cyvonix.quotes

import com.cyvonix.quotes.fragments.HomeFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainSmokeTest {
    @Test
    fun homeOpens() {
        returningUser()
        val main = startMain().get()
        assertTrue(main.shownFragment() is HomeFragment)
    }
}
