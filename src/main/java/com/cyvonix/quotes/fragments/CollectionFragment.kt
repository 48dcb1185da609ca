/*
 * Shows four horizontal rows of collection categories: Inspiration, Affirmation, Life and Personal
 * Growth, and Love. onCreate asks DatabaseHelper for each collection's category names and turns
 * each name list into CollectionCatItems through the matching Constants function. onCreateView
 * then gives each item list to its own CollectionCategoryAdapter together with the same collection
 * name. The data is loaded once per fragment instance, so a recreated view reuses the lists, and
 * the binding is released in onDestroyView.
 */
package com.cyvonix.quotes.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvonix.quotes.Constants
import com.cyvonix.quotes.DatabaseHelper
import com.cyvonix.quotes.R
import com.cyvonix.quotes.adapters.CollectionCategoryAdapter
import com.cyvonix.quotes.databinding.FragmentCollectionBinding
import com.cyvonix.quotes.model.CollectionCatItems

class CollectionFragment : Fragment() {

    private var _binding: FragmentCollectionBinding? = null
    private val binding get() = _binding!!
    private lateinit var helper: DatabaseHelper
    /**
     * Each collection has two lists: the raw names from the database and the items built from them
     * for display.
     */
    private var inspireCatList = ArrayList<String>()
    private var inspireCatList2 = ArrayList<CollectionCatItems>()

    private var affirmCatList = ArrayList<String>()
    private var affirmCatList2 = ArrayList<CollectionCatItems>()
    private var loveCatList = ArrayList<String>()
    private var loveCatList2 = ArrayList<CollectionCatItems>()
    private var lifeCatList = ArrayList<String>()
    private var lifeCatList2 = ArrayList<CollectionCatItems>()

    private lateinit var inspireCategoryAdapter: CollectionCategoryAdapter

    private lateinit var affirmCategoryAdapter : CollectionCategoryAdapter
    private lateinit var loveCategoryAdapter : CollectionCategoryAdapter
    private lateinit var lifeCategoryAdapter : CollectionCategoryAdapter
    /**
     * onCreate runs before onCreateView, so all four item lists are filled before any adapter is
     * built.
     */
    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)

        helper = DatabaseHelper(requireActivity(), getString(R.string.databasefilename))



        //Inspiration Tab

            inspireCatList.clear()
            inspireCatList2.clear()
            // The collection name passed here must match the one given to the adapter in
            // onCreateView.
            inspireCatList = helper.getCollectionCategories("Inspiration")
            Log.e("My2024list",inspireCatList.toString())
            inspireCatList2 = Constants.InspirationImage(inspireCatList)
        // get(0) needs at least one Inspiration entry; an empty list throws here.
        Log.e("My2024list2",inspireCatList2.get(0).subCategory)


            //Affirmation Tab

            affirmCatList.clear()
            affirmCatList2.clear()
            affirmCatList = helper.getCollectionCategories("Affirmation")
            affirmCatList2 = Constants.AffirmationImage(affirmCatList)

        //Life and Personal Growth Tab
        lifeCatList.clear()
        lifeCatList2.clear()
        lifeCatList = helper.getCollectionCategories("Life and Personal Growth")
        lifeCatList2 = Constants.LifeImage(lifeCatList)

        //Love Tab

        loveCatList.clear()
        loveCatList2.clear()
        loveCatList = helper.getCollectionCategories("Love")
        loveCatList2 = Constants.LoveImage(loveCatList)


    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCollectionBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Each adapter receives the item list and the same collection name used for its database
        // query.
        inspireCategoryAdapter = CollectionCategoryAdapter(inspireCatList2,"Inspiration",requireActivity() )
        binding.inspireRecycler.layoutManager = LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false)
        binding.inspireRecycler.adapter = inspireCategoryAdapter

        affirmCategoryAdapter = CollectionCategoryAdapter(affirmCatList2,"Affirmation",requireActivity() )
        binding.affirmRecycler.layoutManager = LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false)
        binding.affirmRecycler.adapter = affirmCategoryAdapter


        lifeCategoryAdapter = CollectionCategoryAdapter(lifeCatList2,"Life and Personal Growth",requireActivity())
        binding.lifeRecycler.layoutManager = LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false)
        binding.lifeRecycler.adapter = lifeCategoryAdapter

        loveCategoryAdapter = CollectionCategoryAdapter(loveCatList2,"Love",requireActivity())
        binding.loveRecycler.layoutManager = LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false)
        binding.loveRecycler.adapter = loveCategoryAdapter

        return root
    }

    /**
     * Dropping the binding releases the views; reading binding after this throws until the next
     * onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
