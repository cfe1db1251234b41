/*
 * Shows notification items in a list: each row inflated from notification_layout gets its title,
 * description and image from one NotificationItem. The holder looks its three views up once at
 * creation, so binding only assigns text and starts an image load.
 */
package com.pelrorex.live.cricket.tv.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.tv.data.NotificationItem

class NotificationAdapter(private val context: Context, private val items: List<NotificationItem>) :
    RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes holder creation throw if notification_layout lacks any of these ids, rather
         * than failing later during binding.
         */
        val image = view.findViewById<ImageView>(R.id.notification_image)!!
        val title = view.findViewById<TextView>(R.id.notification_title)!!
        val description = view.findViewById<TextView>(R.id.notification_description)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.notification_layout, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.description.text = item.description
        Glide.with(context).load(item.imageUrl).into(holder.image)
    }

    override fun getItemCount() = items.size
}
