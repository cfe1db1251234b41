/*
 * run blocks its calling thread on the Room query, then posts one block to the main looper that
 * updates the fragment's list, the empty-state panel and the RecyclerView together.
 */
package com.pelrorex.live.cricket.tv.ui.app.fragments

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelrorex.live.cricket.tv.adapters.NotificationAdapter
import com.pelrorex.live.cricket.tv.databinding.NotificationsLayoutBinding
import com.pelrorex.live.cricket.tv.room.RoomDatabase

/** Reads the stored notifications off the main thread into the fragment's list, then shows them. */
class NotificationLoader(
    private val fragment: NotificationFragment,
    private val context: Context?,
    private val binding: NotificationsLayoutBinding?
) : Runnable {
    override fun run() {
        // Without a context nothing is read or shown.
        val c = context ?: return
        val rows = RoomDatabase.getInstance(c).notificationDao().getNotifications()
        Handler(Looper.getMainLooper()).post {
            fragment.notifications = rows.toMutableList()
            // No rows shows the empty-state panel; any row hides it.
            binding?.noNotificationLayout?.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
            binding?.notificationRecycler?.layoutManager = LinearLayoutManager(c)
            // The adapter gets the same list object the fragment holds.
            binding?.notificationRecycler?.adapter = NotificationAdapter(c, fragment.notifications)
        }
    }
}
