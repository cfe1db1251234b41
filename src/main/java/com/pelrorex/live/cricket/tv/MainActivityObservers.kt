/*
 * Holds the listeners MainActivity attaches: one stores a database value as the stream token, one
 * picks and loads the start-screen ad from the app ad list, and one passes a successful backend
 * result to the activity.
 */
package com.pelrorex.live.cricket.tv

import android.content.Context
import android.util.Log
import androidx.lifecycle.Observer
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.pelrorex.live.cricket.tv.models.AppAd
import com.pelrorex.live.cricket.tv.utils.AdConfig

/** The database's "au/String" value: stored as the stream token (AdConfig.tokenKey). */
class DatabaseListener(private val context: Context) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        // A missing value writes nothing, so the last saved token stays; any other type is stored
        // through toString, so a number 42 becomes "42".
        snapshot.value?.let { AdConfig.saveValue(context, AdConfig.tokenKey, it.toString()) }
    }

    override fun onCancelled(error: DatabaseError) {
        Log.d("database", error.message)
    }
}

/** The app ads: the provider placed at "start" loads its ad, which onAdStatus shows once. */
class AdEventObserver(private val activity: MainActivity) : Observer<List<AppAd>> {
    override fun onChanged(value: List<AppAd>) {
        activity.list_ads = value
        activity.start_location_ad_provider = AdConfig.getAdProvider(value, "start")
        val manager = activity.adManager
        when {
            // A provider matching none of the three names, such as "none", loads nothing, and a
            // null adManager skips the load silently.
            activity.start_location_ad_provider.equals("admob", true) -> manager?.loadAdmob(activity)
            activity.start_location_ad_provider.equals("facebook", true) -> manager?.loadFacebook(activity)
            activity.start_location_ad_provider.equals("chartboost", true) -> manager?.loadChartboost(activity, activity)
        }
    }
}

/** The backend request's state: "success" is reported to the activity. */
class AdStateObserver(private val activity: MainActivity) : Observer<String> {
    override fun onChanged(value: String) {
        if (value == "success") activity.onApiSuccess()
    }
}
