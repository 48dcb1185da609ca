/*
 * Shows a swipeable ViewPager2 of collection quotes, loaded either from the user's favorites or
 * from one subcategory in the bundled database. onCreate opens the DatabaseHelper and the "MyPref"
 * preferences. onCreateView then fills the shared quotes list, hands it to CollectionQuotesAdapter
 * and stores the shown quote in the companion quotesItems. It also wires copy, share, save and
 * favorite buttons that act on that quote and bump the "ctaCount" preference. A page-change
 * callback keeps quotesItems, the analytics suffix paramname, the action row and the favorite icon
 * in step with the visible page; onDestroyView unregisters it and restores the activity's bottom
 * navigation.
 */
package com.cyvonix.quotes.fragments

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.viewpager2.widget.ViewPager2
import com.cyvonix.quotes.Constants
import com.cyvonix.quotes.DatabaseHelper
import com.cyvonix.quotes.MainActivity
import com.cyvonix.quotes.MyApplication
import com.cyvonix.quotes.R
import com.cyvonix.quotes.ads.InterstitialFullScreenAd
import com.cyvonix.quotes.adapters.CollectionQuotesAdapter
import com.cyvonix.quotes.databinding.FragmentCollectionQuotesBinding
import com.cyvonix.quotes.model.CollectionQuotesItems
import java.io.File
import java.util.Calendar

class CollectionQuoteFragment : Fragment() {
    companion object {
        /**
         * Holds the quote on the visible page and is read by every action listener; it lives in
         * the companion, so it is shared across instances. Reading it before the first assignment
         * throws UninitializedPropertyAccessException, for example with an empty favorites list.
         */
        lateinit var quotesItems: CollectionQuotesItems
    }
    private lateinit var helper: DatabaseHelper
    private var _binding: FragmentCollectionQuotesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws if used outside that
     * window.
     */
    private val binding get() = _binding!!
    private lateinit var quotesAdapter: CollectionQuotesAdapter
    /**
     * Backing list for the adapter, indexed directly by page position in onPageSelected, so list
     * index and pager position must stay equal.
     */
    private val quotes = ArrayList<CollectionQuotesItems>()
    private lateinit var onPageChangeCallback: ViewPager2.OnPageChangeCallback
    lateinit var editor: SharedPreferences.Editor
    lateinit var sharedPreferences: SharedPreferences

    private var section: String? = null
    /**
     * Suffix "1", "2" or "3" appended to the Flurry event names; it stays empty until
     * onPageSelected first runs.
     */
    private var paramname=""
    /**
     * Computed once when the fragment is constructed, not on each view creation.
     */
    private val currentYear = Calendar.getInstance().get(Calendar.YEAR).toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        helper = DatabaseHelper(requireActivity(),getString(R.string.databasefilename))
        // "MyPref" holds the "first" flag for the one-time popup and the running "ctaCount" used
        // by all four action buttons.
        sharedPreferences=requireContext().getSharedPreferences("MyPref",MODE_PRIVATE)
        editor=sharedPreferences.edit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentCollectionQuotesBinding.inflate(inflater, container, false)
        val root: RelativeLayout = binding.root
        var subcategory: String? = arguments?.getString("subcategory")
        section = arguments?.getString("section")
        Log.e("categoryselected",subcategory.toString())

// Map the current year's title back to the stored 2024 title
        if (subcategory == "67 Best Inspirational Quotes and Positive Sayings for $currentYear") {
            subcategory = subcategory.replace(currentYear, "2024")
        }

