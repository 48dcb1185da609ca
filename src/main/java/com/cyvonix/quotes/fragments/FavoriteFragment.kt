/*
 * Inflates the favorites screen, whose two cards each navigate to another destination; the second
 * card is hidden unless MainActivity.trans contains "en". The view binding lives only between
 * onCreateView and onDestroyView, and both click handlers navigate only while the favorites
 * destination is still current.
 */
package com.cyvonix.quotes.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.cyvonix.quotes.MainActivity
import com.cyvonix.quotes.R
import com.cyvonix.quotes.databinding.FragmentFavoriteBinding

class FavoriteFragment : Fragment() {

    private var _binding: FragmentFavoriteBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared the backing field.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFavoriteBinding.inflate(inflater, container, false)

        // The second card is only shown for English
        if(!(MainActivity.trans.contains("en"))) {
            binding.card2.visibility = View.GONE
        }

        binding.card.setOnClickListener {
            it.findNavController().saveState()
            // A rapid second tap would run after the first navigation, when this action no longer
            // exists from the current destination and NavController would throw.
            if(it.findNavController().currentDestination?.id==R.id.favorites_navigation) {
                it.findNavController()
                    .navigate(R.id.action_navigation_favorite_to_navigation_quotes)
            }
        }
        // put value in bundle
        val bundle = Bundle().apply {
            putString("section","fav")
        }
        binding.card2.setOnClickListener {
            it.findNavController().saveState()
            if(it.findNavController().currentDestination?.id==R.id.favorites_navigation) {

                it.findNavController()
                    .navigate(R.id.action_navigation_favorite_to_navigation_collectionquotes,bundle)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
