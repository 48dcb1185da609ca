/*
 * Backs the author list, with a search header in row 0 followed by author rows. Rows whose text is
 * a letter of alphabetList act as bold section labels that do not respond to taps. Typing in the
 * header runs the Filter, whose publishResults rebuilds authList as a blank header item plus the
 * matches and rebinds every row. Tapping an author opens the quotes screen with that author in a
 * bundle. As a SectionIndexer the adapter exposes alphabetList, and getSections must run before
 * getPositionForSection, which reads the positions getSections records.
 */
package com.cyvonix.quotes.adapters

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.SectionIndexer
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.cyvonix.quotes.MyApplication
import com.cyvonix.quotes.R
import com.cyvonix.quotes.SearchListener
import com.cyvonix.quotes.fragments.ExploreFragment
import com.cyvonix.quotes.indexer.Helpers
import com.cyvonix.quotes.model.AuthorItems
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * authList is what is shown and is cleared and refilled by publishResults. authListFull is only
 * read, as the set the filter searches.
 */
class AuthorAdapter(private var authList: ArrayList<AuthorItems>, private var authListFull: ArrayList<AuthorItems>,private val context: Context, private val alphabetList:List<String>, val cardClickListener: SearchListener):RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable , SectionIndexer {
    class ViewHolder( view: View): RecyclerView.ViewHolder(view) {
        val authorView: ConstraintLayout = view.findViewById(R.id.index_layout)
        val authorText: TextView = view.findViewById(R.id.index_textview)
        val authorCountText: TextView = view.findViewById(R.id.indexcount_textview)
    }
    override fun getItemCount(): Int {
        // only the search header is left
        if (authList.size ==1){
            cardClickListener.onNoResult()

        }
        return authList.size
    }

