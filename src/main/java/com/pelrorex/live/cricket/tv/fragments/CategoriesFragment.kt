/*
 * Shows a searchable list of live categories taken from an activity-scoped AdViewModel, and loads
 * ads according to the providers named in the same data. onCreateView inflates and binds the
 * layout, builds an AdManager with this fragment as its AdCallback, and calls observeData, which
 * rebuilds the adapter and search watcher on every delivery of the data model. The search icon
 * uses count2 to switch between open and closed, and closing calls observeData again to restore
 * the full list. navigateToAction stores the directions it navigates with, and onAdClosed
 * navigates to the stored directions again.
 */
package com.pelrorex.live.cricket.tv.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.tv.models.Category
import com.pelrorex.live.cricket.tv.models.DataModel
import com.pelrorex.live.cricket.ui.app.adapter.CategoriesAdapter
import com.pelrorex.live.cricket.tv.ads.AdManager
import com.pelrorex.live.cricket.tv.databinding.CategoriesLayoutBinding
import com.pelrorex.live.cricket.ui.app.fragments.CategoryPriorityComparator
import com.pelrorex.live.cricket.tv.utils.AdCallback
import com.pelrorex.live.cricket.tv.utils.AdConfig
import com.pelrorex.live.cricket.tv.utils.CategoriesListener
import com.pelrorex.live.cricket.tv.viewmodels.AdViewModel
import java.util.Collections

class CategoriesFragment : Fragment(), CategoriesListener, AdCallback {

    var binding: CategoriesLayoutBinding? = null
    /**
     * Last directions given to navigateToAction; while null, onAdClosed does nothing.
     */
    var action: NavDirections? = null
    /**
     * 0 means the search layout is hidden and 1 means it is shown; only the search icon listener
     * changes it.
     */
    var count2 = INITIAL_COUNT
    var manager: AdManager? = null
    /**
     * Set from the "middle" entry of app_ads on each delivery and compared case-insensitively, so
     * "AdMob" also selects the AdMob load.
     */
    var middle_location_ad_provider = ""
    private var searchWatcher: CategorySearchWatcher? = null

    companion object {
        const val INITIAL_COUNT = 0
    }

    /**
     * Scoped to the activity, so the view model is shared with other fragments of that activity;
     * it is null if the fragment has no activity when first read, and the lazy value is then never
     * retried.
     */
    private val modelEvent: AdViewModel? by lazy {
        activity?.let { ViewModelProvider(it).get(AdViewModel::class.java) }
    }

    // Navigates to the pending action once the ad is done
    override fun onAdClosed() {
        try {
            action?.let { findNavController().navigate(it) }
        } catch (e: IllegalArgumentException) {
            // Navigation throws this when the directions are not valid from the current
            // destination, for example after navigateToAction has already moved away.
            Log.d("IllegalException", "${e.message}")
        }
    }

