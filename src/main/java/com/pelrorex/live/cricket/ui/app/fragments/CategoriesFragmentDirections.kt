/*
 * Builds the navigation action from the categories screen to the channel screen, carrying an event
 * or a category as ChannelFragmentArgs.
 */
package com.pelrorex.live.cricket.ui.app.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.tv.models.Category
import com.pelrorex.live.cricket.tv.models.Event
import com.pelrorex.live.cricket.tv.ui.app.fragments.ChannelFragmentArgs

// Safe Args directions of the categories start destination, written by hand.
class CategoriesFragmentDirections private constructor() {
    /**
     * As a data class, two directions with equal arguments compare equal.
     */
    private data class ActionCategoriesToChannel(
        val event: Event?,
        val category: Category?
    ) : NavDirections {
        override val actionId: Int = R.id.action_categories_to_channel
        /**
         * Builds a new Bundle on every read.
         */
        override val arguments: Bundle
            get() = ChannelFragmentArgs(event, category).toBundle()
    }

    companion object {
        fun actionCategoriesToChannel(event: Event? = null, category: Category? = null): NavDirections =
            ActionCategoriesToChannel(event, category)
    }
}
