/*
 * Filters a fixed category list as the search text changes, then reports the text to the listener.
 */
package com.pelrorex.live.cricket.tv.fragments

import android.text.Editable
import android.text.TextWatcher
import com.pelrorex.live.cricket.tv.models.Category
import com.pelrorex.live.cricket.tv.utils.CategoriesListener
import com.pelrorex.live.cricket.ui.app.adapter.CategoriesAdapter

/** tv.fragments.CategoriesFragment's search: the adapter shows the categories whose name holds the text (any case). */
class CategorySearchWatcher(
    private val listener: CategoriesListener,
    private val categories: List<Category>,
    private val adapter: CategoriesAdapter?
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text = s?.toString().orEmpty()
        // Case-insensitive substring match; e.g. "ind" keeps "India" and "WINDIES". Empty text
        // keeps every named category, a null name never matches, and a null adapter only skips the
        // list update.
        adapter?.submitList(categories.filter { it.name?.contains(text, true) == true })
        listener.onSearchTextChanged(text)
    }

    override fun afterTextChanged(s: Editable?) {}
}