    private fun observeData() {
        // Clearing first keeps a single observer when observeData is called again from the search
        // icon, so one delivery rebuilds the list once.
        modelEvent?.dataModelLiveData?.removeObservers(viewLifecycleOwner)
        modelEvent?.dataModelLiveData?.observe(viewLifecycleOwner, object : Observer<DataModel> {
            override fun onChanged(model: DataModel) {
                if (model.categories != null) {
                    if (!model.categories!!.isEmpty()) {
                        val filteredCategories = ArrayList<Category>()
                        // Sorts model.categories in place, so the filtered list below keeps the
                        // comparator's order.
                        Collections.sort(model.categories, CategoryPriorityComparator())
                        for (category in model.categories!!) {
                            // A category with live true but null channels is skipped, because null
                            // isEmpty() == false evaluates to false.
                            if (category.live!! && category.channels?.isEmpty() == false) {
                                filteredCategories.add(category)
                            }
                        }
                        if (filteredCategories.isNotEmpty()) {
                            binding?.noDataLayout?.visibility = View.GONE
                            val adapter =
                                context?.let { context -> CategoriesAdapter(context, filteredCategories, this@CategoriesFragment) }
                            binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
                            binding?.recyclerView?.adapter = adapter
                            // The watcher filters this same list and updates this adapter; it
                            // replaces the one of the previous delivery.
                            searchWatcher?.let { binding?.searchEditText?.removeTextChangedListener(it) }
                            binding?.searchEditText?.addTextChangedListener(
                                CategorySearchWatcher(
                                    this@CategoriesFragment,
                                    filteredCategories,
                                    adapter
                                ).also { searchWatcher = it }
                            )
                        } else {
                            binding?.noDataLayout?.visibility = View.VISIBLE
                        }
                    } else {
                        // When categories is null, neither branch runs and noDataLayout keeps its
                        // previous visibility.
                        binding?.noDataLayout?.visibility = View.VISIBLE
                    }
                }
                model.app_ads?.let {
                    if (!it.isNullOrEmpty()) {
                        // The before-video, after-video and native providers are stored in
                        // AdConfig; only the middle provider triggers a load here.
                        AdConfig.beforeVideo = AdConfig.getAdProvider(it, "beforevideo")
                        AdConfig.afterVideo = AdConfig.getAdProvider(it, "aftervideo")
                        AdConfig.nativeAd = AdConfig.getAdProvider(it, "native")
                        middle_location_ad_provider = AdConfig.getAdProvider(it, "middle")
                        // Any other middle provider value, including an empty one, loads no ad.
                        when {
                            middle_location_ad_provider.equals("admob", true) -> {
                                context?.let { context -> manager?.loadAdmob(context) }
                            }
                            middle_location_ad_provider.equals("facebook", true) -> {
                                context?.let { context -> manager?.loadFacebook(context) }
                            }
                            middle_location_ad_provider.equals("chartboost", true) -> {
                                manager?.loadChartboost(context, activity)
                            }
                        }
                    }
                }
            }
        })
    }

    override fun navigateToAction(action: NavDirections) {
        // Stored before navigating, so a later onAdClosed navigates to these same directions.
        this.action = action
        findNavController().navigate(action)
    }

    /**
     * Does nothing here; CategorySearchWatcher holds the list and adapter it filters.
     */
    override fun onSearchTextChanged(value: String) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.categories_layout, container, false)
        // bind returns null for a view that is not a data-binding layout, so every later use of
        // binding is null-safe.
        binding = DataBindingUtil.bind(root)
        val context = context
        val activity = activity
        // Without a context or activity, manager stays null and every ad load in observeData is
        // skipped.
        manager = if (context != null && activity != null) {
            AdManager(context, activity, this)
        } else {
            null
        }
        binding?.lifecycleOwner = this
        binding?.viewModel = modelEvent
        binding?.frameLayout?.background = context?.getDrawable(R.drawable.blue_background)
        // Must follow the binding setup, because each delivery writes to binding views.
        observeData()

        binding?.notificationIcon?.setOnClickListener {
            findNavController().navigate(R.id.notification)
        }

        binding?.searchIcon?.setOnClickListener {
            // Trace: the first tap sets count2 from 0 to 1 and shows the search layout, and the
            // second tap resets it to 0, hides the layout and reloads the list.
            if (count2 == 0) {
                count2 += 1
                binding?.searchLayout?.visibility = View.VISIBLE
                binding?.searchIcon?.setImageDrawable(
                    requireContext().getDrawable(
                        R.drawable.ic_close
                    )
                )
            } else {
                count2 = 0
                binding?.searchLayout?.visibility = View.GONE
                binding?.searchIcon?.setImageDrawable(
                    requireContext().getDrawable(
                        R.drawable.ic_baseline_search_24
                    )
                )
                // Re-observing (in place of the earlier observer) makes LiveData deliver its
                // current value again, so closing search rebuilds the full, unfiltered list.
                observeData()
            }
        }
        return root
    }

}
