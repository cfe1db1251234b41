/*
 * Builds the categories screen from categories_layout through data binding, connects it to the
 * activity-scoped MainViewModel and creates an AdManager with this fragment as its AdCallback.
 * Navigation runs through NavReadyListener: onNavControllerReady stores the directions and
 * navigates at once, and onResumeNavigation later replays the stored directions. When the
 * NavController rejects them, the error is logged instead of thrown.
 */
package com.pelrorex.live.cricket.tv.ui.app.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.tv.adsdata.AdManager
import com.pelrorex.live.cricket.tv.databinding.CategoriesBinding
import com.pelrorex.live.cricket.tv.utils.interfaces.AdCallback
import com.pelrorex.live.cricket.tv.utils.interfaces.NavReadyListener
import com.pelrorex.live.cricket.tv.viewmodels.MainViewModel

class CategoriesFragment : Fragment(), NavReadyListener, AdCallback {

    private var selectedPosition: Int = 0
    private var tag: String = ""
    private var binding: CategoriesBinding? = null
    private var pendingNavigation: NavDirections? = null
    private var adsHelper: AdManager? = null

    /**
     * Kotlin lazy caches its first result, so if activity is null on first access the view model
     * stays null for this fragment.
     */
    private val viewModelLazy = lazy {
        // A ViewModelProvider keyed on the host activity returns the same MainViewModel instance
        // that the activity and its other fragments get from that provider.
        activity?.let { ViewModelProvider(it)[MainViewModel::class.java] }
    }
    private fun getViewModel(): MainViewModel? {
        return viewModelLazy.value
    }

    companion object {
        private const val DEFAULT_COLUMNS = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.categories_layout, container, false)
        binding = DataBindingUtil.bind(view)

        // The AdManager is built only when both context and activity are non-null; otherwise adsHelper
        // stays null.
        adsHelper = context?.let { activity?.let { it1 -> AdManager(it, it1, this) } }
        // With a lifecycle owner set, LiveData used in the layout's binding expressions updates
        // the views while this fragment is active.
        binding?.lifecycleOwner = this
        // Passes null when the lazy view model resolved to null because no activity was attached.
        binding?.setViewModel(getViewModel())

        binding?.headerLayout?.background = context?.let { ContextCompat.getDrawable(it, R.drawable.blue_background) }

        observeCategories()

        binding?.latestVideosButton?.setOnClickListener {
        }

        binding?.freeVideosButton?.setOnClickListener {
        }

        return view
    }

    override fun onNavControllerReady(navDirections: NavDirections) {
        // The directions are kept so onResumeNavigation can apply them again later.
        this.pendingNavigation = navDirections
        findNavController().navigate(navDirections)
    }

    private fun observeCategories() {
        // The observer is bound to viewLifecycleOwner, so it is removed when the fragment's view
        // is destroyed, not only when the fragment itself is.
        getViewModel()?.categories?.observe(viewLifecycleOwner) {
        }
    }

    override fun onResumeNavigation() {
        // NavController.navigate throws IllegalArgumentException when the action or destination is
        // unknown from the current destination, for example when replaying after the graph has
        // already moved; that case is only logged.
        try {
            // Navigation is tried only while the fragment has a context, and nothing happens if
            // onNavControllerReady has not stored directions yet.
            context?.let {
                pendingNavigation?.let { directions ->
                    findNavController().navigate(directions)
                }
            }
        } catch (e: IllegalArgumentException) {
            Log.d("IllegalException", "${e.message}")
        }
    }

    override fun onCategorySelected(category: String) {
    }
}
