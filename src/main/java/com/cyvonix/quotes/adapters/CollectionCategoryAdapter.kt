/*
 * Binds each collection item to a row in a sub-category list. Each row gets a label styled from
 * the item's color, font and margin fields, and an image loaded with Glide. Tapping the image
 * calls Constants.loadData(context) at that moment to choose a path. If it returns true, the app
 * moves to the collection quotes screen with the category and sub-category in a Bundle. Otherwise
 * a lock dialog appears, offering a rewarded ad, the remove-ads screen, or closing.
 */
package com.cyvonix.quotes.adapters

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cyvonix.quotes.Constants
import com.cyvonix.quotes.MainActivity
import com.cyvonix.quotes.R
import com.cyvonix.quotes.RemoveAdsActivity
import com.cyvonix.quotes.model.CollectionCatItems

/**
 * The same category string goes into every row's navigation Bundle and every rewarded-ad call.
 * Context is cast to Activity on the watch-ad path, so a non-Activity context there throws
 * ClassCastException.
 */
class CollectionCategoryAdapter(
    private val catList: ArrayList<CollectionCatItems>,
    private var  category: String,
    private val context: Context
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * Both fields are reassigned on every bind from the "MyPref" file, so each bind overwrites the
     * values left by the previous one.
     */
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor

    override fun getItemCount(): Int {
        return catList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.collection_cat, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(vholder: RecyclerView.ViewHolder, position: Int) {
        val items = catList[position]
        sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
        val holder = vholder as ViewHolder
        // quoteTextColor must be a color resource id, because ContextCompat.getColor resolves it
        // as one.
        holder.categoryText.setTextColor(
            ContextCompat.getColor(
                context,
                items.quoteTextColor
            )
        )
        holder.categoryText.typeface = ResourcesCompat.getFont(context, items.quotesFontStyle)
        // The cast assumes the label's parent hands out MarginLayoutParams. The float margins are
        // truncated toward zero, so 12.7 becomes 12 pixels.
        val params = holder.categoryText.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(
            items.leftMargin.toInt(),
            items.topMargin.toInt(),
            items.rightMargin.toInt(),
            items.bottomMargin.toInt()
        )
        // Assigning the params back makes the view request a layout pass, which applies the new
        // margins.
        holder.categoryText.layoutParams = params
        holder.categoryText.text = items.subCategory
        Glide.with(context)
            .load(items.quoteImage)
            .into(holder.roundedImageView)
        // The listener captures this bind's item. When the holder is recycled, the next bind
        // replaces the listener, so a tap always acts on the row currently shown.
        holder.roundedImageView.setOnClickListener {
            if (Constants.loadData(context)) {
                val bundle = Bundle()
                // The destination receives the bundle with the keys "category" and "subcategory".
                bundle.putString("category", category)
                bundle.putString("subcategory", items.subCategory)
                holder.roundedImageView.findNavController().saveState()
                // The app navigates only while the collection destination is current. After a
                // first tap has navigated away, a second quick tap finds another destination and
                // does nothing. Without the check, navigate would throw because the action cannot
                // be found from there.
                val curDest = holder.roundedImageView.findNavController().currentDestination
                if (curDest != null && curDest.id == R.id.collection_navigation) {
                    holder.roundedImageView.findNavController()
                        .navigate(R.id.action_navigation_collection_to_navigation_collectionquotes,bundle)
                }
            } else {
                // Locked: offer to watch a rewarded ad or to remove ads
                var dialog= Dialog(context)
                // requestWindowFeature has to run before setContentView. Any exception is
                // swallowed so the dialog still shows.
                try {
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                }catch ( e:Exception){

                }
                val contentView =
                    View.inflate(context, R.layout.reward_lock_dialog, null)
                dialog.setContentView(contentView)
                val window = dialog.window
                // The transparent background hides the default dialog frame, so only the inflated
                // layout's own shape is visible.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val watchad = contentView.findViewById<LinearLayout>(R.id.watchAd)
                val removead = contentView.findViewById<LinearLayout>(R.id.removeAd)
                val cross = contentView.findViewById<ImageView>(R.id.cross)
                // The image view, category and sub-category of the tapped row are handed to the
                // rewarded-ad call, and the dialog closes right after.
                watchad.setOnClickListener {
                    MainActivity.rewardedAdsLocks.showRewardedAd3(context as Activity, category,
                        items.subCategory,holder.roundedImageView)

                    dialog.dismiss()

                }
                // This listener does not dismiss the dialog, so it is still open when the user
                // returns from RemoveAdsActivity.
                removead.setOnClickListener {
                    var intent = Intent(context, RemoveAdsActivity::class.java)
                    intent.putExtra("FromScreen","Msg_unlock_popup")
                    context.startActivity(intent)
                }
                cross.setOnClickListener {
                    dialog.dismiss()
                }
                dialog.show()

            }
        }
    }

    /**
     * Views are looked up once, when the holder is created, so binding never repeats findViewById.
     */
    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val categoryText: TextView
        val roundedImageView: ImageView

        init {
            roundedImageView = itemView.findViewById(R.id.userprefbg)
            categoryText = itemView.findViewById(R.id.userpreftextview)
        }
    }
}
