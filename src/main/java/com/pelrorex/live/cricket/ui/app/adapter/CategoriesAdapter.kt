/*
 * Shows categories as name-and-image rows in a RecyclerView, diffing each submitted list against
 * the previous one. A tapped row's directions go to the listener instead of being navigated here,
 * so the listener decides when to move on.
 */
package com.pelrorex.live.cricket.ui.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelrorex.live.cricket.tv.databinding.ItemLayoutCategoriesBinding
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.tv.models.Category
import com.pelrorex.live.cricket.ui.app.fragments.CategoriesFragmentDirections
import com.pelrorex.live.cricket.utils.interfaces.ValueListener

class CategoriesAdapter(
    private val context: Context,
    private val listener: ValueListener
) : ListAdapter<Category, CategoriesAdapter.ViewHolder>(DiffCallback) {

    /** tv.fragments.CategoriesFragment's list: the adapter starts with its list. */
    constructor(context: Context, list: List<Category>, listener: ValueListener) : this(context, listener) {
        submitList(list)
    }

    class ViewHolder(val binding: ItemLayoutCategoriesBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_layout_categories, parent, false)
        /**
         * bind returns null when the layout is not a data-binding layout, and !! then throws.
         */
        return ViewHolder(DataBindingUtil.bind<ItemLayoutCategoriesBinding>(view)!!)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = getItem(position)
        holder.binding.categoryName.text = category.name
        // The app icon shows while the image loads.
        Glide.with(context).load(category.image_url).placeholder(R.drawable.splashicon)
            .into(holder.binding.categoryImage)
        holder.binding.root.setOnClickListener {
            // Only the category is passed; the event stays null.
            listener.onValueSelected(CategoriesFragmentDirections.actionCategoriesToChannel(category = category))
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<Category>() {
        /**
         * Rows are matched by name, so two categories sharing a name count as one item. Their
         * content is compared with equals.
         */
        override fun areItemsTheSame(oldItem: Category, newItem: Category) = oldItem.name == newItem.name
        override fun areContentsTheSame(oldItem: Category, newItem: Category) = oldItem == newItem
    }
}
