/*
 * Shows a searchable list of categories in a RecyclerView, with a search box row at position 0 and
 * letter headings mixed in among category rows. Typing in the search box runs categoryFilter over
 * catListFull. publishResults then rebuilds catList as a blank placeholder followed by the matches
 * and calls notifyDataSetChanged, which binds the header again. Tapping a category row records
 * analytics events, may update the category's usage count, and navigates from the explore screen
 * to the quotes screen. For fast scrolling, getSections must run before getPositionForSection,
 * because it fills mSectionPositions and sectionsTranslator.
 */
package com.cyvonix.quotes.adapters

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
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
import com.cyvonix.quotes.DatabaseHelper
import com.cyvonix.quotes.MainActivity
import com.cyvonix.quotes.MyApplication
import com.cyvonix.quotes.R
import com.cyvonix.quotes.SearchListener
import com.cyvonix.quotes.indexer.Helpers
import com.cyvonix.quotes.model.CategoryItems
import java.util.Locale

class CategoryAdapter(private var catList: ArrayList<CategoryItems>,
                      private var catListFull: ArrayList<CategoryItems>,
                      private val context: Context,
                      private val helper: DatabaseHelper,
                      private val alphabetList: List<String>,
                      val cardClickListener: SearchListener): RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable, SectionIndexer {

    /**
     * View type of the search row at position 0; every other row gets the default type from super,
     * so this value must differ from it.
     */
    private val HEADER_VIEW = 2
    private lateinit var sharedPreferences : SharedPreferences
    private lateinit var editor : SharedPreferences.Editor
    /**
     * Filled by getSections from Helpers.sectionsHelper; getPositionForSection uses it to turn a
     * section index into an index of mSectionPositions.
     */
    private var sectionsTranslator = HashMap<Int, Int>()
    /**
     * First adapter position of each distinct uppercased category text, in list order; stays null
     * until getSections runs.
     */
    private var mSectionPositions: ArrayList<Int>? = null

    override fun getItemCount(): Int {
        // A size of 1 means only the header placeholder is left, so there are no matches; the
        // listener is told on every count query while that holds.
        if (catList.size == 1){
            cardClickListener.onNoResult()
        }
        return catList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == HEADER_VIEW){
            val itemView = LayoutInflater.from(context).inflate(R.layout.header_itemview,parent,false )
            return  HeaderViewHolder(itemView)
        }

        val itemView = LayoutInflater.from(context).inflate(R.layout.index_itemview, parent, false)
        return  ViewHolder(itemView)
    }

    override fun onBindViewHolder(vholder: RecyclerView.ViewHolder, position: Int) {
        // Preferences are fetched again on each bind; the row click listener below reads whichever
        // instance the most recent bind stored.
        sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
        if (vholder is HeaderViewHolder){
            val holder = vholder
            holder.searchText.hint = context.resources.getString(R.string.categorysearchhint)

            // Night mode selects the dark variants of both icons.
            if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                holder.icon.setImageResource(R.drawable.ic_search_dark)
                holder.cancel_icon.setImageResource(R.drawable.ic_cancel_dark)
            } else {
                holder.icon.setImageResource(R.drawable.ic_search)
                holder.cancel_icon.setImageResource(R.drawable.ic_cancel)
            }

            // Clearing the text fires afterTextChanged with an empty string, which the watcher
            // ignores, so the list is not filtered again here; onCancel is left to the listener.
            holder.cancel_icon.setOnClickListener {
                holder.searchText.text.clear()
                cardClickListener.hideKeyboard()
                cardClickListener.onCancel()
                holder.cancel_icon.visibility = View.GONE
            }

            // A rebind after each filter result replaces the watcher instead of adding another.
            holder.searchText.removeTextChangedListener(holder.watcher)
            holder.watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Empty text is skipped, so deleting the last character keeps the last
                    // filtered list; for example, typing "lo" filters for "lo".
                    if (s.toString() != ""){
                        holder.cancel_icon.visibility = View.VISIBLE
                        // Filtering runs asynchronously and ends in publishResults, whose
                        // notifyDataSetChanged binds this header again.
                        filter.filter(s.toString())
                        cardClickListener.onTextChangeds()
                    }
                }
            }
            holder.searchText.addTextChangedListener(holder.watcher)
            return
        }

        if (vholder is ViewHolder) {
            val holder = vholder
            // Position is at least 1 here, because position 0 always has the header view type.
            val items = catList[position]
            holder.categoryText.text = items.category
            holder.categoryCountText.text = items.categoryCount

            // Rows whose text matches an alphabetList entry are letter headings: they are drawn
            // bold, and their clicks are ignored below.
            if (alphabetList.contains(holder.categoryText.text)) {
                holder.categoryText.typeface = ResourcesCompat.getFont(context, R.font.opensans_bold)
            }else{
                holder.categoryText.typeface = ResourcesCompat.getFont(context, R.font.opensans_regular)
            }

            holder.categoryView.setOnClickListener {
                if (!alphabetList.contains(holder.categoryText.text)) {
                    // The usage count is updated only when the language preference is "en", which
                    // is also the default when the preference is unset.
                    if (sharedPreferences.getString("languagetoload", "en") == "en") {
                        helper.updateCountById(items.category)
                    }

                    val section: String
                    val category: String
                    // For English the event label is the bare category under "category"; otherwise
                    // it is prefixed, so trans "fr" with "Love" gives "fr_Love" under
                    // "category_otherlang".
                    if (com.cyvonix.quotes.MainActivity.trans == "en"){
                        category = items.category ?: ""
                        section = "category"
                    }else{
                        category = MainActivity.trans + "_" + (items.category ?: "")
                        section = "category_otherlang"
                    }
                        MyApplication.eventAnalytics.trackEventForFlurry("Categories_From_Bottom", section, category)
                        Log.i("CategoriesFrom", "$section$category")

                    // The Firebase event always carries the prefix, so English gives "en_Love".
                    MyApplication.eventAnalytics.trackEventForFirebase("Categories_From_Bottom", "category", MainActivity.trans + "_" + (items.category ?: ""))
                        val bundle = Bundle().apply {
                            putString("section", "category")
                            putString("category", items.category)
                            putString("back_screen", "category")
                        }
                        holder.categoryView.findNavController().saveState()
                        // Navigation happens only from explore_navigation; from any other
                        // destination a click still updates the count and logs analytics.
                        if (holder.categoryView.findNavController().currentDestination?.id == R.id.explore_navigation) {
                            holder.categoryView.findNavController()
                                    .navigate(R.id.action_navigation_explore_to_navigation_quotes, bundle)
                        }
                }
            }
        }
    }

    /**
     * Holds the views of one category or letter-heading row.
     */
    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val categoryView: ConstraintLayout = view.findViewById(R.id.index_layout)
        val categoryText: TextView = view.findViewById(R.id.index_textview)
        val categoryCountText: TextView = view.findViewById(R.id.indexcount_textview)
    }

    /**
     * Keeps the current watcher so that the next bind can remove it before adding a new one.
     */
    open class HeaderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val icon : ImageView = itemView.findViewById(R.id.icon)
        val searchText : EditText = itemView.findViewById(R.id.searchText)
        val cancel_icon : ImageView = itemView.findViewById(R.id.cancel_icon)
        var watcher : TextWatcher? = null
    }

    override fun getFilter(): Filter {
        return categoryFilter
    }

    /**
     * performFiltering runs off the main thread and reads only catListFull; publishResults alone
     * changes catList.
     */
    private val categoryFilter: Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val result = FilterResults()
            val filterList = ArrayList<CategoryItems>()
            // The pattern is lowercased and trimmed of characters up to a space, so " Love "
            // becomes "love".
            val filterPattern = constraint.toString().lowercase(Locale.ROOT).trim { it <= ' ' }
            if (constraint == null || constraint.isEmpty())
            {
                result.count = catListFull.size
                result.values = catListFull
            }
            else {
                filterList.clear()
                for (items in catListFull) {
                    // Matching is a case-insensitive substring test, so "ove" matches "Love".
                    if (items.category?.lowercase(Locale.ROOT)!!.contains(filterPattern, false)) {
                        filterList.add(items)
                    }
                }
                result.count = filterList.size
                result.values = filterList
            }
            return result
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // The blank placeholder goes first so that the header stays at position 0 and the
            // matches start at position 1.
            catList.clear()
            catList.add(CategoryItems("", ""))
            catList.addAll(results.values as Collection<CategoryItems>)
            notifyDataSetChanged()
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0){
            return HEADER_VIEW
        }
        return super.getItemViewType(position)
    }

    override fun getPositionForSection(sectionIndex: Int): Int {
        // Depends on getSections having filled both maps; a section index missing from
        // sectionsTranslator throws.
        return mSectionPositions!![sectionsTranslator[sectionIndex]!!]
    }

    override fun getSectionForPosition(position: Int): Int {
        // Positions are not mapped back to sections
        return 0
    }

    /**
     * Linear search for the row whose category equals the letter exactly; it returns an adapter
     * position that counts the header, or -1 if there is none.
     */
    fun getPositionForLetter(letter : String): Int {
        for (i in catList.indices) {
           val item = catList[i]
            if (item.category == letter) {
                return i
            }
        }
        return -1
    }

    /**
     * Records each distinct uppercased category with its first position, but returns the fixed
     * alphabetList as the section labels. For ["", "A", "Age", "B"] this gives sections ["", "A",
     * "AGE", "B"] at positions [0, 1, 2, 3].
     */
    override fun getSections(): Array<out String?> {
        val sections: MutableList<String> = ArrayList(27)
        val alphaSections : ArrayList<String> = ArrayList()
        mSectionPositions = ArrayList()
        val size: Int = catList.size
        for (i in 0 until size) {
            // Uppercasing uses the default locale, whereas the filter lowercases with Locale.ROOT.
            val section = catList[i].category.toString().uppercase(Locale.getDefault())
            if (!sections.contains(section)) {
                sections.add(section)
                mSectionPositions?.add(i)
            }
        }
        for (item in alphabetList) {
            alphaSections.add(item.toString())
        }
        sectionsTranslator = Helpers.sectionsHelper(sections, alphaSections)
        return alphaSections.toTypedArray()
    }
}
