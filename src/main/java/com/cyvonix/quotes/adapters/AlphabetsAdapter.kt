/*
 * Shows a row of letters and highlights the one last touched. A touch stores the row's adapter
 * position in selectedItemPosition and calls notifyDataSetChanged, so every visible row is rebound
 * and only the matching row gets the circle background.
 */
package com.cyvonix.quotes.adapters

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvonix.quotes.R
import com.cyvonix.quotes.fragments.ExploreFragment

class AlphabetsAdapter(private val fragment:ExploreFragment, private val alphabetList:List<String>, private val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var sharedPreferences: SharedPreferences
     /**
      * Position of the highlighted letter. -1 matches no row, so nothing is highlighted before the
      * first touch. It is public, so callers can read or set it before a rebind.
      */
     var selectedItemPosition: Int = -1
    private lateinit var editor: SharedPreferences.Editor
    class ViewHolder( view: View): RecyclerView.ViewHolder(view) {
        val categoryText: TextView = view.findViewById(R.id.text1)
        val relativeLayout: RelativeLayout = view.findViewById(R.id.rel)

    }

    override fun getItemCount(): Int {
        return alphabetList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view=LayoutInflater.from(context).inflate(R.layout.alphabet_catitem,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(vholder: RecyclerView.ViewHolder, position: Int) {

        sharedPreferences = this.context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        editor = this.sharedPreferences.edit()

        val holder=vholder as ViewHolder
        if (position == selectedItemPosition) {
            holder.relativeLayout.setBackgroundResource(R.drawable.circle_bg) // setting new border color outline
        } else {
            holder.itemView.setBackgroundResource(android.R.color.transparent) // removing border color outline
        }
        holder.categoryText.text = alphabetList[position]

        holder.categoryText.setOnClickListener { }
        //monitor the touch event
        holder.categoryText.setOnTouchListener { view, motionEvent ->

            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                // perform touch downs action
                selectedItemPosition = holder.adapterPosition // refreshing the selected position
                // adapterPosition is read at touch time, not captured from position, because the
                // holder may since have been bound to another row. Every row is then refreshed so
                // the highlight moves.
                notifyDataSetChanged()


            }

            // Returning true consumes the touch, so the empty click listener never runs and
            // ACTION_DOWN alone drives the selection.
            true
        }


    }
}
