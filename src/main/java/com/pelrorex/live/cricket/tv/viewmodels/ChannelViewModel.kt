/*
 * Loads the player's backend data on creation. One coroutine reads "data" for the token keys, then
 * the ad document, each read on IO and parsed on the main thread. A failed read is dropped
 * silently and does not stop the next one.
 */
package com.pelrorex.live.cricket.tv.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelrorex.live.cricket.tv.models.AppAd
import com.pelrorex.live.cricket.tv.models.ApplicationConfiguration
import com.pelrorex.live.cricket.tv.utils.AppConfig
import com.pelrorex.live.cricket.tv.utils.Utils
import com.pelrorex.live.cricket.tv.utils.common.backendUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.URL

/**
 * The player's data from the backend: the app ads (banner slots), the token keys, and the playable
 * URL of a non-flussonic channel, read from the JSON document its streamUrl names.
 */
class ChannelViewModel(application: Application, private val state: SavedStateHandle) :
    AndroidViewModel(application) {
    val appAdsList = MutableLiveData<List<AppAd>>()
    val resultUrl = MutableLiveData<String>()
    val mChartBoostSuccess = MutableLiveData<String>()
    val unitySdkInitialized = MutableLiveData<Boolean>()

    init {
        viewModelScope.launch {
            // The keys are replaced only when this read succeeds; otherwise the earlier keys stay.
            runCatching { JSONObject(read(backendUrl(getApplication(), "data"))) }.onSuccess { data ->
                Utils.readTokenSecrets(fromJson<ApplicationConfiguration>(data, "application_configurations"))
            }
            // AppConfig.APP_AD names both the path and the array inside the response.
            runCatching { JSONObject(read(backendUrl(getApplication(), AppConfig.APP_AD))) }.onSuccess { ads ->
                appAdsList.value = fromJson<AppAd>(ads, AppConfig.APP_AD)
            }
        }
    }

    /** Reads the "url" of the JSON document at the channel's streamUrl into resultUrl. */
    fun getChannelUrlFromJson() {
        // Without a streamUrl argument nothing loads, and resultUrl keeps no value.
        val streamUrl = state.get<String>("streamUrl") ?: return
        viewModelScope.launch {
            // A failed read, or a document lacking "url", leaves resultUrl untouched, so observers
            // hear nothing.
            runCatching { JSONObject(read(streamUrl)).getString("url") }.onSuccess { resultUrl.value = it }
        }
    }

    /**
     * The reified type lets getParameterized build List<T> at runtime. A missing array parses from
     * "[]" as an empty list.
     */
    private inline fun <reified T> fromJson(json: JSONObject, name: String): List<T> = Gson().fromJson(
        json.optJSONArray(name)?.toString() ?: "[]", TypeToken.getParameterized(List::class.java, T::class.java).type
    )

    private suspend fun read(url: String): String = withContext(Dispatchers.IO) { URL(url).readText() }
}
