package com.pelrorex.live.cricket.tv.ui.app.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.h
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.m
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.u
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.tv.adsdata.AdManager
import com.pelrorex.live.cricket.tv.databinding.CategoriesBinding
import com.pelrorex.live.cricket.tv.utils.interfaces.AdCallback
import com.pelrorex.live.cricket.tv.utils.interfaces.NavReadyListener
import com.pelrorex.live.cricket.tv.viewmodels.MainViewModel

class CategoriesFragment : m(), NavReadyListener, AdCallback {

    private var selectedPosition: Int = 0
    private var tag: String = ""
    private var binding: CategoriesBinding? = null
    private var navController: u? = null
    private var adsHelper: AdManager? = null

    /**
     * Kotlin lazy caches its first result, so if i() gives null on first access the view model
     * stays null for this fragment.
     */
    private val viewModelLazy = lazy {
        i()?.let { ViewModelProvider(it)[MainViewModel::class.java] }
    }
    private fun getViewModel(): MainViewModel? {
        return viewModelLazy.value
    }

    companion object {
        private const val DEFAULT_COLUMNS = 0
    }

    override fun G(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false, so the view is not added to container here and is returned
        // instead.
        val infeltedView = inflater.inflate(R.layout.categories_layout, container, false)
        binding = DataBindingUtil.a(infeltedView)

        // The AdManager is built only when both l() and i() are non-null; otherwise adsHelper
        // stays null.
        adsHelper = l()?.let { i()?.let { it1 -> AdManager(it, it1, this) } }
        binding?.m(this)
        binding?.setViewModel(getViewModel())

        binding?.headerLayout?.background = l()?.let { ContextCompat.getDrawable(it, R.drawable.blue_background) }

        observeCategories()

        binding?.latestVideosButton?.setOnClickListener {
        }

        binding?.freeVideosButton?.setOnClickListener {
        }

        return infeltedView
    }

    override fun onNavControllerReady(navController: u) {
        // The controller is kept so onResumeNavigation can apply it again later.
        this.navController = navController
        h.h(this).m(navController)
    }

    private fun observeCategories() {
        getViewModel()?.categories?.observe(v()) {
        }
    }

    override fun onResumeNavigation() {
        // An IllegalArgumentException here is only logged, so it does not break out of the resume
        // path.
        try {
            l()?.let {
                navController?.let { ctrl ->
                    h.h(this).m(ctrl)
                }
            }
        } catch (e: IllegalArgumentException) {
            Log.d("IllegalException", "${e.message}")
        }
    }

    override fun onCategorySelected(category: String) {
    }
}
