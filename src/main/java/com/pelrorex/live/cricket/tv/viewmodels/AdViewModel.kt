/*
 * Fetches the app data and the channel list with blocking reads on the IO dispatcher, then
 * publishes on the main thread through viewModelScope. One data request fills dataModelLiveData,
 * eventData and stateData together. Whichever of the two lazy lists is observed first starts it,
 * and the other gets its value from the same response.
 */
package com.pelrorex.live.cricket.tv.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelrorex.live.cricket.tv.models.AppAd
import com.pelrorex.live.cricket.tv.models.Channel
import com.pelrorex.live.cricket.tv.models.DataModel
import com.pelrorex.live.cricket.tv.utils.AdConnectionListener
import com.pelrorex.live.cricket.tv.utils.common.backendUrl
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URL

/**
 * The data of tv.MainActivity and its fragments (tv.fragments.CategoriesFragment,
 * tv.fragments.ChannelFragment, tv.ChannelFragment) from the backend: the app data ("data") with
 * its app ads (eventData) and the request's state ("success" or "failed"), and the TV list's
 * channels ("channels"). Each loads when first observed; a failed request is told to callback.
 */
class AdViewModel(application: Application) : AndroidViewModel(application) {
    var callback: AdConnectionListener? = null

    val dataModelLiveData: MutableLiveData<DataModel> = LoadingLiveData { fetchData() }
    val eventData: MutableLiveData<List<AppAd>> = LoadingLiveData { fetchData() }
    val stateData = MutableLiveData<String>()
    val channelData: MutableLiveData<List<Channel>> = LoadingLiveData { fetchChannels() }
    /**
     * Read and set only on the main thread, so it needs no locking. It stops two lists that
     * activate together from starting two data requests.
     */
    private var dataLoading = false

    /**
     * Blocks, so it is called only inside withContext(Dispatchers.IO).
     */
    private fun get(path: String): String = URL(backendUrl(getApplication(), path)).readText()

    fun fetchData() {
        if (dataLoading) return
        dataLoading = true
        viewModelScope.launch {
            try {
                // A JSON "null" body parses to null, and the !! below turns it into an exception
                // that reports "failed".
                val model = withContext(Dispatchers.IO) {
                    Moshi.Builder().build().adapter(DataModel::class.java).fromJson(get("data"))
                }!!
                dataModelLiveData.value = model
                eventData.value = model.app_ads.orEmpty()
                stateData.value = "success"
            } catch (e: Exception) {
                stateData.value = "failed"
                callback?.showConnectionError(e.toString())
            } finally {
                // Cleared even on failure, so a later call can request again.
                dataLoading = false
            }
        }
    }

    private fun fetchChannels() {
        viewModelScope.launch {
            try {
                val json = withContext(Dispatchers.IO) { get("channels") }
                channelData.value = Gson().fromJson(json, object : TypeToken<List<Channel>>() {}.type)
            } catch (e: Exception) {
                // No loading state is written here; only the callback hears of the failure.
                callback?.showConnectionError(e.toString())
            }
        }
    }
}
