/*
 * Drives the settings tab of MainActivity under Robolectric. Each test seeds a returning user,
 * starts MainActivity and taps the settings tab. It then taps one row and checks what follows: the
 * intent it started, the icon bottom sheet, a written preference, or the enabled state of launcher
 * components. The helper getters look up the shown fragment again on every call, so they follow
 * tab switches. A night-mode change makes AppCompat recreate every activity it tracks, so the
 * before and after hooks empty that registry by reflection, and the after hook puts the default
 * back to day mode.
 */
package com.cyvonix.quotes

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.cyvonix.quotes.fragments.CustomBottomSheetDialogFragment
import com.cyvonix.quotes.fragments.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Set by openSettings, so every test calls that before using view, row, started, sheet or
     * icon.
     */
    private lateinit var main: MainActivity
    /**
     * Read again on each access, so after a tab switch it gives the new fragment's view;
     * requireView throws if that fragment has no view yet.
     */
    private val view get() = main.shownFragment().requireView()
    private val pm get() = app.packageManager
    /**
     * The link both the rate row and the share row are expected to carry.
     */
    private val storeLink = "http://play.google.com/store/apps/details?id=com.cyvonix.quotes"

    /**
     * The preferences must be written before MainActivity starts, because it reads them while
     * starting; the tab tap comes last so the settings fragment is the one shown.
     */
    private fun openSettings() {
        returningUser()
        main = startMain().get()
        tab(R.id.settings_navigation)
    }

    private fun row(id: Int): View = view.findViewById(id)

    /**
     * Each call takes the oldest started intent off the queue and gives null when none is left, so
     * one call matches one tap.
     */
    private fun started() = shadowOf(main).nextStartedActivity

    /**
     * The cast throws when no fragment has that tag, so call this only after the icon row has been
     * tapped.
     */
    private fun sheet() = main.shownFragment().parentFragmentManager.findFragmentByTag("bottomSheet") as CustomBottomSheetDialogFragment

    /**
     * Gives null for a position that is not laid out, and the !! turns that into an exception.
     */
    private fun icon(i: Int) = sheet().requireView().findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * Gives COMPONENT_ENABLED_STATE_DEFAULT for a component whose state was never set at run time.
     */
    private fun state(name: String) = pm.getComponentEnabledSetting(ComponentName(app, "com.cyvonix.quotes.$name"))

    /** AppCompat holds every activity it has seen, earlier tests' ones too, and recreates them all on a night-mode change. */
    private fun forgetActivities() = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
        .apply { isAccessible = true }.let { (it.get(null) as MutableCollection<*>).clear() }

    @Before
    fun forgetEarlierTestsActivities() = forgetActivities()

    @After
    fun dayModeForLaterTests() {
        forgetActivities()
        // Without this, later tests would start in whatever night mode this one left behind.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    @Test
    fun darkModeRestartsThemedOnSettings() { // J64
        openSettings()
        // The toggle both stores the flag and finishes the activity, so the restart goes through a
        // new intent.
        tap(row(R.id.toggle))
        assertTrue(prefs().getBoolean("NIGHT_MODE", false))
        assertTrue(main.isFinishing)
        // Builds the activity the finishing one asked for, from its own intent, so any extras it
        // set survive the restart.
        val restarted = Robolectric.buildActivity(MainActivity::class.java, started()).setup().get()
        idle()
        assertTrue(restarted.shownFragment() is SettingsFragment)
        // Masking keeps only the night bits of uiMode; the check is that the restarted screen
        // comes up dark and still on settings.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, restarted.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }

    @Test
    fun consentRowShowsPrivacyFormOnlyWhenRequiredAndAdsOn() { // J65, J15
        // Written before the fragment builds its view, because the row's visibility is decided
        // when the view is built.
        prefs().edit().putBoolean("isConsentVisible", true).commit()
        openSettings()
        assertEquals(View.VISIBLE, row(R.id.setting_consent_button).visibility)
        val looper = shadowOf(Looper.getMainLooper())
        assertTrue(looper.isIdle)
        row(R.id.setting_consent_button).performClick()
        // An idle looper before the click and a busy one after it shows the click posted the
        // privacy-options work.
        assertFalse(looper.isIdle) // the privacy-options form is up until the stand-in dismisses it
        adsOff()
        // Leaving and re-entering the tab rebuilds the settings view, so the row is judged again
        // with ads off.
        tab(R.id.home_navigation)
        tab(R.id.settings_navigation)
        assertEquals(View.GONE, row(R.id.setting_consent_button).visibility)
        prefs().edit().putBoolean("isConsentVisible", false).commit()
        // Clearing that file removes the removeads flag and turns ads back on; the row stays gone
        // because the consent flag is now false, so the row needs both conditions.
        app.getSharedPreferences(app.packageName, 0).edit().clear().commit()
        tab(R.id.home_navigation)
        tab(R.id.settings_navigation)
        assertEquals(View.GONE, row(R.id.setting_consent_button).visibility)
    }

    @Test
    fun removeAdsRowOpensPurchaseScreen() { // J66
        openSettings()
        tap(row(R.id.setting_removeads_button))
        val screen = started()
        assertEquals(RemoveAdsActivity::class.java.name, screen.component!!.className)
        // The extra tells the purchase screen which screen opened it.
        assertEquals("setting_screen", screen.getStringExtra("FromScreen"))
    }

    @Test
    fun iconRowOpensSheetOfTenIcons() { // J67
        openSettings()
        tap(row(R.id.setting_changeappicon_button))
        assertTrue(sheet().dialog!!.isShowing)
        // The sheet offers exactly ten icons, one for each launcher alias counted in the last
        // test.
        assertEquals(10, sheet().requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    @Test
    fun languageRowOpensChooseLanguage() { // J68
        openSettings()
        tap(row(R.id.setting_language_button))
        val screen = started()
        assertEquals(ChooseLanguage::class.java.name, screen.component!!.className)
        assertTrue(screen.getBooleanExtra("fromsettingfragment", false))
    }

    @Test
    fun linksOpenStoreShareDeveloperPageAndPrivacyPolicy() { // J69
        openSettings()
        tap(row(R.id.setting_rateus_button))
        assertEquals(storeLink, started().dataString)
        tap(row(R.id.setting_share_button))
        // Share starts a chooser, and the send intent it wraps sits in EXTRA_INTENT.
        val send = started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("text/plain", send.type)
        assertEquals(storeLink, send.getStringExtra(Intent.EXTRA_TEXT))
        tap(row(R.id.setting_moreapps_button))
        assertTrue(started().dataString!!.startsWith("https://play.google.com/store/apps/dev?id="))
        tap(row(R.id.setting_privacypolicy_button))
        val page = started()
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertTrue(page.dataString!!.endsWith("/privacy/"))
    }

    @Test
    fun privacyPolicyWithNoBrowserDoesNothing() { // J69 guard
        // With this set, starting an activity that nothing resolves throws; no browser is
        // registered, so the test passes only if the tap is guarded and nothing is started.
        shadowOf(app as Application).checkActivities(true)
        openSettings()
        tap(row(R.id.setting_privacypolicy_button))
        assertNull(started())
        assertTrue(main.shownFragment() is SettingsFragment)
    }

    @Test
    fun pickedIconBecomesTheLauncherEntryAndIsRemembered() { // J70
        openSettings()
        tap(row(R.id.setting_changeappicon_button))
        // Before any pick, position 0 carries the check mark.
        assertEquals(View.VISIBLE, icon(0).findViewById<View>(R.id.checkImageView).visibility)
        // The icon at adapter position i enables alias i+1: position 3 gives MainActivityAlias4,
        // and SplashActivity is disabled so only one launcher entry remains.
        tap(icon(3))
        assertEquals("Icon Changed", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, icon(3).findViewById<View>(R.id.checkImageView).visibility)
        assertEquals(View.INVISIBLE, icon(0).findViewById<View>(R.id.checkImageView).visibility)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("MainActivityAlias4"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("SplashActivity"))
        tap(icon(5))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("MainActivityAlias6"))
        // A second pick disables the alias of the earlier pick: position 5 enables
        // MainActivityAlias6 and MainActivityAlias4 goes off.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("MainActivityAlias4"))
        sheet().dismiss()
        idle()
        tap(row(R.id.setting_changeappicon_button))
        // Reopening the sheet shows position 5 checked, so the pick is stored and read back rather
        // than held only in the dismissed sheet.
        assertEquals(View.VISIBLE, icon(5).findViewById<View>(R.id.checkImageView).visibility)
        assertEquals(View.INVISIBLE, icon(3).findViewById<View>(R.id.checkImageView).visibility)
    }

    @Test
    fun tenLauncherAliasesDisabledAtFirstOpenTheSplash() { // J82
        // MATCH_DISABLED_COMPONENTS is needed because the aliases start disabled; a non-null
        // targetActivity is what marks an entry as an alias.
        val aliases = pm.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES or PackageManager.MATCH_DISABLED_COMPONENTS)
            .activities!!.filter { it.targetActivity != null }
        assertEquals((1..10).map { "com.cyvonix.quotes.MainActivityAlias$it" }, aliases.map { it.name })
        assertTrue(aliases.all { !it.enabled && it.targetActivity == SplashActivity2::class.java.name })
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // At first only SplashActivity answers the launcher query.
        assertEquals(listOf(SplashActivity::class.java.name), pm.queryIntentActivities(launcher, 0).map { it.activityInfo.name })
        // This switches components the same way the icon picker does, after which exactly one
        // entry answers, the alias pointing at SplashActivity2.
        pm.setComponentEnabledSetting(ComponentName(app, SplashActivity::class.java), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0)
        pm.setComponentEnabledSetting(ComponentName(app, "com.cyvonix.quotes.MainActivityAlias7"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0)
        val entry = pm.queryIntentActivities(launcher, 0).single().activityInfo
        assertEquals("com.cyvonix.quotes.MainActivityAlias7", entry.name)
        assertEquals(SplashActivity2::class.java.name, entry.targetActivity)
    }
}
