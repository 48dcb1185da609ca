/*
 * Shows a bottom sheet with a grid of icons, each paired with a name, and hands the adapter the
 * private "MyPrefs" preferences. onCreateDialog builds the dialog and, once it is shown, clears
 * the background of the sheet's container. That leaves the rounded white drawable, which
 * onViewCreated sets on the content view, as the visible sheet shape. onViewCreated builds the two
 * parallel lists and picks a column width from the screen size category. It then divides the
 * screen width by that width to get the grid's column count.
 */
package com.cyvonix.quotes.fragments

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyvonix.quotes.R
import com.cyvonix.quotes.adapters.CustomBottomSheetAdapter

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class CustomBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: CustomBottomSheetAdapter
    private val PREFS_NAME = "MyPrefs"


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_custom_bottom_sheet_dialog, container, false)
    }

    /**
     * The dialog is built here instead of by the superclass so a show listener can be attached
     * before it is returned.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(
            requireContext(),
            com.google.android.material.R.style.Theme_Design_BottomSheetDialog
        )
        // The listener runs when the dialog is shown, after the sheet's internal views exist.
        // findViewById may still return null, so the background is cleared only through a safe
        // call.
        bottomSheetDialog.setOnShowListener { dialog ->
            val sheetDialog = dialog as BottomSheetDialog
            val bottomSheetInternal =
                sheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheetInternal?.background = null
        }
        return bottomSheetDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Icons and their names shown in the sheet
        val icons = listOf(
            R.drawable.icon1,
            R.drawable.icon2,
            R.drawable.icon3,
            R.drawable.icon4,
            R.drawable.icon5,
            R.drawable.icon6,
            R.drawable.icon7,
            R.drawable.icon8,
            R.drawable.icon9,R.drawable.icon1l
        )
        // Matched to icons by position, so both lists must keep the same length and order (ten
        // entries each).
        val names = listOf(
            "Quotes & Sayings",
            "Do what you love",
            "Good things",
            "green quotes & says",
            "you got this",
            "work hard",
            "black quotes",
            "red quotes",
            "dream belive achi",
            "follow your heart"
        )
        val sharedPreferences = requireContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Set up RecyclerView with adapter
        adapter = CustomBottomSheetAdapter(icons,sharedPreferences,names)
        recyclerView = view.findViewById(R.id.recyclerView)

        val screenWidth = resources.displayMetrics.widthPixels
        // screenSize is null only when the fragment has no context, and null matches neither
        // branch below, so it gets the 80 dp column.
        val screenSize=context?.let { getScreenSizeCategory(it) }
        val columnWidth = if (screenSize =="Large" ||  screenSize =="Xlarge") {
            120f
        }else{ 80f }

        // applyDimension converts the dp width to pixels and toInt truncates it before the integer
        // division. For example, a 1080 px screen at density 2.625 has an 80 dp column of 210 px,
        // and 1080 / 210 gives 5 columns.
        val spanCount = screenWidth / TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            columnWidth,
            resources.displayMetrics
        ).toInt()
        recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount)
        recyclerView.adapter = adapter

        // Pairs with the background cleared in onCreateDialog, so this drawable gives the sheet
        // its white colour and rounded top.
        view.background = createContentViewBackground()
    }

    private fun createContentViewBackground(): GradientDrawable {
        val drawable = GradientDrawable()
        val cornerRadius =
            resources.getDimension(R.dimen.dialog_corner_radius) // Get corner radius from resources
        val backgroundColor =
            ContextCompat.getColor(requireContext(), R.color.white) // Set background color
        drawable.setColor(backgroundColor)
        // GradientDrawable reads radii as x/y pairs for top-left, top-right, bottom-right and
        // bottom-left. The first four values round only the top corners and the bottom stays
        // square.
        drawable.cornerRadii =
            floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f)
        return drawable
    }

    /**
     * Masks screenLayout down to its size bits. Small, normal and undefined sizes all return
     * "Unknown", which onViewCreated treats like a narrow screen.
     */
    fun getScreenSizeCategory(context: Context): String {
        return when (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
            Configuration.SCREENLAYOUT_SIZE_LARGE -> "Large"
            Configuration.SCREENLAYOUT_SIZE_XLARGE -> "Xlarge"
            else -> "Unknown"
        }
    }

    companion object {
        /**
         * Takes no arguments and sets no argument bundle, so the fragment always starts from the
         * same hard-coded lists.
         */
        fun newInstance() =
            CustomBottomSheetDialogFragment()
    }
}
