/*
 * Feeds a RecyclerView whose rows are quote cards, native ads and cross-promotion cards, all kept
 * in one mixed list and told apart by their runtime type. getItemViewType classifies each entry,
 * onCreateViewHolder picks a portrait or landscape layout from the is_portrait preference, and
 * onBindViewHolder fills the matching holder. Quote rows read their data from a parallel quote
 * list and size their views from the width passed in. A lock overlay is shown or hidden from the
 * quote's lock flag, preference keys and the section. Button taps raise a shared ctaCount
 * preference, log analytics and play one animation, then save, share, favourite or copy the quote
 * when it ends; taps on the lock open a dialog offering a rewarded ad or the remove-ads screen.
 */
package com.cyvonix.quotes.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.cyvonix.quotes.Constants
import com.cyvonix.quotes.DatabaseHelper
import com.cyvonix.quotes.MainActivity
import com.cyvonix.quotes.MyApplication
import com.cyvonix.quotes.OnSwipeTouchListener
import com.cyvonix.quotes.R
import com.cyvonix.quotes.RemoveAdsActivity
import com.cyvonix.quotes.databinding.AdUnifiedBinding
import com.cyvonix.quotes.databinding.AdUnifiedPortraitBinding
import com.cyvonix.quotes.fragments.QuotesFragment
import com.cyvonix.quotes.model.BgTxtItems
import com.cyvonix.quotes.model.QuotesItems

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * mRecyclerViewItems decides the row count and each row's kind, while qItems supplies quote data
 * by the same position, so a quote row at position p reads qItems[p]. width is the pixel width
 * every size below is scaled from. When section is "null", unfavouriting a quote removes its row,
 * and textView shows the empty-list message once qItems runs out. context is cast to Activity for
 * the rewarded ads and the store link, so it must be an Activity.
 */
