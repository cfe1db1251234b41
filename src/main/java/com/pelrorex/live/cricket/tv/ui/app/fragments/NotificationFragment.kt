package com.pelrorex.live.cricket.tv.ui.app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.tv.databinding.NotificationsLayoutBinding
import com.pelrorex.live.cricket.tv.room.NotificationEntity

/**
 * Notifications are loaded by NotificationLoader, which gets this fragment, its context and the
 * binding.
 */
class NotificationFragment: Fragment() {
    var notifications: MutableList<NotificationEntity> = mutableListOf()

    private var binding: NotificationsLayoutBinding? = null


    companion object {
        const val DEFAULT = 0
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.notifications_layout, container, false)
        binding = DataBindingUtil.bind(view)

        // Read once here and passed to the worker thread. It may be null if the fragment is
        // detached.
        // Notifications are read off the main thread.
        val fetchNotifications = NotificationLoader(this, context, binding)
        Thread(fetchNotifications).start()

        binding?.actionButton?.setOnClickListener {

           }
        return view
    }
}
