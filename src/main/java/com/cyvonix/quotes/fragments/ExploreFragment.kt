/*
 * Lists quote categories or authors, loaded through DatabaseHelper, in a single fast-scroll
 * RecyclerView, and two checkable controls switch between them. onCreate prepares the database
 * before any view exists. onCreateView then shows authors once if the shared isAuthor flag is set,
 * otherwise categories. setCategories and setAuthors each reload their list from the helper, build
 * fresh adapters and reconfigure the index bar. They also reset the scroll to the top. The
 * SearchListener callbacks toggle the no-result view, and cancelling a search reloads whichever
 * mode is checked. onAttach wraps the context in the saved language before the fragment uses any
 * resources.
 */
package com.cyvonix.quotes.fragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvonix.quotes.DatabaseHelper
import com.cyvonix.quotes.MainActivity
import com.cyvonix.quotes.R
import com.cyvonix.quotes.SearchListener
import com.cyvonix.quotes.Utils
import com.cyvonix.quotes.adapters.AlphabetsAdapter
import com.cyvonix.quotes.adapters.AuthorAdapter
import com.cyvonix.quotes.adapters.CategoryAdapter
import com.cyvonix.quotes.databinding.FragmentExploreBinding
import com.cyvonix.quotes.indexer.AlphabetItem
import com.cyvonix.quotes.model.AuthorItems
import com.cyvonix.quotes.model.CategoryItems
import java.io.IOException

class ExploreFragment : Fragment(), SearchListener {
    private var _binding: FragmentExploreBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding or after onDestroyView clears it.
     */
    private val binding get() = _binding!!
    private lateinit var helper: DatabaseHelper
    private lateinit var categoryAdapter: CategoryAdapter
    /**
     * catList is replaced by the helper's list on every load. catListFull stays the same object
     * and is emptied and refilled with that list's items, and the adapter receives both lists.
     */
    private var catList = ArrayList<CategoryItems>()
    private var catListFull = ArrayList<CategoryItems>()
    private var authList = ArrayList<AuthorItems>()
    private var authListFull = ArrayList<AuthorItems>()
    private lateinit var authorAdapter: AuthorAdapter
    private lateinit var alphabetList: List<String>
    private lateinit var alphabetsAdapter: AlphabetsAdapter
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor


    /**
     * Filled only by setCategories, one entry per distinct first letter, and never cleared between
     * loads.
     */
    private val mAlphabetItems by lazy { ArrayList<AlphabetItem>() }

