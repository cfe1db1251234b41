/*
 * Fetches the main screen's backend data with blocking HTTP reads on the IO dispatcher and
 * publishes the results on the main thread. Observing appAdSettings starts the ad request, and its
 * success then asks for the app data. dataModel, categories and events share that single request,
 * guarded by dataLoading. Failures reach activity.showNoInternetDialog, and retry resumes at the
 * first step that still has no value.
 */
package com.pelrorex.live.cricket.tv.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelrorex.live.cricket.tv.models.Category
import com.pelrorex.live.cricket.tv.models.Channel
import com.pelrorex.live.cricket.tv.models.DataModel
import com.pelrorex.live.cricket.tv.models.Event
import com.pelrorex.live.cricket.tv.utils.AppConfig
import com.pelrorex.live.cricket.tv.utils.interfaces.ActionListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * The main screen's data from the backend (AppConfig.mapsBase): the ad settings ("app_ad") and the
 * app data ("data": categories, events, links). Each list loads when first observed, so the
 * activity has read the manifest's MAPS_BASE by then.
 */
class MainViewModel() : ViewModel() {

    /** Told when a request fails for want of a connection. */
    var activity: ActionListener? = null

    /** The main screen observes it from its start: the ad settings, then the app data (links, version), load then. */
    val appAdSettings: MutableLiveData<JSONObject> = LoadingLiveData { fetchAppAds() }
    val unityAppAdSettings = MutableLiveData<JSONObject>()
    val unityAdLoaded = MutableLiveData<Boolean>()
    val unityInitialized = MutableLiveData<Boolean>()
    val unityAdState = MutableLiveData<Boolean>()
    /** The last ad load result ("success" or "failed") of the screens' AdManager. */
    val resultLiveData = MutableLiveData<String>()
    /** Chartboost state: 1 started, 2 cache an ad. */
    val adState = MutableLiveData<Int>()
    val category = MutableLiveData<String>()

    /**
     * Whichever of these three becomes active first starts fetchData; the others receive their
     * values from the same response.
     */
    val dataModel: MutableLiveData<DataModel> = LoadingLiveData { fetchData() }
    val categories: MutableLiveData<List<Category>> = LoadingLiveData { fetchData() }
    val events: MutableLiveData<List<Event>> = LoadingLiveData { fetchData() }
    private var dataLoading = false

    /** The intent's extras, handed in by the activity's default factory. */
    private var extras: SavedStateHandle? = null

    /**
     * The no-argument constructor leaves extras null, so fetchSports then loads
     * "sports/categories".
     */
    constructor(extras: SavedStateHandle) : this() {
        this.extras = extras
    }

    /** TV rows: the categories ("sports/categories"), or on a screen opened for one ("desti") the channels. */
    val sportsData: MutableLiveData<List<Channel>> = LoadingLiveData { fetchSports() }

    private fun fetchSports() {
        viewModelScope.launch {
            try {
                // Only the presence of "desti" matters, not its value.
                val path = if (extras?.contains("desti") == true) "channels" else "sports/categories"
                val json = withContext(Dispatchers.IO) { get(path) }
                // Both paths are parsed as a list of Channel.
                sportsData.value = Gson().fromJson(json, object : TypeToken<List<Channel>>() {}.type)
            } catch (e: Exception) {
                activity?.showNoInternetDialog(e.message)
            }
        }
    }

    private fun get(path: String): String {
        // Joins the path to AppConfig.mapsBase with no separator and no manifest lookup, unlike
        // backendUrl.
        val connection = URL(AppConfig.mapsBase + path).openConnection() as HttpURLConnection
        try {
            // Reading responseCode sends the request. Any status but 200, such as 404, becomes an
            // IOException, and its text, "HTTP 404 for data", reaches the dialog.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("HTTP ${connection.responseCode} for $path")
            }
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            // Runs on success and on every throw, so each request releases its connection.
            connection.disconnect()
        }
    }

    fun fetchAppAds() {
        viewModelScope.launch {
            try {
                appAdSettings.value = JSONObject(withContext(Dispatchers.IO) { get("app_ad") })
                // Data follows only a successful ad request, and only if no data has arrived yet.
                if (dataModel.value == null) fetchData()
            } catch (e: Exception) {
                activity?.showNoInternetDialog(e.message)
            }
        }
    }

    fun fetchData() {
        if (dataLoading) return
        dataLoading = true
        viewModelScope.launch {
            try {
                val model = withContext(Dispatchers.IO) {
                    Moshi.Builder().build().adapter(DataModel::class.java).fromJson(get("data"))
                } ?: return@launch
                model.application_configurations?.forEach {
                    // Only these three keys are read; a null value is stored as an empty string.
                    when (it.key) {
                        "privacy_policy" -> AppConfig.privacyPolicy = it.value.orEmpty()
                        "disclaimer" -> AppConfig.appDisclaimer = it.value.orEmpty()
                        "faqs" -> AppConfig.faqs = it.value.orEmpty()
                    }
                }
                dataModel.value = model
                // Any difference counts, not only a higher server version: "4.0.4" on the server
                // against "4.0.5" in the app also shows the dialog.
                if (!model.app_version.isNullOrEmpty() && model.app_version != AppConfig.appVersion) {
                    activity?.showUpdateDialog(model.app_update_text)
                }
                categories.value = model.categories.orEmpty()
                events.value = model.events.orEmpty()
            } catch (e: Exception) {
                activity?.showNoInternetDialog(e.message)
            } finally {
                // Cleared on every path, so a retry can start a new request.
                dataLoading = false
            }
        }
    }

    /** Loads again what has not arrived (the no-internet dialog's Retry). */
    fun retry() {
        // Ads come first because their success also requests the data. When both have values,
        // nothing happens.
        if (appAdSettings.value == null) fetchAppAds() else if (dataModel.value == null) fetchData()
    }
}
