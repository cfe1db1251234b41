/*
 * Loads the backend's "data" once, applying token keys and ad providers to AppConfig before
 * publishing the model. It also fetches a channel's playable link into AppConfig.userLink, with
 * the result in userLinkStatus. Work runs on IO, results land on the main thread, and errors are
 * only logged.
 */
package com.pelrorex.live.cricket.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelrorex.live.cricket.tv.models.DataModel
import com.pelrorex.live.cricket.tv.utils.AppConfig
import com.pelrorex.live.cricket.tv.utils.Utils
import com.pelrorex.live.cricket.utils.AppUtils
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.URL

/**
 * The app data of the backend ("data": categories, ads, links) for the categories screen, and
 * for ui.app.activities.PlayerScreen the playable link of a non-flussonic channel (the "url" of
 * the JSON document its `url` argument names) into AppConfig.userLink.
 */
class CategoriesViewModel(private val state: SavedStateHandle) : ViewModel() {
    private val data = MutableLiveData<DataModel>()
    private val userLinkStatus = MutableLiveData<Boolean>()
    private val logger = AppUtils()

    fun getData(): LiveData<DataModel> {
        // A failed load leaves the value null, so the next getData call tries again.
        if (data.value == null) {
            viewModelScope.launch {
                try {
                    val model = withContext(Dispatchers.IO) {
                        Moshi.Builder().build().adapter(DataModel::class.java)
                            .fromJson(URL(AppConfig.mapsBase.trimEnd('/') + "/data").readText())
                    } ?: return@launch
                    // Settings go in first, so observers of data find AppConfig already updated.
                    applySettings(model)
                    data.value = model
                } catch (e: Exception) {
                    logger.log("CategoriesViewModel", "" + e.message)
                }
            }
        }
        return data
    }

    // Token keys and the ad networks of the channel list ("Native"), of the ad before a video ("BeforeVideo")
    // and of ui.app.activities.PlayerScreen (after the video, top and bottom banners).
    private fun applySettings(model: DataModel) {
        Utils.readTokenSecrets(model.application_configurations)
        AppConfig.appSettings.listAdNetwork = AppConfig.providerOf(model.app_ads, "Native")
        AppConfig.appSettings.adNetwork = AppConfig.providerOf(model.app_ads, "BeforeVideo")
        AppConfig.locationAfter = AppConfig.providerOf(model.app_ads, "AfterVideo")
        AppConfig.location2TopProvider = AppConfig.providerOf(model.app_ads, "Location2Top")
        AppConfig.location2BottomProvider = AppConfig.providerOf(model.app_ads, "Location2Bottom")
    }

    fun fetchUserLink() {
        // Without a "url" argument nothing is fetched, and the status keeps no value.
        val url = state.get<String>("url") ?: return
        viewModelScope.launch {
            try {
                AppConfig.userLink = withContext(Dispatchers.IO) { JSONObject(URL(url).readText()).getString("url") }
                userLinkStatus.value = true
            } catch (e: Exception) {
                logger.log("CategoriesViewModel", "" + e.message)
                // Any failure reports false, including a document without a "url" key, which
                // getString rejects; the earlier userLink stays.
                userLinkStatus.value = false
            }
        }
    }

    /**
     * Exposed read-only; only fetchUserLink sets it.
     */
    fun getUserLinkStatus(): LiveData<Boolean> = userLinkStatus
}