    /**
     * Differs from type 0, which super.getItemViewType returns for every other row.
     */
    private val HEADER_VIEW = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType== HEADER_VIEW){
            val view= LayoutInflater.from(context).inflate(R.layout.header_itemview,parent, false)
            return HeaderViewHolder(view)
        }
        val view=LayoutInflater.from(context).inflate(R.layout.index_itemview,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(vholder: RecyclerView.ViewHolder, position: Int) {
                if (vholder is HeaderViewHolder){
            val holder = vholder

            holder.searchText.hint=context.resources.getString(R.string.authorsearchhint)

            // Icons are chosen from the night-mode bits of uiMode. An undefined mode gets the day
            // icons.
            when (context.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> {
                    holder.icon.setImageResource(R.drawable.ic_search_dark)
                    holder.cancel_icon.setImageResource(R.drawable.ic_cancel_dark)

                }
                Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> {

                    holder.icon.setImageResource(R.drawable.ic_search)
                    holder.cancel_icon.setImageResource(R.drawable.ic_cancel)

                }
            }
            // Clearing the text never reaches the filter, because the watcher ignores empty text.
            // Any reset after cancelling depends on onCancel.
            holder.cancel_icon.setOnClickListener {
                holder.searchText.text.clear()
                cardClickListener.hideKeyboard()
                cardClickListener.onCancel()
                holder.cancel_icon.visibility = View.GONE
            }
            // A rebind after each filter result replaces the watcher instead of adding another.
            holder.searchText.removeTextChangedListener(holder.watcher)
            holder.watcher = object:TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Empty text is skipped, so deleting the last character keeps the previous
                    // result on screen rather than showing the full list.
                    if (s.toString()!=""){
                        holder.cancel_icon.visibility = View.VISIBLE
                        // Filter runs performFiltering off the main thread and then publishResults
                        // on it. That rebind reaches this header again, which is why the old
                        // watcher is removed first.
                        filter.filter(s.toString())
                        cardClickListener.onTextChangeds()
                    }

                }
            }
            holder.searchText.addTextChangedListener(holder.watcher)
        }
        else{
            val holder=vholder as ViewHolder
            val items=authList[position]
            holder.authorText.text=items.author
            holder.authorCountText.text=items.authorCount
            // A row is a letter label when its text equals an entry of alphabetList. The same test
            // below makes taps on labels do nothing.
            if (alphabetList.contains(holder.authorText.text)){
                val typeface = ResourcesCompat.getFont(context, R.font.opensans_bold)
                holder.authorText.typeface = typeface
            }
            else{
                val typeface = ResourcesCompat.getFont(context, R.font.opensans_regular)
                holder.authorText.typeface = typeface
            }
            holder.authorView.setOnClickListener {
                if (!alphabetList.contains(holder.authorText.text)){
                    cardClickListener.hideKeyboard()

                    ExploreFragment.isAuthor = true
                    MyApplication.eventAnalytics.trackEventForFirebase("Authors","author_name",items.author)

                    val bundle = Bundle()
                    bundle.putString("section", "author")
                    bundle.putString("author", items.author)
                    bundle.putString("back_screen","author")
                    it.findNavController().saveState()
                    val currentDestination = it.findNavController().currentDestination
                    // Navigates only while still on the explore destination. A second tap after
                    // leaving it is ignored instead of failing on an action the current
                    // destination lacks.
                    if (currentDestination != null) {
                        if(currentDestination.id== R.id.explore_navigation){
                            it.findNavController().navigate(R.id.action_navigation_explore_to_navigation_quotes,bundle)
                        }
                    }


                }


            }

        }



    }
   override fun getFilter(): Filter {

       return authorFilter
   }
    private var sectionsTranslator = HashMap<Int, Int>()

    private  var mSectionPositions: ArrayList<Int>? = null
    /**
     * Records the first index of each distinct uppercased author string. For example, authors "",
     * "A", "Abe", "A" give mySections "", "A", "ABE" at positions 0, 1, 2. The returned sections
     * are alphabetList, and Helpers.sectionsHelper links the two lists in sectionsTranslator.
     */
    override fun getSections(): Array<String> {

        val mySections = ArrayList<String>(27)
        val sections = ArrayList<String>()
        mSectionPositions = ArrayList()
        for (i in 0 until authList.size) {
            val section: String = authList[i].author.toString().uppercase(Locale.getDefault())
            if (!mySections.contains(section)) {
                mySections.add(section)
                mSectionPositions?.add(i)
            }

        }
        for (i in alphabetList){
            sections.add(i.toString())
        }

        sectionsTranslator = Helpers.sectionsHelper(mySections, sections)
        return sections.toTypedArray()
    }

 private  val authorFilter:Filter=object:Filter(){
     // Matching is a case-insensitive substring test. For example, "  Wil " becomes "wil" and
     // matches "Oscar Wilde". A null or empty constraint returns authListFull as is.
     override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
         val list=ArrayList<AuthorItems>()
         val results   =FilterResults()
         if (constraint == null || constraint.isEmpty()) {

             results.values = authListFull
             results.count = authListFull.size
                 } else {
             list.clear()
             val finalPattern = constraint.toString().lowercase(Locale.ROOT).trim { it <= ' ' }
             for (items in authListFull) {
                 val authorName = items.author.lowercase(Locale.ROOT)
                 if (authorName.contains(finalPattern)) {
                     list.add(items)
                 }
             }
             results.values = list
             results.count = list.size

         }
         return results
     }

     override fun publishResults(constraint: CharSequence?, results: FilterResults) {
         // authList is cleared in place. If it were the same object as authListFull, the results
         // it is about to be refilled from would be emptied too.
         authList.clear()
         // the first row is the search header
         authList.add(AuthorItems("", ""))
         // The blank item added above keeps row 0 as the header that getItemViewType expects.
         authList.addAll(results.values as Collection<AuthorItems>)
         notifyDataSetChanged()
     }

 }
    override fun getItemViewType(position: Int): Int {

            return if (position == 0) HEADER_VIEW else super.getItemViewType(
                position
            )

    }

    override fun getPositionForSection(sectionIndex: Int): Int {

        // Throws if getSections has not run yet or if sectionsTranslator has no entry for
        // sectionIndex.
        return mSectionPositions!![sectionsTranslator[sectionIndex]!!]
    }

    override fun getSectionForPosition(position: Int): Int {

        return 0
    }
    class HeaderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.icon)
        val searchText: EditText = itemView.findViewById(R.id.searchText)
        val cancel_icon: ImageView = itemView.findViewById(R.id.cancel_icon)
        /**
         * Kept on the holder so the next bind can remove this watcher before adding a new one.
         */
        var watcher: TextWatcher? = null
    }
}
