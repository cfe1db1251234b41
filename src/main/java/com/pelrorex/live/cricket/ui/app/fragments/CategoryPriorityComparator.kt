/*
 * Orders categories by ascending priority, and compareValues places null priorities first.
 */
package com.pelrorex.live.cricket.ui.app.fragments

import com.pelrorex.live.cricket.tv.models.Category

class CategoryPriorityComparator : Comparator<Category> {
    override fun compare(a: Category, b: Category): Int {
        return compareValues(a.priority, b.priority)
    }
}