    companion object {
        /**
         * Lives in the companion, so it is shared by all instances. onCreateView reads it and
         * resets it, so a true value selects authors for one view creation only.
         */
        var isAuthor = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val databaseFileName = getString(R.string.databasefilename)
        helper = DatabaseHelper(requireActivity(), databaseFileName)
        try {
            helper.createDataBase()
        } catch (ioe: IOException) {
            // Rethrown as an Error rather than an exception, so a failed database setup is not
            // caught by ordinary exception handlers and creation stops here.
            throw Error("Unable to create database")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentExploreBinding.inflate(inflater, container, false)
        val view: View = binding.root
        // setAuthors or setCategories must run before the alphabet adapter below, because they
        // assign the lateinit alphabetList that it reads.
        if (isAuthor) {
            isAuthor = false
            setAuthors()
        } else {
            setCategories()
        }

        if (MainActivity.trans == "en") {
            alphabetsAdapter = AlphabetsAdapter(this, alphabetList, requireContext())
        }
        // Same "MyPref" file that onAttach reads the saved language from.
        sharedPreferences = requireActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
        binding.author.setOnClickListener {
            setAuthors()
        }
        binding.categories.setOnClickListener {
            setCategories()
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Reads "languagetoload" with "en" as the default and passes the wrapped context to super, so
     * this fragment's resources follow the saved language.
     */
    override fun onAttach(ctx: Context) {
        // Apply the context wrapped with the saved language
        val updatedContext = Utils.changeLang(
            ctx,
            ctx.applicationContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
                .getString("languagetoload", "en").toString()
        )
        super.onAttach(updatedContext)
    }


    override fun onNoResult() {
        binding.noresult.visibility = View.VISIBLE
    }

    /**
     * Hides the fast-scroll index and the no-result view while search text is changing; the
     * filter's result shows the no-result view again if nothing matches.
     */
    override fun onTextChangeds() {
        binding.recyclerCat.setIndexBarVisibility(false)
        binding.noresult.visibility = View.GONE
    }

    override fun hideKeyboard() {
        val view = requireActivity().currentFocus
        // With nothing focused there is no window token to pass, so the keyboard is left as it is.
        if (view != null) {
            (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                view.windowToken, 0
            )
        }
    }

    /**
     * Cancelling a search rebuilds the full list for whichever control is checked, discarding any
     * filtered state.
     */
    override fun onCancel() {
        binding.noresult.visibility = View.GONE
        if (binding.author.isChecked) {
            setAuthors()
        } else {
            setCategories()
        }
    }

    private fun setCategories() {
        // catListFull must be cleared because it is reused across loads. Clearing catList only
        // empties the previous list, which the next line replaces anyway.
        catList.clear()
        catListFull.clear()
        catList = helper.quotesCategoriesWithAlphabets
        catListFull.addAll(catList)
        alphabetList = helper.alphabetsOfCategories
        binding.author.isChecked = false
        binding.categories.isChecked = true
        binding.noresult.visibility = View.GONE
        categoryAdapter = CategoryAdapter(
            catList, catListFull, requireActivity(), helper, alphabetList, this
        )
        alphabetsAdapter = AlphabetsAdapter(this, alphabetList, requireContext())

        // Records the catList position of the first category for each leading character. For
        // example, "Age", "Art" and "Beauty" give (0, "A") and (2, "B"). The check is
        // case-sensitive and uses the untrimmed name's first character.
        val dupList = ArrayList<String?>()
        for (i in 0 until catList.size) {
            var subText: String? = null
            val categoryItem = catList[i]
            // Skip categories that are blank after trimming control and space characters
            if (categoryItem.category != null) subText = categoryItem.category!!.trim { it <= ' ' }
            // Categories that trim to an empty string are skipped, so they never produce an index
            // letter.
            if (subText != null && subText.isEmpty()) continue
            subText = categoryItem.category?.substring(0, 1)
            if (!dupList.contains(subText) && subText != null) {
                dupList.add(subText)
                mAlphabetItems.add(AlphabetItem(i, subText, false))
            }
        }
        val fastScrollRecyclerView = binding.recyclerCat
        fastScrollRecyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        fastScrollRecyclerView.adapter = categoryAdapter
        fastScrollRecyclerView.setIndexTextSize(12) //INDEX BAR TEXT SIZE
        fastScrollRecyclerView.setIndexBarTopMargin(160f) //INDEX BAR TOP MARGIN
        fastScrollRecyclerView.setIndexBarBottomMargin(80f) //INDEX BAR BOTTOM MARGIN
        fastScrollRecyclerView.setIndexBarHorizontalMargin(20f) //INDEX BAR HORIZONTAL MARGIN
        fastScrollRecyclerView.setPreviewPadding(0)
        fastScrollRecyclerView.setPreviewTextSize(60)
        fastScrollRecyclerView.setPreviewTextColor(R.color.indextxt)
        fastScrollRecyclerView.setPreviewTransparentValue(0.6f)
        fastScrollRecyclerView.setIndexBarVisibility(true)
        fastScrollRecyclerView.setIndexBarHighLightTextVisibility(true)
        // Runs after the adapter swap so a freshly loaded list opens at its first item instead of
        // the previous offset.
        binding.recyclerCat.getLayoutManager()!!.scrollToPosition(0)
    }

    /**
     * Mirrors setCategories for authors but builds no AlphabetItem entries and uses a smaller top
     * and larger bottom index bar margin.
     */
    private fun setAuthors() {
        authList.clear()
        authListFull.clear()
        authList = helper.quotesAuthorsWithAlphabets
        authListFull.addAll(authList)

        alphabetList = helper.alphabetsOfAuthors

        binding.author.isChecked = true
        binding.categories.isChecked = false
        binding.noresult.visibility = View.GONE
        authorAdapter = AuthorAdapter(
            authList, authListFull, requireContext(), alphabetList, this
        )
        alphabetsAdapter = AlphabetsAdapter(this, alphabetList, requireContext())

        val fastScrollRecyclerView = binding.recyclerCat
        fastScrollRecyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        fastScrollRecyclerView.setAdapter(authorAdapter)
        fastScrollRecyclerView.setIndexTextSize(12) //INDEX BAR TEXT SIZE
        fastScrollRecyclerView.setIndexBarTopMargin(60f) //INDEX BAR TOP MARGIN
        fastScrollRecyclerView.setIndexBarBottomMargin(100f) //INDEX BAR BOTTOM MARGIN
        fastScrollRecyclerView.setIndexBarHorizontalMargin(20f) //INDEX BAR HORIZONTAL MARGIN
        fastScrollRecyclerView.setPreviewPadding(0)
        fastScrollRecyclerView.setPreviewTextSize(60)
        fastScrollRecyclerView.setPreviewTextColor(R.color.indextxt)
        fastScrollRecyclerView.setPreviewTransparentValue(0.6f)
        fastScrollRecyclerView.setIndexBarVisibility(true)
        fastScrollRecyclerView.setIndexBarHighLightTextVisibility(true)

        binding.recyclerCat.getLayoutManager()!!.scrollToPosition(0)
    }
}
