/*
 * Shows popular quote categories as round images with labels. Tapping one logs the choice to
 * analytics and navigates from home to the quotes screen with the category as an argument. Images
 * are looked up by drawable name at bind time and sized from the screen width passed in.
 */
package com.cyvonix.quotes.adapters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.cyvonix.quotes.MainActivity
import com.cyvonix.quotes.MyApplication
import com.cyvonix.quotes.R
import com.cyvonix.quotes.model.PopularItems

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

class PopularAdapter(
        private val pItems: ArrayList<PopularItems>,
        private val screenWidth: Int,
        val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return pItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.popularcategory_itemview, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(vholder: RecyclerView.ViewHolder, position: Int) {
        val holder = vholder as ViewHolder
        val items = pItems[position]
        holder.quotesText.text = items.popularCategory
        // getIdentifier turns the stored name into a drawable id at run time.
        holder.quotesImage.setImageResource(context.resources.getIdentifier(items.imageName, "drawable", context.packageName))
        // Each image is a square about 1/3.7 of the screen width; for example, 1080 px gives 291
        // px after truncation.
        holder.quotesImage.layoutParams.height = (screenWidth / 3.7).toInt()
        holder.quotesImage.layoutParams.width = (screenWidth / 3.7).toInt()

        holder.itemLayout.setOnClickListener {
            var logCategory = items.popularCategory
            var categoryType= "category"
            // For a non-English language the category is prefixed. For example, "fr" with "Love"
            // logs "fr_Love" under type "category_otherlang".
            if (MainActivity.trans!="en"){
                logCategory= MainActivity.trans.toString()+"_"+items.popularCategory
                categoryType="category_otherlang"
            }
            MyApplication.eventAnalytics.trackEventForFlurry("Popular_Category",categoryType,logCategory)
            // This tracker always uses the prefixed name and type "category", even for English
            // (for example "en_Love").
            MyApplication.eventAnalytics.trackEventForFirebase("Popular_Category", "category", MainActivity.trans.toString()+"_"+items.popularCategory)
            val bundle = Bundle().apply {
                putString("section", "popular")
                putString("category", items.popularCategory)
            }
            holder.itemLayout.findNavController().saveState()
            // The action is defined only from the home destination. Navigating with it from
            // anywhere else would throw, so taps there, such as a second tap after leaving home,
            // are ignored.
            if (holder.itemLayout.findNavController().currentDestination?.id == R.id.home_navigation){
                holder.itemLayout.findNavController().navigate(R.id.action_navigation_home_to_navigation_quotes,bundle)
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val quotesText: TextView = view.findViewById(R.id.popular_textview)
        val quotesImage: CircleImageView = view.findViewById(R.id.popular_imageview)
        /**
         * The whole row view is the click target.
         */
        val itemLayout :View = view
    }
}
