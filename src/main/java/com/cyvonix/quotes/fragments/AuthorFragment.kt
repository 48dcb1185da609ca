/*
 * Lists authors read from a bundled database in a RecyclerView, with a SearchView in the header.
 * onCreateView copies the database into place, reads the authors once and builds two lists:
 * authListFull keeps the unfiltered authors for the adapter's filter, and authList adds a
 * placeholder in front for the adapter's search row. The SearchView only toggles the heading's
 * visibility and does no filtering itself. onAttach applies the saved language before the fragment
 * is attached, and onStop collapses the search field.
 */
package com.cyvonix.quotes.fragments

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvonix.quotes.DatabaseHelper
import com.cyvonix.quotes.MainActivity
import com.cyvonix.quotes.R
import com.cyvonix.quotes.SearchListener
import com.cyvonix.quotes.Utils
import com.cyvonix.quotes.adapters.AuthorAdapter
import com.cyvonix.quotes.databinding.FragmentAuthorBinding
import com.cyvonix.quotes.model.AuthorItems
import java.io.IOException

class AuthorFragment : Fragment() {

    private var _binding: FragmentAuthorBinding? = null
    private var authList: ArrayList<AuthorItems> = ArrayList()
    private var authListFull: ArrayList<AuthorItems> = ArrayList()
    private lateinit var helper: DatabaseHelper

    /**
     * Throws if used before onCreateView has inflated the binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        _binding = FragmentAuthorBinding.inflate(inflater, container, false)
        val root: View = binding.root

        helper = DatabaseHelper(requireActivity(), getString(R.string.databasefilename))
        //Create Database
        try {
            helper.createDataBase()
        } catch (ioe: IOException) {
            // A failed copy ends in an Error, which stops the app instead of showing an empty
            // list.
            throw Error("Unable to create database")
        }

        authList.clear()
        // Clearing authListFull stops a recreated view from appending the authors a second time;
        // authList is replaced on the next line anyway.
        authListFull.clear()

        authList = helper.quotesAuthors
        // The copy is taken before the placeholder is inserted, so the filter's source list holds
        // only real authors.
        authListFull.addAll(authList)
        // Row 0 of AuthorAdapter is its search row, so a placeholder goes ahead of the authors.
        authList.add(0, AuthorItems("", ""))

        binding.recyclerViewAuthor.layoutManager = LinearLayoutManager(activity)
        binding.recyclerViewAuthor.adapter = AuthorAdapter(authList, authListFull, requireContext(), listOf(), object : SearchListener {
            override fun onNoResult() {}
            override fun onTextChangeds() {}
            override fun hideKeyboard() {}
            // The other callbacks do nothing; cancelling runs the filter with an empty string,
            // which restores the whole list.
            override fun onCancel() = (binding.recyclerViewAuthor.adapter as AuthorAdapter).filter.filter("")
        })
        val mDividerItemDecoration = DividerItemDecoration(
            activity,
            LinearLayoutManager.VERTICAL
        )
        mDividerItemDecoration.setDrawable(activity?.let {
            ContextCompat.getDrawable(
                it,
                R.drawable.divider
            )
        }!!)
        binding.recyclerViewAuthor.addItemDecoration(mDividerItemDecoration)

        // Apply the app font to the SearchView's text field
        val typeface = ResourcesCompat.getFont(requireContext(), R.font.comicneue_regular)!!
        // The SearchView's inner text field has only a platform id, so it is looked up by name; if
        // it is not found, assigning null to the non-null TextView throws.
        val searchEditText: TextView = binding.searchview.findViewById(binding.searchview.context.resources.getIdentifier("android:id/search_src_text", null, null))
        searchEditText.typeface = typeface

        binding.searchview.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit and text changes to SearchView's default handling,
                // so typing here does not filter the list.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                return false
            }
        })
        binding.searchview.setOnCloseListener {
            binding.authorHeadingTextview.visibility = View.VISIBLE
            // Returning false lets the SearchView go on clearing and collapsing as usual after the
            // heading reappears.
            false
        }

        binding.searchview.setOnSearchClickListener(View.OnClickListener { binding.authorHeadingTextview.visibility = View.INVISIBLE })
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)

        val width = displayMetrics.widthPixels
        // For example, a 1080 px wide display gives 1047 (1047.6 truncated).
        binding.searchview.maxWidth = (width * .97).toInt()

        MainActivity.loadBannerAds( requireActivity())

        return root
    }

    override fun onAttach(ctx: Context) {
        val sharedPreferences = ctx.applicationContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE)

        val loadlang = sharedPreferences.getString("languagetoload", "en")
        // The context is wrapped before super.onAttach so this fragment's resources use the saved
        // language, with "en" when none is saved.
        super.onAttach(Utils.changeLang(ctx, loadlang.toString()))
    }

    override fun onStop() {
        // Collapsing here means the search field starts closed when the fragment is shown again.
        binding.searchview.onActionViewCollapsed()
        super.onStop()
    }
}
