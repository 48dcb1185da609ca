/*
 * Shows the category list screen and, for English, a "most picked" header above it. onCreateView
 * opens the database through DatabaseHelper and loads the categories into two lists: one the
 * adapter shows and filters, and a full copy it filters from. Views from getSortedViewList decide
 * whether the most-picked headings appear. The SearchView sends each query to the adapter's filter
 * and switches the headings when it opens or closes. onAttach applies the saved language to the
 * context before the fragment attaches, and onStop collapses the search box.
 */
package com.cyvonix.quotes.fragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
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
import com.cyvonix.quotes.adapters.CategoryAdapter
import com.cyvonix.quotes.databinding.FragmentCategoryBinding
import com.cyvonix.quotes.model.CategoryItems
import java.io.IOException
import kotlin.Triple

class CategoryFragment : Fragment() {
    /**
     * Backing field for binding; the getter below throws if it is read while this is null.
     */
    private var _binding: FragmentCategoryBinding? = null
    private val binding get() = _binding!!
    /**
     * Rows the adapter shows and filters; catListFull holds the unfiltered categories the filter
     * works from.
     */
    private var catList = ArrayList<CategoryItems>()
    private var catListFull = ArrayList<CategoryItems>()
    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor
    private lateinit var helper: DatabaseHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCategoryBinding.inflate(inflater, container, false)
        val root: View = binding.root

            // createDataBase must run before any query below; an IOException becomes an Error,
            // which ends onCreateView.
            helper = DatabaseHelper(requireActivity(), getString(R.string.databasefilename))

            try {
                helper.createDataBase()
            } catch (e: IOException) {
                throw Error("Unable to create database")
            }


        // CLEAR THE LISTS TO RELOAD NEW DATA


        catList.clear()
        catListFull.clear()

        // This replaces the list reference, so the clear above affected only the previous list.
        catList = helper.quotesCategories


        // The copy is taken before the placeholder is inserted, so the full list holds only real
        // categories.
        catListFull.addAll(catList)
        // Row 0 of CategoryAdapter is its search row, so a placeholder goes ahead of the categories.
        catList.add(0, CategoryItems("", ""))

        var hasMostPicked = false

        sharedPreferences = requireActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()

        // The most-picked section is built only when the saved language is "en"; a missing
        // preference also counts as "en".
        if(sharedPreferences.getString("languagetoload", "en").equals("en")){
            val mostpick = helper.getSortedViewList()


            var mostpickS = listOf<Map.Entry<Any?, Triple<Int, Int, String>>>()

            // Take the leading entries while they have more than 4 views
            for (i in 0 until 6) {

                if (mostpick[i].value.first.toInt() > 4) {

                    hasMostPicked = true

                    binding.categoryCategoryMHeading.visibility = View.GONE
                    binding.categoryMostPickHeadingTextview.visibility = View.VISIBLE
                    binding.headerLinearlayout.visibility = View.VISIBLE

                    mostpickS += mostpick[i]

                    if (mostpickS.size > 5) {
                        break
                    }
                } else {
                    break
                }
            }

            Log.e("this is text", mostpickS.toString())
            binding.recyclerViewCategoryMostPick.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

        }

        // Without most-picked entries the category heading stays hidden.
        if (!hasMostPicked) {
            binding.categoryHeadingTextview.visibility = View.GONE
        }
        binding.recyclerViewCategory.layoutManager = LinearLayoutManager(activity)
        // onCancel clears the filter with an empty query so every category shows again; the other
        // callbacks do nothing.
        categoryAdapter = CategoryAdapter(catList, catListFull, requireActivity(), helper, listOf(), object : SearchListener {
            override fun onNoResult() {}
            override fun onTextChangeds() {}
            override fun hideKeyboard() {}
            override fun onCancel() = categoryAdapter.filter.filter("")
        })
        binding.recyclerViewCategory.adapter = categoryAdapter
        // Set grid between cardviews
        val itemDecoration =
            DividerItemDecoration(activity, LinearLayoutManager.VERTICAL)

        itemDecoration.setDrawable(
            activity?.let { ContextCompat.getDrawable(it, R.drawable.divider) }!!
        )
        binding.recyclerViewCategory.addItemDecoration(itemDecoration)

        val typeface =
            ResourcesCompat.getFont(requireContext(), R.font.comicneue_regular)!! //custom font

        // Looks up the SearchView's internal text field by its platform id name so the custom font
        // can be set on the typed text.
        val searchEditId = binding.searchview.context.resources.getIdentifier(
            "android:id/search_src_text",
            null,
            null
        )

        val searchEdit = binding.searchview.findViewById<TextView>(searchEditId)
        searchEdit.setTypeface(typeface)

        // GET RESOLUTION
        val metrics = DisplayMetrics()
        // The pixel width is used below to cap the search box at 97% of the screen, e.g. 1080 px
        // gives 1047.
        requireActivity().windowManager
            .getDefaultDisplay().getMetrics(metrics)
        val displayWidth = metrics.widthPixels

        binding.searchview.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Each keystroke re-filters the adapter; returning false leaves the SearchView's
            // default handling in place.
            override fun onQueryTextChange(newText: String): Boolean {
                // filter

                categoryAdapter.filter.filter(newText)


                return false
            }
        })

        // Returning false lets the SearchView still run its own close behaviour after the headings
        // are restored.
        binding.searchview.setOnCloseListener {

            if (hasMostPicked) {
                binding.categoryCategoryMHeading.visibility = View.INVISIBLE
                Log.e("was here ", "true in close")
                binding.headerLinearlayout.visibility = View.VISIBLE
            } else {
                binding.categoryHeadingTextview.visibility = View.GONE
                binding.categoryCategoryMHeading.visibility = View.VISIBLE
            }

            false
        }

        // Opening the search hides the headings so the results take that space.
        binding.searchview.setOnSearchClickListener {
            binding.categoryCategoryMHeading.visibility = View.GONE
            binding.headerLinearlayout.visibility = View.GONE
        }
        binding.searchview.maxWidth = (displayWidth * 0.97).toInt()
        // BANNER ADs
        MainActivity.loadBannerAds(
            requireActivity()
        )


        return root
    }

        override fun onStop() {
            // Collapsing here means the search box is shown collapsed when the fragment comes
            // back.
            binding.searchview.onActionViewCollapsed()
            super.onStop()
        }


    /**
     * Reads the saved language (default "en") and attaches with the context returned by
     * Utils.changeLang for it.
     */
    override fun onAttach(ctx: Context) {
        val sharedPreferences = ctx.applicationContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        val lang = sharedPreferences.getString("languagetoload", "en")
        super.onAttach(Utils.changeLang(ctx, lang.toString()))
    }



}
