/*
 * Shows live categories that have channels in a one-column grid, sorted by priority, with a search
 * bar that filters them by name. Data comes from a CategoriesViewModel shared with the activity,
 * and each emission rebuilds the adapter, adds a search watcher and may load a "Middle" ad.
 * Picking a category goes through onValueSelected. After a successful ad result it stores the
 * destination and shows the ad, and the next onResume navigates to it. Otherwise it navigates at
 * once.
 */
package com.pelrorex.live.cricket.ui.app.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getDrawable
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.pelrorex.live.cricket.tv.adsdata.AdManager
import com.pelrorex.live.cricket.tv.utils.interfaces.AdListener
import com.pelrorex.live.cricket.databinding.FragmentCategoriesBinding
import com.pelrorex.live.cricket.tv.models.Category
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.ui.app.adapter.CategoriesAdapter
import com.pelrorex.live.cricket.utils.AppUtils
import com.pelrorex.live.cricket.utils.interfaces.ValueListener
import com.pelrorex.live.cricket.tv.utils.AppConfig
import com.pelrorex.live.cricket.viewModel.CategoriesViewModel
import java.util.Collections

class CategoriesFragment : Fragment(), ValueListener, AdListener {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every use goes through ?., so calls after
     * the view is gone do nothing.
     */
    var binding: FragmentCategoriesBinding? = null
    /**
     * Destination waiting for the next onResume; null means nothing is pending.
     */
    private var pendingDestination: NavDirections? = null

    private val viewModel: CategoriesViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CategoriesViewModel::class.java)
    }
    private var adsHelper: AdManager? = null
    /**
     * Ad provider chosen for the "Middle" placement. It stays "none" until ad data arrives, and
     * onValueSelected then skips the ad.
     */
    private var lastAdValue: String = "none"
    /**
     * Result of the latest ad callback; true only for "success" in any letter case.
     */
    private var isSuccess = false
    private val appUtils = AppUtils()
    private val tag: String = "CategoriesFragment"

    override fun onResume() {
        // Consumes the pending destination once, so a later resume does not navigate again.
        if (pendingDestination != null) {
            findNavController().navigate(pendingDestination!!)
            pendingDestination = null
        }
        super.onResume()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_categories, container, false)
        binding = DataBindingUtil.bind<FragmentCategoriesBinding>(view)
        binding?.viewListener = this
        binding?.viewmodel = viewModel
        // The fragment itself is passed as the AdListener, so ad results arrive in onAdResult.
        adsHelper = AdManager(requireContext(), requireActivity(), this)
        binding?.header?.background = getDrawable(requireContext(), R.drawable.blue_background)
        observeData()
        binding?.notificationButton?.setOnClickListener {
            findNavController().navigate(R.id.notification)
        }
        binding?.searchIcon?.setOnClickListener {
            // The icon toggles the bar. Closing it clears the text, and observeData rebuilds the
            // full list.
            val searchBarIsVisible = binding?.searchLayout?.visibility == View.VISIBLE
            if (searchBarIsVisible) {
                binding?.searchIcon?.setImageResource(R.drawable.ic_baseline_search_24)
                binding?.searchLayout?.visibility = View.GONE
                observeData()
                binding?.searchInput?.text?.clear()
            } else {
                binding?.searchLayout?.visibility = View.VISIBLE
                binding?.searchIcon?.setImageResource(R.drawable.ic_close)
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Compares trimmed, lowercased names with the lowercased filter, so "ind" matches " India ".
     * Items with a null name never match.
     */
    private fun filterCategories(filter: String, dataList: List<Category>) {
        val filteredList = ArrayList<Category>()
        for (item in dataList) {
            if (item.name?.trim()?.lowercase()
                    ?.contains(filter.lowercase()) == true
            ) {
                filteredList.add(item)
            }
        }
        // If nothing matches, the grid keeps its current contents rather than showing an empty
        // list.
        if (filteredList.isNotEmpty()){
            val adapter = CategoriesAdapter(requireContext(), this)
            binding?.categoriesList?.layoutManager = GridLayoutManager(
                context, 1
            )
            binding?.categoriesList?.adapter = adapter
            adapter.submitList(filteredList)
        }
    }

    private fun bindSearchWatcher(
        adapter: CategoriesAdapter,
        categories: List<Category>
    ) {
        binding?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            // Filters the list captured when this watcher was added, on every text change,
            // including clearing.
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                filterCategories(text, categories)
            }
        })
    }

    /**
     * Builds a fresh adapter on each call and attaches a search watcher bound to this list.
     */
    private fun displayCategories(categories: List<Category>) {
        val adapter = CategoriesAdapter(requireContext(), this)
        binding?.categoriesList?.layoutManager = GridLayoutManager(
            context, 1
        )
        binding?.categoriesList?.adapter = adapter
        adapter.submitList(categories)
        bindSearchWatcher(adapter, categories)
    }

    private fun observeData() {
        viewModel.getData().observe(viewLifecycleOwner) {
            val categories = it.categories
            if (categories != null) {
                if (categories.isNotEmpty()) {
                    // Keeps categories marked live that have at least one channel. For example,
                    // from A (live, 2 channels), B (not live) and C (live, no channels), only A
                    // remains.
                    val filteredCategories = categories
                        .filter { category -> category.live!! }
                        .filter { category -> !category.channels.isNullOrEmpty() }

                    if (filteredCategories.isNotEmpty()){
                        // Sorts by ascending priority. A single item needs no sort, and an empty
                        // result leaves the grid untouched.
                        if (filteredCategories.size > 1) {
                            Collections.sort(filteredCategories, CategoryPriorityComparator())
                        }
                        displayCategories(filteredCategories)
                    }

                    // Ads load only when removeAds is off and the response has app ads, whether or
                    // not any category survived filtering.
                    if (!AppConfig.removeAds){
                        if (!it.app_ads.isNullOrEmpty()){
                            lastAdValue = adsHelper?.getAdProvider(it.app_ads!!, "Middle").toString()
                            adsHelper?.loadAd(lastAdValue, "Middle", null, null, null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Any exception thrown here is printed and the selection is dropped.
     */
    override fun onValueSelected(directions: NavDirections) {
        try {
            AppConfig.positionClick = -1
            pendingDestination = directions
            // After a successful ad result, navigation waits for onResume. If the provider is
            // "none", no ad is shown and it navigates at once.
            if (isSuccess){
                if (!lastAdValue.equals("none", true)){
                    adsHelper?.showAd(lastAdValue)
                } else {
                    // Clears the pending destination so the next onResume does not navigate a
                    // second time.
                    pendingDestination = null
                    findNavController().navigate(directions)
                }
            }else{
                pendingDestination = null
                findNavController().navigate(directions)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun onAdResult(result: String) {
        isSuccess = result.equals("success", true)
    }

}
