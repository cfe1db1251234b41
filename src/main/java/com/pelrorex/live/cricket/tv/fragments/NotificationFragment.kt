/*
 * Shows the notifications stored in the local database as a list, or an empty-state layout when
 * there are none. onCreateView binds the layout and starts a background load. The clear-all button
 * starts a background delete, and that task's completion starts a new load, so the list refreshes
 * after clearing. Both tasks hold the fragment's binding and update it from onPostExecute.
 */
package com.pelrorex.live.cricket.tv.fragments

import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.tv.adapters.NotificationAdapter
import com.pelrorex.live.cricket.tv.data.NotificationItem
import com.pelrorex.live.cricket.tv.room.RoomDatabase

class NotificationFragment : androidx.fragment.app.Fragment() {

    var binding: com.pelrorex.live.cricket.tv.databinding.NotificationsLayoutBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.notifications_layout, container, false)
        binding = DataBindingUtil.bind(view)

        // When the fragment has no context, no load is started and the layout stays as inflated.
        context?.let {
            LoadNotificationsTask(it, binding).execute()
        }

        binding?.clearAll?.setOnClickListener {
            context?.let {
                ClearNotificationsTask(it, binding).execute()
            }
        }

        return view

    }


    class LoadNotificationsTask(private val context: android.content.Context, private val binding: com.pelrorex.live.cricket.tv.databinding.NotificationsLayoutBinding?) : AsyncTask<Void, Void?, List<NotificationItem>?>() {

        /**
         * The database instance is fetched on first use, which happens inside doInBackground off
         * the main thread.
         */
        private val database by lazy { RoomDatabase.getInstance(context) }
        private var items: MutableList<NotificationItem>? = ArrayList()
        override fun doInBackground(vararg params: Void?): List<NotificationItem>? {
            items = database.notificationDao().getNotifications() as MutableList<NotificationItem>?
            return items

        }

        override fun onPostExecute(result: List<NotificationItem>?) {
            super.onPostExecute(result)


            // Null and empty results both take the else branch, which shows the empty-state
            // layout.
            if (!result.isNullOrEmpty()) {

                binding?.noNotificationLayout?.visibility = View.GONE

                // Reading index 0 only happens here, where the list is known to be non-empty.
                Log.d("resulted_acidd",result[0].id.toString())
                binding?.notificationRecycler?.layoutManager = LinearLayoutManager(context)
                val adapter = NotificationAdapter(context, result)
                binding?.notificationRecycler?.adapter = adapter
            } else {
                binding?.notificationRecycler?.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
                // An empty result still gets an adapter over that empty list, so rows left from an
                // earlier load disappear after clear-all; a null result sets no adapter.
                binding?.notificationRecycler?.adapter = result?.let { NotificationAdapter(context, it) }
                binding?.noNotificationLayout?.visibility = View.VISIBLE
            }

        }
    }


    class ClearNotificationsTask(private val context: android.content.Context, private val binding: com.pelrorex.live.cricket.tv.databinding.NotificationsLayoutBinding?) : AsyncTask<Void, Void?, Boolean>() {
        private val database by lazy { RoomDatabase.getInstance(context) }

        override fun doInBackground(vararg params: Void?): Boolean {
            database.notificationDao().clearAll()
            return true
        }

        override fun onPostExecute(result: Boolean?) {
            super.onPostExecute(result)
            // The reload starts only after clearAll has returned, so it reads the table after the
            // delete.
            LoadNotificationsTask(context, binding).execute()
            Log.d("clear_all", "$result")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
