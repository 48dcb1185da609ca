/*
 * Binds two parallel lists, image resource ids and texts, to carousel pages, one page per entry.
 * Position n shows imgs[n] together with texts[n].
 */
package com.cyvonix.quotes.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvonix.quotes.R
import java.util.ArrayList

class CarouselAdapter(private val removeAdsActivity: Context, private val imgs: ArrayList<Int>,
                      private val texts: ArrayList<String>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates from the parent's context rather than the context passed to the constructor.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.carousel_itemview, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The count comes from imgs alone. texts therefore needs at least as many entries, or
        // binding the extra positions throws.
        return imgs.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder=holder as ItemViewHolder
        holder.img.setImageResource(imgs[position])
        holder.text.text=texts[position]
    }
    class ItemViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val img: ImageView = view.findViewById(R.id.img1)
        val text: TextView = view.findViewById(R.id.text)
    }

}
