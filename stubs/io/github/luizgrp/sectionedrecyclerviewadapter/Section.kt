// Replacement for luizgrp's SectionedRecyclerViewAdapter (not served): one block of a sectioned
// list, a header row (when its parameters name a header layout) followed by its item rows.
package io.github.luizgrp.sectionedrecyclerviewadapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class Section(val parameters: SectionParameters) {
    val hasHeader get() = parameters.headerResourceId != null

    /** Rows this section takes in the adapter: its header, if any, plus its items. */
    val rowCount get() = getContentItemsTotal() + if (hasHeader) 1 else 0

    abstract fun getContentItemsTotal(): Int
    abstract fun getItemViewHolder(view: View): RecyclerView.ViewHolder

    /** [position] counts items within this section, from 0, header excluded. */
    abstract fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    open fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder =
        throw UnsupportedOperationException("a section with a header layout must override getHeaderViewHolder")

    open fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {}
}