class QuotesAdapter(private val mRecyclerViewItems: MutableList<Any>, private val qItems: ArrayList<QuotesItems>, private val helper: DatabaseHelper, private val width: Int, private val context: Context, private val section: String, private val textView: TextView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This store holds is_portrait, ctaCount, and the qitem and quotesunlocked_ lock keys read
     * below.
     */
    var sharedPreferences: SharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    /**
     * Each click handler assigns this from the current preferences right before writing ctaCount,
     * so it is never read before being set.
     */
    private lateinit var editor: SharedPreferences.Editor

    /**
     * View type codes: 0 is the default for any entry that is neither a NativeAd nor a HashMap, 1
     * marks native ads and 2 marks cross-promotion cards.
     */
    private var itemViewType = 0
    private val nativeViewType = 1
    private val moreappsViewType = 2
    private var onTapPosition = -1

    /**
     * Classifies by runtime type alone. HashMap<*,*> is used because generic arguments are erased
     * at runtime, so any HashMap entry is treated as a cross-promotion card whatever its key and
     * value types are.
     */
    override fun getItemViewType(position: Int): Int {
        val recyclerViewItem = mRecyclerViewItems[position]
        if (recyclerViewItem is NativeAd) {
            return nativeViewType
        } else if (recyclerViewItem is HashMap<*,*>) {
            return moreappsViewType
        }
        return itemViewType
    }

    /**
     * Counts the mixed list, ads and cards included, not just qItems.
     */
    override fun getItemCount(): Int = mRecyclerViewItems.size

    /**
     * Looks its views up once when the holder is created. Only quotesCardView is nullable; every
     * other id must exist in the inflated layout or findViewById returns null and the non-null
     * property fails at construction.
     */
    open class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val quotesText: TextView = view.findViewById(R.id.quotes_textview)
        val quotesImage: ImageView = view.findViewById(R.id.quotes_imageview)
        val quotesCardView: CardView? = view.findViewById(R.id.quotes_cardview)
        val quotesConstraintLayout: ConstraintLayout = view.findViewById(R.id.quotes_constraintLayout)
        val lockLinearLayout: LinearLayout = view.findViewById(R.id.quoteslock_linearlayout)
        val quoteslock: ImageView = view.findViewById(R.id.quoteslock_imageview)
        val favorite: ImageView = view.findViewById(R.id.favimg)
        val copyText: ImageView = view.findViewById(R.id.copytxt)
        val download: ImageView = view.findViewById(R.id.saveimg)
        val share: ImageView = view.findViewById(R.id.shareimg)
    }

    /**
     * Holder for the landscape ad layout (AdUnifiedBinding), chosen when is_portrait is false.
     */
    class UnifiedNativeAdViewHolder(private val binding: AdUnifiedBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The asset views must be registered on the NativeAdView before populateNativeAdView runs,
         * because that method reaches them only through adView's view properties.
         */
        fun bind(ad: NativeAd) {
            Log.i("MyTag212", "AdBinded")
            binding.adView.mediaView = binding.adMedia
            binding.adView.headlineView = binding.adHeadline
            binding.adView.bodyView = binding.adBody
            binding.adView.callToActionView = binding.adCallToAction
            binding.adView.iconView = binding.adIcon
            binding.adView.priceView = binding.adPrice
            binding.adView.starRatingView = binding.adStars
            binding.adView.storeView = binding.adStore
            binding.adView.advertiserView = binding.adAdvertiser
            populateNativeAdView(ad, binding.adView)
        }

        /**
         * Headline, body and call to action are cast and filled without checks. Icon, price,
         * store, star rating and advertiser are filled only when the ad supplies them, and their
         * views are hidden otherwise. setNativeAd comes last so that every asset view is already
         * filled when the ad is attached.
         */
        private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
            // Set other ad assets.
            (adView.headlineView as TextView).text = nativeAd.headline
            (adView.bodyView as TextView).text = nativeAd.body
            (adView.callToActionView as Button).text = nativeAd.callToAction

            // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
            // check before trying to display them.
            val icon = nativeAd.icon
            // INVISIBLE rather than GONE keeps the view's space in the layout, so a missing
            // optional asset leaves a blank slot instead of reflowing the ad.
            if (icon == null) {
                if (adView.iconView != null) adView.iconView!!.visibility = View.INVISIBLE
            } else {
                (adView.iconView as ImageView).setImageDrawable(icon.drawable)
                if (adView.iconView != null) adView.iconView!!.visibility = View.VISIBLE
            }
            if (nativeAd.price == null) {
                if (adView.priceView != null) adView.priceView!!.visibility = View.INVISIBLE
            } else {
                if (adView.priceView != null) adView.priceView!!.visibility = View.VISIBLE
                (adView.priceView as TextView).text = nativeAd.price
            }
            if (nativeAd.store == null) {
                if (adView.storeView != null) adView.storeView!!.visibility = View.INVISIBLE
            } else {
                if (adView.storeView != null) adView.storeView!!.visibility = View.VISIBLE
                (adView.storeView as TextView).text = nativeAd.store
            }
            if (nativeAd.starRating == null) {
                if (adView.starRatingView != null) adView.starRatingView!!.visibility = View.INVISIBLE
            } else {
                // Reading starRating into a local lets Kotlin smart-cast it to non-null before
                // toFloat; the property itself can't be smart-cast.
                val starRating = nativeAd.starRating
                if (starRating != null) {
                    (adView.starRatingView as RatingBar).rating = starRating.toFloat()
                }
                if (adView.starRatingView != null) adView.starRatingView!!.visibility = View.VISIBLE
            }
            if (nativeAd.advertiser == null) {
                if (adView.advertiserView != null) adView.advertiserView!!.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = nativeAd.advertiser
                if (adView.advertiserView != null) adView.advertiserView!!.visibility = View.VISIBLE
            }

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            adView.setNativeAd(nativeAd)
        }
    }

    /**
     * is_portrait is read when the holder is created, so a holder keeps the layout that was
     * current at that time. Ads get a different holder class per orientation, cross-promotion
     * cards get a different layout with the same holder class, and quote rows always use
     * quotes_itemview_1.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == nativeViewType) {
            return if (sharedPreferences.getBoolean("is_portrait",false)) {
                val adUnifiedBinding =
                    AdUnifiedPortraitBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false)
                UnifiedNativeAdViewHolder1(adUnifiedBinding)
            } else {
                val adUnifiedBinding =
                    AdUnifiedBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false)
                UnifiedNativeAdViewHolder(adUnifiedBinding)
            }
        } else if (viewType == moreappsViewType) {
            return if (sharedPreferences.getBoolean("is_portrait",false)) {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.moreapps_unit_1, parent, false)
                MoreAppsViewHolder(view)
            } else {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.moreapps_unit, parent, false)
                MoreAppsViewHolder(view)
            }
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.quotes_itemview_1, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * Same binding steps as UnifiedNativeAdViewHolder, but for the portrait binding class
     * AdUnifiedPortraitBinding, which is why it needs a separate holder type.
     */
    class UnifiedNativeAdViewHolder1(private val binding: AdUnifiedPortraitBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(ad: NativeAd) {
            Log.i("MyTag212", "AdBinded")
            binding.adView.mediaView = binding.adMedia
            binding.adView.headlineView = binding.adHeadline
            binding.adView.bodyView = binding.adBody
            binding.adView.callToActionView = binding.adCallToAction
            binding.adView.iconView = binding.adIcon
            binding.adView.priceView = binding.adPrice
            binding.adView.starRatingView = binding.adStars
            binding.adView.storeView = binding.adStore
            binding.adView.advertiserView = binding.adAdvertiser
            populateNativeAdView(ad, binding.adView)
        }

        private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
            // Set other ad assets.
            (adView.headlineView as TextView).text = nativeAd.headline
            (adView.bodyView as TextView).text = nativeAd.body
            (adView.callToActionView as Button).text = nativeAd.callToAction

            // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
            // check before trying to display them.
            val icon = nativeAd.icon
            if (icon == null) {
                if (adView.iconView != null) adView.iconView!!.visibility = View.INVISIBLE
            } else {
                (adView.iconView as ImageView).setImageDrawable(icon.drawable)
                if (adView.iconView != null) adView.iconView!!.visibility = View.VISIBLE
            }
            if (nativeAd.price == null) {
                if (adView.priceView != null) adView.priceView!!.visibility = View.INVISIBLE
            } else {
                if (adView.priceView != null) adView.priceView!!.visibility = View.VISIBLE
                (adView.priceView as TextView).text = nativeAd.price
            }
            if (nativeAd.store == null) {
                if (adView.storeView != null) adView.storeView!!.visibility = View.INVISIBLE
            } else {
                if (adView.storeView != null) adView.storeView!!.visibility = View.VISIBLE
                (adView.storeView as TextView).text = nativeAd.store
            }
            if (nativeAd.starRating == null) {
                if (adView.starRatingView != null) adView.starRatingView!!.visibility = View.INVISIBLE
            } else {
                val starRating = nativeAd.starRating
                if (starRating != null) {
                    (adView.starRatingView as RatingBar).rating = starRating.toFloat()
                }
                if (adView.starRatingView != null) adView.starRatingView!!.visibility = View.VISIBLE
            }
            if (nativeAd.advertiser == null) {
                if (adView.advertiserView != null) adView.advertiserView!!.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = nativeAd.advertiser
                if (adView.advertiserView != null) adView.advertiserView!!.visibility = View.VISIBLE
            }

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            adView.setNativeAd(nativeAd)
        }
    }

     /**
      * Holds one cross-promotion card; the fields are filled from the entry's HashMap in
      * onBindViewHolder.
      */
     open class MoreAppsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var moreAppsIcon: ImageView = view.findViewById(R.id.moreAppsIcon)
        var moreAppsName: TextView = view.findViewById(R.id.moreAppsName)
        var moreAppsShortDesc: TextView = view.findViewById(R.id.moreAppsShortDesc)
        var moreAppsImage: ImageView = view.findViewById(R.id.moreappsImage)
        var  moreAppsBtn:Button = view.findViewById(R.id.moreappsBtn)
        var  moreAppsAdImg:ImageView = view.findViewById(R.id.moreAppsAdImg)
        var moreAppsFillColor:LinearLayout = view.findViewById(R.id.fillcolor_layout)
    }

    /**
     * The swipe listener below is attached with setOnTouchListener without a performClick
     * override, which this lint suppression covers.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the entry's type, not on the holder, so each branch casts or checks the
        // holder it expects.
        val type = getItemViewType(position)
        if (type == nativeViewType) {
            // The holder class depends on the orientation at creation time, so both ad holder
            // classes are accepted here.
            if (holder is UnifiedNativeAdViewHolder) {
                val recyclerViewItem = mRecyclerViewItems[position]
                if (recyclerViewItem is NativeAd) {
                    holder.bind(recyclerViewItem)
                }
            } else if (holder is UnifiedNativeAdViewHolder1) {
                val recyclerViewItem = mRecyclerViewItems[position]
                if (recyclerViewItem is NativeAd) {
                    holder.bind(recyclerViewItem)
                }
            }

        } else if (type == moreappsViewType){
            // Reading the map is an unchecked cast; keys are looked up as strings, and a missing
            // key yields null.
            val mHolder = holder as MoreAppsViewHolder
            val recyclerViewItem = mRecyclerViewItems[position]
            var moreAppsMap :HashMap<String,String> = recyclerViewItem as HashMap<String,String>
            // The banner file is named by the AppBigBanName value and read from the app's private
            // files directory. A missing file, or a missing key (the !! throws), is caught and
            // logged, and the ImageView is left as it was.
            try {
                val path = context.filesDir.absolutePath
                val file = File(path,moreAppsMap["AppBigBanName"]!!)
                // use closes the FileInputStream after decoding, even if decodeStream throws.
                mHolder.moreAppsImage.setImageBitmap(FileInputStream(file).use { BitmapFactory.decodeStream(it) })
            } catch (e :FileNotFoundException){
                e.printStackTrace()
            } catch (e :Exception){
                e.printStackTrace()
            }

            try {
                val path = context.filesDir.absolutePath
                val file = File(path,moreAppsMap["AppIconNames"]!!)
                mHolder.moreAppsIcon.setImageBitmap(FileInputStream(file).use { BitmapFactory.decodeStream(it) })
            } catch (e :FileNotFoundException){
                e.printStackTrace()
            } catch (e :IndexOutOfBoundsException){
                e.printStackTrace()
            } catch (e :Exception){
                e.printStackTrace()
            }

            // These texts take whatever the map holds; a null value leaves the TextView empty.
            mHolder.moreAppsName.text = moreAppsMap["AppName"]
            mHolder.moreAppsShortDesc.text = moreAppsMap["AppShortDesc"]
            mHolder.moreAppsBtn.text = moreAppsMap["AppBtnText"]
            // These parseColor calls sit outside the try blocks, so the map must hold
            // AppBtnTextColor and AppBtnColor as colour strings Color.parseColor accepts, for
            // example "#FF0000".
            mHolder.moreAppsName.setTextColor(Color.parseColor(moreAppsMap["AppBtnTextColor"]))
            mHolder.moreAppsShortDesc.setTextColor(Color.parseColor(moreAppsMap["AppBtnTextColor"]))
            mHolder.moreAppsFillColor.setBackgroundColor(Color.parseColor(moreAppsMap["AppBtnColor"]))
            mHolder.moreAppsImage.setBackgroundColor(Color.parseColor(moreAppsMap["AppBtnColor"]))

            // With width 1080 the ad badge is 64 px wide (64.8 truncated) and the banner 648 px
            // tall.
            mHolder.moreAppsAdImg.layoutParams.width = (width*.06).toInt()
            mHolder.moreAppsImage.layoutParams.height = (width*.6).toInt()

            // All five views open the same link. The !! on AppLink and AppCampName runs only at
            // click time, so a missing key fails on the tap, not during binding.
            mHolder.moreAppsBtn.setOnClickListener { moreAppsOpenLink(moreAppsMap["AppLink"]!!,moreAppsMap["AppCampName"]!!) }
            mHolder.moreAppsIcon.setOnClickListener { moreAppsOpenLink(moreAppsMap["AppLink"]!!,moreAppsMap["AppCampName"]!!) }
            mHolder.moreAppsImage.setOnClickListener { moreAppsOpenLink(moreAppsMap["AppLink"]!!,moreAppsMap["AppCampName"]!!) }
            mHolder.moreAppsName.setOnClickListener { moreAppsOpenLink(moreAppsMap["AppLink"]!!,moreAppsMap["AppCampName"]!!) }
            mHolder.moreAppsShortDesc.setOnClickListener { moreAppsOpenLink(moreAppsMap["AppLink"]!!,moreAppsMap["AppCampName"]!!) }

        } else {

        // Quote row: the holder is assumed to be an ItemViewHolder because every type other than 1
        // and 2 is created as one.
        val myHolder = holder as ItemViewHolder
        // Relies on qItems holding this row's quote at the same adapter position.
        val myQuote = qItems[position]

        // Loaded once per bind and shared by the save, share, favourite and copy buttons of this
        // row; each click sets a new end listener on it.
        val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.fav_save_share)

            // For quote "Be kind" by author "Ann" the card shows "Be kind", a blank line, then "~
            // Ann".
            val quotetext = myQuote.quote +"\n\n"+"~ "+ myQuote.author
        myHolder.quotesText.text = quotetext
        // The text size comes from Constants.getQuotesTextSize given the full length of the card
        // text, author line included.
        var size = Constants.getQuotesTextSize(context,quotetext.length)
        myHolder.quotesText.textSize = size
        Glide.with(context).load(myQuote.quoteImage).into(myHolder.quotesImage)
        // quoteTextColor is a colour resource id resolved through ContextCompat, not a raw colour
        // value.
        myHolder.quotesText.setTextColor(ContextCompat.getColor(context, myQuote.quoteTextColor))
        // quotesFontStyle must be non-null here, or the !! throws while binding.
        myHolder.quotesText.typeface = ResourcesCompat.getFont(context, myQuote.quotesFontStyle!!)
        // The card is 64% of the given width: 1080 gives 691 px. The safe calls skip this when the
        // layout has no quotes_cardview.
        myHolder.quotesCardView?.layoutParams?.height = (width*.64).toInt()
        myHolder.quotesCardView?.cardElevation = 12f
        // Portrait icons are 8% of the width and the lock 20%: at width 1080 that is 86 px and 216
        // px.
        if (sharedPreferences.getBoolean("is_portrait",false)) {
            myHolder.favorite.layoutParams.height = (width*.08).toInt()
            myHolder.favorite.layoutParams.width = (width*.08).toInt()
            myHolder.copyText.layoutParams.height = (width*.08).toInt()
            myHolder.copyText.layoutParams.width = (width*.08).toInt()
            myHolder.download.layoutParams.height = (width*.08).toInt()
            myHolder.download.layoutParams.width = (width*.08).toInt()
            myHolder.share.layoutParams.height = (width*.08).toInt()
            myHolder.share.layoutParams.width = (width*.08).toInt()

            myHolder.quoteslock.layoutParams.height = (width*.2).toInt()
            myHolder.quoteslock.layoutParams.width = (width*.2).toInt()
        } else {
            // Landscape icons are 6.7% of the width and the lock 15%: at width 1080 that is 72 px
            // and 162 px.
            myHolder.favorite.layoutParams.height = (width*.067).toInt()
            myHolder.favorite.layoutParams.width = (width*.067).toInt()
            myHolder.copyText.layoutParams.height = (width*.067).toInt()
            myHolder.copyText.layoutParams.width = (width*.067).toInt()
            myHolder.download.layoutParams.height = (width*.067).toInt()
            myHolder.download.layoutParams.width = (width*.067).toInt()
            myHolder.share.layoutParams.height = (width*.067).toInt()
            myHolder.share.layoutParams.width = (width*.067).toInt()

            myHolder.quoteslock.layoutParams.height = (width*.15).toInt()
            myHolder.quoteslock.layoutParams.width = (width*.15).toInt()
        }

            // Set on every bind so a recycled holder doesn't keep the previous quote's heart.
            if (myQuote.favorite == 1) myHolder.favorite.setImageResource(R.drawable.ic_favorite_black_36dp)
            else myHolder.favorite.setImageResource(R.drawable.ic_favorite_border_black_36dp)

        // The favorites list (section "null") never shows the lock overlay
        if (myQuote.lock == 1 && sharedPreferences.getBoolean("quotesunlocked_" + Locale.getDefault()
                .language + "_" + myQuote.quoteID, false) && !Constants.loadData(context) && section != "null") {
            myHolder.lockLinearLayout.visibility = View.INVISIBLE
        } else if (myQuote.lock == 1 && !Constants.loadData(context) && section != "null") {
            myHolder.lockLinearLayout.visibility = View.VISIBLE
        } else if (sharedPreferences.getInt("qitem" + myQuote.quoteID, 0) == 1 && !Constants.loadData(context) && section != "null") {
            myHolder.lockLinearLayout.visibility = View.VISIBLE
        } else {
            myHolder.lockLinearLayout.visibility = View.INVISIBLE
        }

        // Assigned in onDoubleTap just before it is read, so the lateinit is never read
        // uninitialised.
        lateinit var bgTxtItems: BgTxtItems
        // One listener instance serves both the image and the text, so a double tap on either
        // changes the whole card.
        val onSwipeTouchListener = object : OnSwipeTouchListener(context) {
            // Single taps are consumed with no action.
            override fun onSingleTap(v: View) {
            }

            // Steps backwards through Constants.quotesimgtext and wraps from 0 to the last entry.
            // With 5 entries and styleIndex at 0, taps show entries 4, 3, 2. styleIndex belongs to
            // the adapter, not the row, so every row continues from the same index. Only the views
            // change, not myQuote, so the next bind restores the quote's own image, colour and
            // font.
            override fun onDoubleTap(v: View) {
                if (myHolder.lockLinearLayout.visibility == View.VISIBLE) return
                styleIndex = if(styleIndex!=0) styleIndex-1 else Constants.quotesimgtext.size-1
                bgTxtItems = Constants.quotesimgtext[styleIndex]
                Glide.with(context).load(bgTxtItems.quoteImage).into(myHolder.quotesImage)
                myHolder.quotesText.setTextColor(ContextCompat.getColor(context, bgTxtItems.quoteTextColor))
                myHolder.quotesText.typeface = ResourcesCompat.getFont(context, bgTxtItems.quotesFontStyle!!)
            }
        }

        // Both views get the same listener, so a double tap anywhere on the card's image or text
        // cycles the style.
        myHolder.quotesImage.setOnTouchListener(onSwipeTouchListener)
        myHolder.quotesText.setOnTouchListener(onSwipeTouchListener)
        when (section) {
            "category" -> {
            }
            "popular" -> {
            }
            "author" -> {
            }
            "top100" -> {
            }
            "trending" -> {
            }
        }
        // Builds a new dialog on every tap of the lock, so nothing carries over between openings.
        val clickListener = View.OnClickListener {
            val dialog = Dialog(context)
            try {
                // requestWindowFeature has to run before setContentView; any exception it throws
                // is ignored and the dialog is shown with its default window.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            } catch (ignored: Exception) {
            }
            val view = View.inflate(context, R.layout.reward_lock_dialog, null)
            dialog.setContentView(view)
            // A transparent window background lets the dialog layout's own shape and corners show.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val llWatchAd = view.findViewById<LinearLayout>(R.id.watchAd)
            val llRemoveAds = view.findViewById<LinearLayout>(R.id.removeAd)
            val ivCross = view.findViewById<ImageView>(R.id.cross)
            llWatchAd.setOnClickListener {
                // The qitem flag chooses the rewarded-ad call: value 1 uses showRewardedAd2,
                // anything else showRewardedAd. Both receive the quote id, and the context cast
                // needs an Activity.
                if (sharedPreferences.getInt("qitem" + myQuote.quoteID, 0) == 1) {
                    MainActivity.rewardedAdsLocks.showRewardedAd2(context as Activity, myQuote.quoteID)
                } else {
                    MainActivity.rewardedAdsLocks.showRewardedAd(context as Activity, myQuote.quoteID)
                }
                MyApplication.eventAnalytics.trackEventForFirebaseAndFlurry("Msg_unlock_popup", "clicked", "watch_ad")
                dialog.dismiss()
            }
            // Opening the remove-ads screen leaves the dialog open; only the watch-ad and cross
            // buttons dismiss it.
            llRemoveAds.setOnClickListener {
                MyApplication.eventAnalytics.trackEventForFirebaseAndFlurry("Msg_unlock_popup", "clicked", "remove_ads")
                val intent = Intent(context, RemoveAdsActivity::class.java)
                intent.putExtra("FromScreen", "Msg_unlock_popup")
                context.startActivity(intent)
            }
            ivCross.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }

       // Built once per bind and captured by every click handler below. In the "Top 100 Quotes"
       // category, quote 42 gives "Top 100 Quotes_42"; elsewhere it is the quote's category, for
       // example "Love_42".
       var parameterValue = when (QuotesFragment.categoryName) {
           "Top 100 Quotes" -> "Top 100 Quotes_" + myQuote.quoteID;
           else -> myQuote.category +"_" + myQuote.quoteID
       }

        // A non-English language code is prefixed, so with "fr" the value becomes "fr_Love_42".
        if (MainActivity.trans != "en") parameterValue = MainActivity.trans + "_" + parameterValue

        // Both the overlay and its lock icon open the same dialog.
        myHolder.lockLinearLayout.setOnClickListener(clickListener)
        myHolder.quoteslock.setOnClickListener(clickListener)

        // ctaCount is raised and committed before the lock and permission checks, so taps on a
        // locked card are still counted. commit writes synchronously, so the value read later in
        // this handler already includes this tap.
        myHolder.download.setOnClickListener {

            sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            editor.putInt("ctaCount", sharedPreferences.getInt("ctaCount", 0) + 1).commit()

            // Saving stops here for locked cards or when Constants.checkPermissionSet returns
            // false.
            if (myHolder.lockLinearLayout.visibility == View.VISIBLE) return@setOnClickListener
            if (!Constants.checkPermissionSet(context)) return@setOnClickListener
            // The parameter value feeds both the event name and the "save_" parameter. For other
            // languages it is replaced by the other-language value and the name gets the
            // "Save_Message_Otherlang_" prefix.
            var statusSaveisPortraitOrLandscape = MyApplication.eventAnalytics.getEventParameterValue(myQuote.quoteID)
            val eventParameterValueSave = MyApplication.eventAnalytics.getEventValue(statusSaveisPortraitOrLandscape)

            val event = if (MainActivity.trans!="en") {
                statusSaveisPortraitOrLandscape = MyApplication.eventAnalytics.getParameterValueOtherLang(MainActivity.trans,myQuote.quoteID)
                "Save_Message_Otherlang_" + MyApplication.eventAnalytics.getEventValueOtherLang(statusSaveisPortraitOrLandscape)
            }
            else "Save_Message_"+eventParameterValueSave

            // A second, shorter event name without the per-message suffix is logged alongside the
            // detailed one.
            val eventW = if (MainActivity.trans=="en")"Save_Message" else "Save_Message_Otherlang"

            // Trending Quotes logs fixed event names instead of the per-message ones, and in other
            // languages only one of the two analytics calls is made.
            if (QuotesFragment.categoryName == "Trending Quotes"){
               if (MainActivity.trans=="en") {
                   MyApplication.eventAnalytics.trackEventForFlurry("Trending_Quotes", "save", parameterValue)
                   MyApplication.eventAnalytics.trackEventForFirebase("Trending_Quotes", "save", parameterValue)
               }
                else MyApplication.eventAnalytics.trackEventForFirebase("Trending_Quotes_OtherLang", "save", parameterValue)
            } else {
                MyApplication.eventAnalytics.trackEventForFlurry(event, "save_" + statusSaveisPortraitOrLandscape, parameterValue)
                MyApplication.eventAnalytics.trackEventForFirebase(eventW, "save", parameterValue)
            }


            // Orientation is logged from the same is_portrait preference that chose the layouts.
            if(sharedPreferences.getBoolean("is_portrait",false))
                MyApplication.eventAnalytics.trackEventForFlurry("Orientation", "save", "portrait")
            else
                MyApplication.eventAnalytics.trackEventForFlurry("Orientation", "save", "landscape")

            // Reads the count that already includes this tap and hands it to downloadQuotes.
            var ctaCount =0
            sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
            ctaCount = sharedPreferences.getInt("ctaCount", 0);
            Log.e("this is cta", ctaCount.toString() + "")


            // The save itself waits for the animation to end; the listener is set just after
            // startAnimation, which is still before the end callback fires.
            it.startAnimation(animation);
            animation
                .setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(arg0: Animation) {}
                    override fun onAnimationRepeat(arg0: Animation) {}
                    override fun onAnimationEnd(arg0: Animation) {
                        // Renders from quotesConstraintLayout, so the saved image matches what is
                        // on screen, including a double-tap style.
                        Constants.downloadQuotes(context, myQuote.quoteID.toString(), myHolder.quotesConstraintLayout,ctaCount)
                    }
                })
        }
        // Unlike save, share checks the lock and permission first, so ctaCount is raised only for
        // shares that go ahead.
        myHolder.share.setOnClickListener {
            if (myHolder.lockLinearLayout.visibility == View.VISIBLE) return@setOnClickListener
            if (!Constants.checkPermissionSet(context)) return@setOnClickListener
            sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            editor.putInt("ctaCount", sharedPreferences.getInt("ctaCount", 0) + 1).commit()

            // The naming follows the save handler, with "Share_Message" prefixes and a "share_"
            // parameter.
            var statusShareisPortraitOrLandscape = MyApplication.eventAnalytics.getEventParameterValue(myQuote.quoteID)
            val eventParameterValueShare = MyApplication.eventAnalytics.getEventValue(statusShareisPortraitOrLandscape);

            val event = if (MainActivity.trans=="en")"Share_Message_"+eventParameterValueShare
            else {
                statusShareisPortraitOrLandscape = MyApplication.eventAnalytics.getParameterValueOtherLang(MainActivity.trans,myQuote.quoteID)
                "Share_Message_Otherlang_" + MyApplication.eventAnalytics.getEventValueOtherLang(statusShareisPortraitOrLandscape)
            }

            val eventW = if (MainActivity.trans=="en")"Share_Message" else "Share_Message_Otherlang"

            // Same Trending Quotes split as in save, with "share" as the action.
            if (QuotesFragment.categoryName == "Trending Quotes"){
                if (MainActivity.trans=="en") {
                    MyApplication.eventAnalytics.trackEventForFlurry("Trending_Quotes", "share", parameterValue)
                    MyApplication.eventAnalytics.trackEventForFirebase("Trending_Quotes", "share", parameterValue)
                }
                else MyApplication.eventAnalytics.trackEventForFirebase("Trending_Quotes_OtherLang", "share", parameterValue)
            } else {
                MyApplication.eventAnalytics.trackEventForFlurry(event, "share_" + statusShareisPortraitOrLandscape, parameterValue)
                MyApplication.eventAnalytics.trackEventForFirebase(eventW, "share", parameterValue)
            }

            if(sharedPreferences.getBoolean("is_portrait",false))
                MyApplication.eventAnalytics.trackEventForFlurry("Orientation", "share", "portrait")
            else
                MyApplication.eventAnalytics.trackEventForFlurry("Orientation", "share", "landscape")


            it.startAnimation(animation);
            animation
                .setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(arg0: Animation) {}
                    override fun onAnimationRepeat(arg0: Animation) {}
                    override fun onAnimationEnd(arg0: Animation) {
                        // The image is produced at the animation's end from the card layout, with
                        // the current ctaCount passed in.
                        val savePath: File = Constants.shareQuotes(context,myHolder.quotesConstraintLayout,sharedPreferences.getInt("ctaCount", 0))
                        var parsed: Uri
                        // getUriForFile throws IllegalArgumentException when the file is outside
                        // the paths the provider serves; the fallback then parses the raw file
                        // path as the stream URI.
                        try {
                            parsed = FileProvider.getUriForFile(context, "com.cyvonix.quotes.provider", savePath)
                        } catch (e: IllegalArgumentException){
                            parsed = Uri.parse(savePath.absolutePath)
                        }
                        // The chooser lets the user pick the receiving app; the intent carries the
                        // app name as subject, a share line with the store link as text, and the
                        // image as stream.
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "image/*"
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
                        shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share1) + "\n" + "http://play.google.com/store/apps/details?id=com.cyvonix.quotes")
                        shareIntent.putExtra(Intent.EXTRA_STREAM, parsed)
                        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.sharevia)))
                    }
                })
        }

        // Like save, the tap is counted before the lock check, so locked cards raise ctaCount too.
        myHolder.favorite.setOnClickListener {
            sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            editor.putInt("ctaCount", sharedPreferences.getInt("ctaCount", 0) + 1).commit()

            // Locked cards stop here, after the count has already been raised.
            if (myHolder.lockLinearLayout.visibility == View.VISIBLE) return@setOnClickListener
            it.startAnimation(animation);
            animation
                .setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(arg0: Animation) {}
                    override fun onAnimationRepeat(arg0: Animation) {}
                    override fun onAnimationEnd(arg0: Animation) {
                        // The favourite state is read when the animation ends, not at tap time,
                        // and only adding a favourite is logged to analytics.
                        if (myQuote.favorite == 0) {
                            var statusFavisPortraitOrLandscape = MyApplication.eventAnalytics.getEventParameterValue(myQuote.quoteID)
                            val eventParameterValueFav = MyApplication.eventAnalytics.getEventValue(statusFavisPortraitOrLandscape)

                            val event = if (MainActivity.trans=="en")"Fav_Message_"+eventParameterValueFav
                            else {
                                statusFavisPortraitOrLandscape = MyApplication.eventAnalytics.getParameterValueOtherLang(MainActivity.trans,myQuote.quoteID)
                                "Fav_Message_Otherlang_" + MyApplication.eventAnalytics.getEventValueOtherLang(statusFavisPortraitOrLandscape)
                            }

                            val eventW = if (MainActivity.trans=="en")"Fav_Message" else "Fav_Message_Otherlang"

                            if (QuotesFragment.categoryName == "Trending Quotes"){
                                if (MainActivity.trans=="en") {
                                    MyApplication.eventAnalytics.trackEventForFlurry("Trending_Quotes", "fav", parameterValue)
                                    MyApplication.eventAnalytics.trackEventForFirebase("Trending_Quotes", "fav", parameterValue)
                                }
                                else MyApplication.eventAnalytics.trackEventForFirebase("Trending_Quotes_OtherLang", "fav", parameterValue)
                            } else {
                                MyApplication.eventAnalytics.trackEventForFlurry(event, "fav_" + statusFavisPortraitOrLandscape, parameterValue)
                                MyApplication.eventAnalytics.trackEventForFirebase(eventW, "fav", parameterValue)
                            }

                            if(sharedPreferences.getBoolean("is_portrait",false))
                                MyApplication.eventAnalytics.trackEventForFlurry("Orientation", "fav", "portrait")
                            else
                                MyApplication.eventAnalytics.trackEventForFlurry("Orientation", "fav", "landscape")


                            myHolder.favorite.setImageResource(R.drawable.ic_favorite_black_36dp)
                            // The database is written first and the in-memory quote second, so the
                            // next bind of this quote shows the new heart.
                            helper.updateQuotesFavorite(1, myQuote.quoteID)
                            myQuote.favorite = 1
                        } else {
                            myHolder.favorite.setImageResource(R.drawable.ic_favorite_border_black_36dp)
                            helper.updateQuotesFavorite(0, myQuote.quoteID)
                            myQuote.favorite = 0
                            // In the favourites list an unfavourited quote leaves both lists at
                            // the position captured when this row was bound, and an empty qItems
                            // switches textView to the no-favourites message.
                            if (section == "null") {
                                Log.e("section in fav", section )
                                // Removing from both lists keeps them the same length after the
                                // removal.
                                mRecyclerViewItems.removeAt(position)
                                qItems.removeAt(position)
                                if (qItems.isEmpty()) {
                                    textView.setText(context.getString(R.string.title_nofavorite))
                                    textView.setTextColor(Color.BLACK)
                                    textView.rootView.findViewById<View>(R.id.favlayout).visibility = View.VISIBLE
                                }
                                // Rebinds every row, which also refreshes the positions captured
                                // in the other rows' listeners.
                                notifyDataSetChanged()
                            }
                        }
                    }
                })
            // Runs at tap time, before the animation ends, on every fourth counted tap: counts 4,
            // 8, 12 and so on.
            if (sharedPreferences.getInt("ctaCount", 0) % 4 == 0) Constants.showReviewDialog(context)
        }

        // Copy checks the lock before raising ctaCount, so only copies that go ahead are counted.
        myHolder.copyText.setOnClickListener {
            if (myHolder.lockLinearLayout.visibility == View.VISIBLE) return@setOnClickListener
            sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            editor.putInt("ctaCount", sharedPreferences.getInt("ctaCount", 0) + 1).commit()

            var statusCopyisPortraitOrLandscape = MyApplication.eventAnalytics.getEventParameterValue(myQuote.quoteID)
            val eventParameterValueCopy = MyApplication.eventAnalytics.getEventValue(statusCopyisPortraitOrLandscape)

            val event =  if (MainActivity.trans=="en")"Copy_Message_"+eventParameterValueCopy
            else {
                statusCopyisPortraitOrLandscape = MyApplication.eventAnalytics.getParameterValueOtherLang(MainActivity.trans,myQuote.quoteID)
                "Copy_Message_Otherlang_" + MyApplication.eventAnalytics.getEventValueOtherLang(statusCopyisPortraitOrLandscape)
            }

            val eventW = if (MainActivity.trans=="en")"Copy_Message" else "Copy_Message_Otherlang"

            if (QuotesFragment.categoryName == "Trending Quotes"){
                if (MainActivity.trans=="en") {
                    MyApplication.eventAnalytics.trackEventForFlurry("Trending_Quotes", "copytext", parameterValue)
                    MyApplication.eventAnalytics.trackEventForFirebase("Trending_Quotes", "copytext", parameterValue)
                }
                else MyApplication.eventAnalytics.trackEventForFirebase("Trending_Quotes_OtherLang", "copytext", parameterValue)
            } else {
                MyApplication.eventAnalytics.trackEventForFlurry(event, "copytext_" + statusCopyisPortraitOrLandscape, parameterValue)
                MyApplication.eventAnalytics.trackEventForFirebase(eventW, "copytext", parameterValue)
            }

            if(sharedPreferences.getBoolean("is_portrait",false))
                MyApplication.eventAnalytics.trackEventForFlurry("Orientation", "copytext", "portrait")
            else
                MyApplication.eventAnalytics.trackEventForFlurry("Orientation", "copytext", "landscape")


            it.startAnimation(animation)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(arg0: Animation) {}
                override fun onAnimationRepeat(arg0: Animation) {}
                override fun onAnimationEnd(arg0: Animation) {
                    // The text is parsed as HTML, so the "\n\n" inside quotetext becomes a space
                    // and only the <br> tags give line breaks; any "<" in a quote is read as
                    // markup.
                    val spanned = Html.fromHtml(quotetext + "<br>" + context.resources.getString(R.string.share1) +
                            "<br>http://play.google.com/store/apps/details?id=com.cyvonix.quotes")

                    // The clipboard receives the parsed text as plain text under the label
                    // "label".
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData
                        .newPlainText(
                            "label",
                            spanned
                        )
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(context, context.resources.getString(R.string.copied), Toast.LENGTH_SHORT).show()
                    // Checked after the animation, so the count here already includes this copy.
                    if (sharedPreferences.getInt("ctaCount", 0) % 4 == 0) Constants.showReviewDialog(context)
                }
            })
        }
        }
    }

    /**
     * Same steps as the holders' populateNativeAdView: required assets are filled directly,
     * optional ones hidden when absent, and setNativeAd comes last.
     */
    private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        (adView.headlineView as TextView).text = nativeAd.headline
        (adView.bodyView as TextView).text = nativeAd.body
        (adView.callToActionView as Button).text = nativeAd.callToAction

        val icon = nativeAd.icon
        if (icon == null) {
            if (adView.iconView != null) adView.iconView!!.visibility = View.INVISIBLE
        } else {
            (adView.iconView as ImageView).setImageDrawable(icon.drawable)
            if (adView.iconView != null) adView.iconView!!.visibility = View.VISIBLE
        }
        if (nativeAd.price == null) {
            if (adView.priceView != null) adView.priceView!!.visibility = View.INVISIBLE
        } else {
            if (adView.priceView != null) adView.priceView!!.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }
        if (nativeAd.store == null) {
            if (adView.storeView != null) adView.storeView!!.visibility = View.INVISIBLE
        } else {
            if (adView.storeView != null) adView.storeView!!.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }
        if (nativeAd.starRating == null) {
            if (adView.starRatingView != null) adView.starRatingView!!.visibility = View.INVISIBLE
        } else {
            val starRating = nativeAd.starRating
            if (starRating != null) {
                (adView.starRatingView as RatingBar).rating = starRating.toFloat()
            }
            if (adView.starRatingView != null) adView.starRatingView!!.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            if (adView.advertiserView != null) adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            if (adView.advertiserView != null) adView.advertiserView!!.visibility = View.VISIBLE
        }
        adView.setNativeAd(nativeAd)
    }

    /**
     * Logs the campaign name pValue to both analytics calls, then opens the promoted app's page in
     * the store app.
     */
    private fun moreAppsOpenLink(url: String, pValue:String) {

        MyApplication.eventAnalytics.trackEventForFlurry(
            "MoreApps",
            "between_messages",
            pValue)
        MyApplication.eventAnalytics.trackEventForFirebase(
            "MoreApps",
            "between_messages",
            pValue)

        // The view intent is bound to the store app package, so no browser is offered as a
        // handler.
        val intent = Intent(Intent.ACTION_VIEW)

        intent.setPackage("com.android.vending")
        // Takes the text after the last "id=" in url and appends it to a fixed store address, so a
        // url ending "id=abc.def" yields that address plus "abc.def". A url without "id=" is
        // appended whole, because split then returns it unchanged.
        val appId = "https://play.google.com/d?id=" + url.split(Regex("id=")).last()

        Log.i("MyTag111", appId)
        intent.data = Uri.parse(appId)
        intent.putExtra("overlay", true);
        intent.putExtra("callerId", "com.cyvonix.quotes")

        // Start the activity only if something can handle it
        if (intent.resolveActivity(context.packageManager) != null) {
            (context as Activity).startActivityForResult(intent, 0)
        }
    }

    /**
     * Belongs to the adapter, not to a row, and persists between binds, so every card's double tap
     * continues from the last index used.
     */
    var styleIndex = 0;
}
