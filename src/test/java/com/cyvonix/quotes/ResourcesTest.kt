/*
 * Checks that layouts and the navigation graph resolve against the app's resources without
 * starting any app screen. Every view binding is inflated through an inflater wrapped in AppTheme.
 * Layouts inflated by id are checked for the views looked up in them, and pager pages must be full
 * size. The bottom menu and the navigation graph must agree on destinations, fragment classes and
 * actions. Both tests share one lazily created bare AppCompatActivity.
 */
package com.cyvonix.quotes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import com.cyvonix.quotes.databinding.*
import com.cyvonix.quotes.fragments.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import kotlin.reflect.KClass

/** Every layout the code inflates, and the navigation graph, resolve against res/. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    /**
     * Only create() is run, since the activity serves as a context and a fragment manager rather
     * than an app screen.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).create().get() }
    /**
     * Wrapping the activity in AppTheme lets theme attributes used by the layouts resolve.
     */
    private val inflater by lazy { LayoutInflater.from(ContextThemeWrapper(activity, R.style.AppTheme)) }

    /**
     * findViewById returns null for a missing id, and isInstance(null) is false, so a missing view
     * fails as well.
     */
    private fun View.holds(id: Int, type: KClass<*>) = assertTrue(type.isInstance(findViewById<View>(id)))

    @Test
    fun everyLayoutInflates() {
        // A binding's inflate throws on a missing layout, resource or bound view.
        listOf<(LayoutInflater) -> ViewBinding>(
            ActivityChooseLanguageBinding::inflate, ActivityLoadingBinding::inflate, ActivityMainBinding::inflate,
            ActivityRemoveAdsBinding::inflate, ActivitySplashBinding::inflate, AdUnifiedBinding::inflate,
            AdUnifiedPortraitBinding::inflate, CollectionScrollBinding::inflate, ConsentIagree1Binding::inflate,
            CustomdialogalertBinding::inflate, FragmentAuthorBinding::inflate, FragmentCategoryBinding::inflate,
            FragmentCollectionBinding::inflate, FragmentCollectionQuotes1Binding::inflate,
            FragmentCollectionQuotesBinding::inflate, FragmentCustomBottomSheetDialogBinding::inflate,
            FragmentExploreBinding::inflate, FragmentFavoriteBinding::inflate, FragmentHomeBinding::inflate,
            FragmentLanguageBinding::inflate, FragmentQuotesBinding::inflate, FragmentSettingsBinding::inflate,
            FullpageDialogBinding::inflate, HeaderItemviewBinding::inflate, IndexItemviewBinding::inflate,
            ItemAppIconChangeBinding::inflate, ItemRecyclerViewLayoutBinding::inflate, LanguageListItemsBinding::inflate,
            MoreappsUnit1Binding::inflate, MoreappsUnitBinding::inflate, PopularcategoryItemviewBinding::inflate,
            QuotesItemview1Binding::inflate, QuotesItemviewBinding::inflate, ReviewPopUpBinding::inflate,
            RewardLockDialogBinding::inflate, UnlockPopupBinding::inflate, UserPreferenceItemviewBinding::inflate
        ).forEach { it(inflater) }

        // The layouts the adapters inflate without a binding, with the views they look up.
        val parent = FrameLayout(inflater.context)
        // With attachToRoot false, the root gets layout params from the FrameLayout parent without
        // being added to it.
        fun item(layout: Int) = inflater.inflate(layout, parent, false)
        val alphabet = item(R.layout.alphabet_catitem)
        // The adapter expects the root to be a RelativeLayout with id rel.
        assertTrue(alphabet is RelativeLayout && alphabet.id == R.id.rel)
        alphabet.holds(R.id.text1, TextView::class)
        val carousel = item(R.layout.carousel_itemview)
        carousel.holds(R.id.img1, ImageView::class)
        carousel.holds(R.id.text, TextView::class)
        val collection = item(R.layout.collection_cat)
        collection.holds(R.id.userprefbg, ImageView::class)
        collection.holds(R.id.userpreftextview, TextView::class)
        val page = item(R.layout.collection_itemview_1)
        page.holds(R.id.quotes_textview, TextView::class)
        // The adapters set margins on these two.
        listOf(collection.findViewById<View>(R.id.userpreftextview), page.findViewById(R.id.quotes_textview))
            .forEach { assertTrue(it.layoutParams is ViewGroup.MarginLayoutParams) }

        // ViewPager2 refuses pages that do not fill it.
        listOf(page, carousel, QuotesItemview1Binding.inflate(inflater, parent, false).root,
            MoreappsUnit1Binding.inflate(inflater, parent, false).root, AdUnifiedPortraitBinding.inflate(inflater, parent, false).root)
            .forEach { assertEquals(ViewGroup.LayoutParams.MATCH_PARENT to ViewGroup.LayoutParams.MATCH_PARENT, it.layoutParams.width to it.layoutParams.height) }
    }

    @Test
    fun navigationGraphHoldsTheRoutesTheCodeUses() {
        // A fresh binding, read only for its menu.
        val menu = ActivityMainBinding.inflate(inflater).navView.menu
        // The bottom bar's items are the graph's top-level destinations.
        assertEquals(listOf(R.id.home_navigation, R.id.explore_navigation, R.id.collection_navigation, R.id.favorites_navigation,
            R.id.settings_navigation), (0 until menu.size()).map { menu.getItem(it).itemId })
        // The host is looked up in the activity's fragment manager, and only its navigation
        // inflater is used.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The graph is inflated straight from the resource, so these checks concern the XML rather
        // than any navigation state.
        val graph = host.navController.navInflater.inflate(R.navigation.new_nav_graph)
        // Home is the start destination, matching the first tab.
        assertEquals(R.id.home_navigation, graph.startDestinationId)
        // Each destination has to name the expected fragment class; a failed cast means the node
        // is not a fragment destination.
        mapOf(R.id.home_navigation to HomeFragment::class, R.id.explore_navigation to ExploreFragment::class,
            R.id.collection_navigation to CollectionFragment::class, R.id.favorites_navigation to FavoriteFragment::class,
            R.id.settings_navigation to SettingsFragment::class, R.id.navigation_quotes to QuotesFragment::class,
            R.id.navigation_collectionquotes to CollectionQuoteFragment::class
        ).forEach { (id, type) -> assertEquals(type.java.name, (graph.findNode(id) as FragmentNavigator.Destination).className) }
        // Each action, looked up on its source node, has to lead to the expected destination, and
        // !! fails when the node or action is absent.
        listOf(
            Triple(R.id.home_navigation, R.id.action_navigation_home_to_navigation_quotes, R.id.navigation_quotes),
            Triple(R.id.explore_navigation, R.id.action_navigation_explore_to_navigation_quotes, R.id.navigation_quotes),
            Triple(R.id.collection_navigation, R.id.action_navigation_collection_to_navigation_collectionquotes, R.id.navigation_collectionquotes),
            Triple(R.id.favorites_navigation, R.id.action_navigation_favorite_to_navigation_quotes, R.id.navigation_quotes),
            Triple(R.id.favorites_navigation, R.id.action_navigation_favorite_to_navigation_collectionquotes, R.id.navigation_collectionquotes)
        ).forEach { (from, action, to) -> assertEquals(to, graph.findNode(from)!!.getAction(action)!!.destinationId) }
    }
}