        binding.backImagebutton1.visibility=View.VISIBLE
        binding.quotesHeadingTextview1.visibility=View.VISIBLE
        // The flag defaults to true, and scrollPopup writes false, so the popup appears on the
        // first open only.
        if(sharedPreferences.getBoolean("first",true)){
            scrollPopup()
        }
        binding.backImagebutton1.setOnClickListener {
            val anim: Animation =
                AnimationUtils.loadAnimation(requireContext(), R.anim.backbutton)
            it.startAnimation(anim)

            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                // Navigation waits for the animation to end so the press animation is visible. An
                // interstitial is shown first only when Constants.loadData returns false.
                override fun onAnimationEnd(animation: Animation) {
                    if(!Constants.loadData(requireActivity())) {
                        InterstitialFullScreenAd.displayInterstitial(requireActivity())
                    }
                    Navigation.findNavController(root).popBackStack()

                }
            })
        }
        // Same back behaviour as the first back button: animate, optional interstitial, then pop
        // the back stack.
        binding.backImagebutton2.setOnClickListener {
            val anim: Animation =
                AnimationUtils.loadAnimation(requireContext(), R.anim.backbutton)
            it.startAnimation(anim)

            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    if(!Constants.loadData(requireActivity())) {
                        InterstitialFullScreenAd.displayInterstitial(requireActivity())
                    }
                    Navigation.findNavController(root).popBackStack()
                }
            })
        }

        // The "fav" section reads from favorites; any other section value reads the named
        // subcategory.
        if (section == "fav") {

            quotes.addAll(helper.getFavCollectionQuotes(requireContext()))
            // With no favorites, only the empty-state layout is shown. No adapter is attached and
            // quotesItems is not assigned here.
            if(quotes.size==0){
                binding.favlayout.visibility=View.VISIBLE
                binding.viewPagerLayout.visibility=View.GONE

            }else{
                binding.favlayout.visibility=View.GONE
                binding.viewPagerLayout.visibility=View.VISIBLE
                binding.quotesHeadingTextview1.text="Favorites: Collections"
                quotesAdapter =
                    CollectionQuotesAdapter(requireContext(), quotes)

                // The pager background starts as the first quote's image. In favorites it is then
                // changed per page in onPageSelected.
                binding.viewPager.setBackgroundResource(quotes[0].quoteImage)

                binding.viewPager.adapter = quotesAdapter
                quotesItems = quotes[0]
            }


        } else {
            binding.favlayout.visibility=View.GONE
            binding.viewPagerLayout.visibility=View.VISIBLE
            if (subcategory != null){
                // The lookup and background calls receive the current-year form of the title. When
                // currentYear is 2024, both replacements leave the string unchanged.
                if (subcategory == "67 Best Inspirational Quotes and Positive Sayings for 2024") {
                subcategory = subcategory.replace("2024", currentYear)
            }
                Constants.collectionBGImage(subcategory,requireContext())
                quotes.addAll(helper.getCollectionQuotes(subcategory))
                // quotes[0] needs the query to return at least one row; an empty result throws
                // IndexOutOfBoundsException.
                binding.viewPager.setBackgroundResource(quotes[0].quoteImage)
                Log.e("alexquotes",quotes[0].quoteImage.toString())
            }
            quotesAdapter = CollectionQuotesAdapter(requireContext(), quotes)
            binding.viewPager.adapter = quotesAdapter
            quotesItems = quotes[0]
            // The favorite icon is set from the first quote, because onPageSelected has not yet
            // run for it.
            if(quotesItems.favorite==1){
                binding.favimg.setImageResource(R.drawable.ic_favorite_black_36dp)
            }else{
                binding.favimg.setImageResource(R.drawable.ic_favorite_border_black_36dp)
            }
        }


        // Hides the activity's bottom navigation while this view exists; onDestroyView makes it
        // visible again.
        MainActivity.binding.navView.visibility = View.GONE
        // Outside favorites the action row starts hidden, matching the position-0 rule in
        // onPageSelected. In favorites it is shown from the start.
        if(section!="fav"){
            binding.lnrSave.visibility=View.GONE
            binding.lnrFav.visibility=View.GONE
            binding.lnrShare.visibility=View.GONE
            binding.lnrCopy.visibility=View.GONE
        }else{
            binding.lnrSave.visibility=View.VISIBLE
            binding.lnrFav.visibility=View.VISIBLE
            binding.lnrShare.visibility=View.VISIBLE
            binding.lnrCopy.visibility=View.VISIBLE
        }
        // Copies the quote, the share1 string and the store link joined with <br>. Html.fromHtml
        // turns the breaks into newlines before the text goes to the clipboard.
        binding.lnrCopy.setOnClickListener {
            val eventAnalytics = MyApplication.eventAnalytics
            eventAnalytics.trackEventForFirebase("Collections","copytext",quotesItems.quoteID.toString()+"_"+subcategory)
            MyApplication.eventAnalytics.trackEventForFlurry("Collections_Copy","copy$paramname",quotesItems.quoteID.toString()+"_"+subcategory)
            // commit() writes synchronously, so the modulo check below sees the new count. For
            // example, 3 becomes 4, 4 % 4 == 0 and the review dialog opens; counts 5, 6 and 7 skip
            // it.
            editor.putInt("ctaCount",sharedPreferences.getInt("ctaCount",0 )+1).commit()
                    val text =
                        Html.fromHtml(
                            quotesItems.quote+"<br>"+requireContext().resources.getString(
                                R.string.share1
                            )+"<br>"+"http://play.google.com/store/apps/details?id="+ "com.cyvonix.quotes"
                        )
                            .toString()
                    val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("label", text)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(
                        requireContext(),
                        requireContext().resources.getString(R.string.copied),
                        Toast.LENGTH_SHORT
                    ).show()
            if(sharedPreferences.getInt("ctaCount",0 )%4==0) {
                Constants.showReviewDialog(requireContext())

            }

        }
        binding.lnrShare.setOnClickListener {
            val eventAnalytics = MyApplication.eventAnalytics
            eventAnalytics.trackEventForFirebase("Collections","share",quotesItems.quoteID.toString()+"_"+quotesItems.subCategory)
            MyApplication.eventAnalytics.trackEventForFlurry("Collections_Share","share$paramname",quotesItems.quoteID.toString()+"_"+quotesItems.subCategory)

            // Reloads the preferences and editor, then increments ctaCount before the count is
            // passed to shareQuotes.
            sharedPreferences=requireContext().getSharedPreferences("MyPref",
                MODE_PRIVATE
            )
            editor=sharedPreferences.edit()
            editor.putInt("ctaCount",sharedPreferences.getInt("ctaCount",0 )+1).commit()

            // Constants.shareQuotes is given the pager view and the updated count, and its
            // returned File becomes the shared image.
            val file: File = Constants.shareQuotes(requireContext(),binding.viewPager,sharedPreferences.getInt("ctaCount",0 ))
            // The FileProvider authority is the package name plus ".provider". If the file lies
            // outside the provider's configured paths, getUriForFile throws
            // IllegalArgumentException and a plain path Uri is used instead.
            val imageUri: Uri = try {
                FileProvider.getUriForFile(requireContext(),
                    "com.cyvonix.quotes"+".provider",file)
            } catch (exception: IllegalArgumentException) {
                Uri.parse(file.absolutePath)
            }

            // ACTION_SEND carries the image stream plus a subject and text with the store link,
            // and is launched through a chooser titled by the sharevia string.
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "image/*"

            val shareBody = requireContext().getString(R.string.share1) +
                    "\nhttp://play.google.com/store/apps/details?id=" +
                    "com.cyvonix.quotes"
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, requireContext().getString(R.string.app_name))
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
            requireContext().startActivity(Intent.createChooser(sharingIntent, requireContext().getString(R.string.sharevia)))
        }

        binding.lnrSave.setOnClickListener {
            val eventAnalytics = MyApplication.eventAnalytics
            eventAnalytics.trackEventForFirebase("Collections","save",quotesItems.quoteID.toString()+"_"+quotesItems.subCategory)
            MyApplication.eventAnalytics.trackEventForFlurry("Collections_Save","save$paramname",quotesItems.quoteID.toString()+"_"+quotesItems.subCategory)
            sharedPreferences=requireContext().getSharedPreferences("MyPref",
                MODE_PRIVATE
            )
            editor=sharedPreferences.edit()
            editor.putInt("ctaCount",sharedPreferences.getInt("ctaCount",0 )+1).commit()

            // The count is read back after the commit, so the log and downloadQuotes both see the
            // incremented value.
            sharedPreferences=requireContext().getSharedPreferences("MyPref",
                MODE_PRIVATE
            )
            Log.e("this is cta",sharedPreferences.getInt("ctaCount",0 ).toString())
            // Passes the current quote's id as a string, the pager view and the updated count to
            // Constants.downloadQuotes.
            Constants.downloadQuotes(requireContext(),quotesItems.quoteID.toString(),binding.viewPager,sharedPreferences.getInt("ctaCount",0 ))

        }

        binding.lnrFav.setOnClickListener {
            val eventAnalytics = MyApplication.eventAnalytics
            eventAnalytics.trackEventForFirebase("Collections","fav",quotesItems.quoteID.toString()+"_"+subcategory)
            MyApplication.eventAnalytics.trackEventForFlurry("Collections_Fav","fav$paramname",quotesItems.quoteID.toString()+"_"+subcategory)
            sharedPreferences=requireContext().getSharedPreferences("MyPref",
                MODE_PRIVATE
            )
            editor=sharedPreferences.edit()
            editor.putInt("ctaCount",sharedPreferences.getInt("ctaCount",0 )+1).commit()

            // Toggles between 0 and 1 in the database and in the in-memory item, so the icon and
            // the next toggle agree without reloading. In favorites an unfavorited quote stays in
            // the list until the fragment is rebuilt.
            if(quotesItems.favorite==0){
                binding.favimg.setImageResource(R.drawable.ic_favorite_black_36dp)
                helper.updateCollectionQuotesFavorite(1,quotesItems.quoteID)
                quotesItems.favorite=1
            }else{
                binding.favimg.setImageResource(R.drawable.ic_favorite_border_black_36dp)
                helper.updateCollectionQuotesFavorite(0,quotesItems.quoteID)
                quotesItems.favorite=0
            }
            // Same every-fourth-action review prompt as copy, using the count just committed.
            if(sharedPreferences.getInt("ctaCount",0 )%4==0) {
                Constants.showReviewDialog(requireContext())

            }
        }




        // Keeps per-page state in sync, because the action listeners read quotesItems and
        // paramname rather than the pager position.
        onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Handle the page selected event
                println("Page selected: $position")
                // Assumes position is a valid index into quotes, which holds because the adapter
                // is built from the same list.
                quotesItems = quotes[position]

               // The quote id picks the bucket: id 250 gives "1", 750 gives "2" and 1200 gives
               // "3". Ids of 0 or below also fall into "1".
               if(quotesItems.quoteID <=500){

                    paramname="1"
                }else if(quotesItems.quoteID in 501..1000){

                   paramname="2"
                }else{

                   paramname="3"
                }


                // Outside favorites the first page never shows the action row; every later page,
                // and every page in favorites, shows it.
                if(position==0 && section !="fav"){
                    binding.lnrSave.visibility=View.GONE
                    binding.lnrFav.visibility=View.GONE
                    binding.lnrShare.visibility=View.GONE
                    binding.lnrCopy.visibility=View.GONE
                }else{
                    binding.lnrSave.visibility=View.VISIBLE
                    binding.lnrFav.visibility=View.VISIBLE
                    binding.lnrShare.visibility=View.VISIBLE
                    binding.lnrCopy.visibility=View.VISIBLE
                }

                if(quotesItems.favorite==1)
                {
                    binding.favimg.setImageResource(R.drawable.ic_favorite_black_36dp)
                }else{
                    binding.favimg.setImageResource(R.drawable.ic_favorite_border_black_36dp)
                }
                // In favorites each page switches the background to its own quote's image. In a
                // subcategory the background set at load stays.
                if(section == "fav"){
                    binding.viewPager.setBackgroundResource(quotesItems.quoteImage)
                }
            }

            // Only logs scroll progress; no state changes here.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Handle the page scrolled event
                println("Page scrolled: $position, Offset: $positionOffset, Pixels: $positionOffsetPixels")
            }

            // Logs the three ViewPager2 scroll states and does nothing else.
            override fun onPageScrollStateChanged(state: Int) {
                // Handle the page scroll state changed event
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> println("Scroll state changed: Idle")
                    ViewPager2.SCROLL_STATE_DRAGGING -> println("Scroll state changed: Dragging")
                    ViewPager2.SCROLL_STATE_SETTLING -> println("Scroll state changed: Settling")
                }
            }
        }
        // Registered after the adapter is attached, and held in a field so onDestroyView can
        // unregister the same instance.
        binding.viewPager.registerOnPageChangeCallback(onPageChangeCallback)

        return root
    }
    /**
     * Unregisters before super.onDestroyView, while binding still resolves, so the callback cannot
     * touch a destroyed view.
     */
    override fun onDestroyView() {
        // Clean up the callback registration
        binding.viewPager.unregisterOnPageChangeCallback(onPageChangeCallback)

        super.onDestroyView()
        MainActivity.binding.navView.visibility = View.VISIBLE

    }

    /**
     * Writes first=false before showing, so the popup is not repeated however it is dismissed.
     * Failures from requestWindowFeature are swallowed, and the dialog is shown either way.
     */
    fun scrollPopup(){

        this.editor.putBoolean("first", false).commit()
        val popup = Dialog(requireContext())
        try {
            popup.requestWindowFeature(Window.FEATURE_NO_TITLE)
        } catch (e: Exception) {
        }
        val view = View.inflate(context, R.layout.collection_scroll, null)
        popup.setContentView(view)
        val window: Window? = popup.getWindow()
        // A transparent window background lets the collection_scroll layout draw its own shape
        // without the default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The ok view only dismisses the dialog; the flag was already saved above.
        view.findViewById<LinearLayout>(R.id.ok).setOnClickListener{
            popup.dismiss()
        }

        popup.show()
    }

}
