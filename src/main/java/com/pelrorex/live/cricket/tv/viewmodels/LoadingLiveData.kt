/*
 * Whenever observers become active while no value is set, load runs again; a stored value stops
 * further loads.
 */
package com.pelrorex.live.cricket.tv.viewmodels

import androidx.lifecycle.MutableLiveData

/** A value of the backend that loads when first observed, so the screen has read MAPS_BASE by then. */
class LoadingLiveData<T>(private val load: () -> Unit) : MutableLiveData<T>() {
    override fun onActive() {
        if (value == null) load()
    }
}
