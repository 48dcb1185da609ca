/*
 * Shows up to five category tiles from a list of entries that arrives already sorted. Each entry's
 * key is the category name, and the third item of its Triple is the text shown beneath it. Each
 * tile gets one of five fixed backgrounds chosen by its position. A tap updates the category's
 * usage count and navigates to the quotes screen with the category in a bundle.
 */
package com.cyvonix.quotes.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.cyvonix.quotes.DatabaseHelper
import com.cyvonix.quotes.R
import kotlin.Triple

class CategoryUserPreferenceAdapter(private var sortedlist: List<MutableMap.MutableEntry<String, Triple<Int, Int, String>>>,
                                    private var context: Context,
                                    private val helper: DatabaseHelper) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.user_preference_itemview, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // Capping the count at five keeps position inside the five backgrounds indexed in
        // onBindViewHolder.
        return if (sortedlist.size <= 5) {
            sortedlist.size
        } else {
            5
        }
    }

    override fun onBindViewHolder(vholder: RecyclerView.ViewHolder, position: Int) {
        val holder = vholder as ViewHolder
        // All five backgrounds are loaded on every bind; a missing drawable would throw here.
        val drawable1 : Drawable = ContextCompat.getDrawable(context, R.drawable.userprefbg1)!!
        val drawable2 : Drawable = ContextCompat.getDrawable(context, R.drawable.userprefbg2)!!
        val drawable3 : Drawable = ContextCompat.getDrawable(context, R.drawable.userprefbg3)!!
        val drawable4 : Drawable = ContextCompat.getDrawable(context, R.drawable.userprefbg4)!!
        val drawable5 : Drawable = ContextCompat.getDrawable(context, R.drawable.userprefbg5)!!
        val array : Array<Drawable> = arrayOf(drawable1, drawable2, drawable3, drawable4, drawable5)

        val drawable = array.toList()
        holder.catname.text = sortedlist[position].key
        // Position picks the background, so position 0 gets userprefbg1 and position 4 gets
        // userprefbg5.
        holder.bg.setImageDrawable(drawable[position])
        // Only the third item of the Triple is shown; the two Int values are not read here.
        holder.textView.text = sortedlist[position].value.third
        // The click uses the position captured at bind time to choose the entry.
        holder.bg.setOnClickListener {
            helper.updateCountById(sortedlist[position].key)
            val bundle = Bundle().apply {
                putString("section", "category")
                putString("category", sortedlist[position].key)
                putString("back_screen", "category")
            }

            holder.indexrelative.findNavController().saveState()
            // Navigate only from home_navigation, the host of this row, where the action is
            // defined.
            if (holder.indexrelative.findNavController().currentDestination?.id == R.id.home_navigation) {
                holder.indexrelative.findNavController()
                    .navigate(R.id.action_navigation_home_to_navigation_quotes, bundle)
            }
        }
    }

    /**
     * Holds the root layout used for navigation, the background image, and the two text views of
     * one tile.
     */
    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val indexrelative: RelativeLayout = view.findViewById(R.id.index_Relativelayout)
        val bg: ImageView = view.findViewById(R.id.userprefbg)
        val textView: TextView = view.findViewById(R.id.userpreftextview)
        val catname: TextView = view.findViewById(R.id.userprefcatname)
    }
}
