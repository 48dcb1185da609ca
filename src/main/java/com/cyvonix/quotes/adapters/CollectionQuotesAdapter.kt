/*
 * Shows a list of quote items as HTML-rendered text, one quote per row, each with its own font,
 * color and margins. During binding, the author part after the last dash is moved onto its own
 * line before the text is rendered. The preferences file is opened once, in init, when the adapter
 * is constructed.
 */
package com.cyvonix.quotes.adapters

import android.content.Context
import android.content.SharedPreferences
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.cyvonix.quotes.R
import com.cyvonix.quotes.model.CollectionQuotesItems

class CollectionQuotesAdapter(
    private val context: Context,
    private val qItems: ArrayList<CollectionQuotesItems>,

    ) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * This field is assigned in init, so it is always set before any bind reads it.
     */
    lateinit var sharedPreferences: SharedPreferences;
    private lateinit var editor: SharedPreferences.Editor

    init {
        sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)

    }

    override fun getItemCount(): Int {
        return qItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.collection_itemview_1, parent, false)
        )
    }

    /**
     * Nothing is cached between binds, so every rebind recomputes the HTML and margins from the
     * item.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val holder = viewHolder as ItemViewHolder
        val items = qItems[position]
        var textToHighlight = items.quote
        // Put the author part (after the last dash) on its own line
        if (textToHighlight.contains("-")){
            // lastIndexOf picks the final dash, so hyphens inside the quote body stay in place.
            // For "Stay well-read - Anon", part1 is "Stay well-read " and part2 is " Anon", giving
            // "Stay well-read <br><br>- Anon".
            val dashIndex = textToHighlight.lastIndexOf("-")
            val part1 = textToHighlight.substring(0, dashIndex)
            val part2 = textToHighlight.substring(dashIndex + 1)
            textToHighlight = "$part1<br><br>-$part2"
        }
        // fromHtml turns the two <br> tags into a blank line. Any other markup in the quote is
        // interpreted as HTML too.
        holder.quotesText.text = Html.fromHtml(textToHighlight)
        holder.quotesText.typeface = ResourcesCompat.getFont(context, items.quotesFontStyle)
        holder.quotesText.setTextColor(ContextCompat.getColor(context, items.quoteTextColor))
        // The float margins are truncated to whole pixels, and assigning the params back triggers
        // a relayout.
        val params = holder.quotesText.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(
            items.leftMargin.toInt(),
            items.topMargin.toInt(),
            items.rightMargin.toInt(),
            items.bottomMargin.toInt()
        )
        holder.quotesText.layoutParams = params
    }


    class ItemViewHolder(itemView: View) : ViewHolder(itemView) {
        val quotesText: TextView = itemView.findViewById(R.id.quotes_textview)
    }
}
