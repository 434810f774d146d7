// Replacement for luizgrp's SectionedRecyclerViewAdapter (not served): lays its sections out one
// after another, each as its header row followed by its item rows, inflating every row from the
// section's layout ids and binding it through the section's view holders.
package io.github.luizgrp.sectionedrecyclerviewadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SectionedRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val sections = ArrayList<Section>()

    /** A null section is skipped. Call a notify method afterwards, as with any adapter change. */
    fun addSection(section: Section?) {
        section?.let { sections.add(it) }
    }

    override fun getItemCount() = sections.sumOf { it.rowCount }

    /** Two view types per section, by its index: even for its header, odd for its items. */
    override fun getItemViewType(position: Int): Int {
        val (index, row) = locate(position)
        return index * 2 + if (sections[index].hasHeader && row == 0) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val section = sections[viewType / 2]
        val header = viewType % 2 == 0
        val layout = if (header) section.parameters.headerResourceId!! else section.parameters.itemResourceId
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return if (header) section.getHeaderViewHolder(view) else section.getItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (index, row) = locate(position)
        val section = sections[index]
        when {
            !section.hasHeader -> section.onBindItemViewHolder(holder, row)
            row == 0 -> section.onBindHeaderViewHolder(holder)
            else -> section.onBindItemViewHolder(holder, row - 1)
        }
    }

    /** The index of the section holding adapter [position], and the row within that section. */
    private fun locate(position: Int): Pair<Int, Int> {
        var start = 0
        sections.forEachIndexed { index, section ->
            val end = start + section.rowCount
            if (position < end) return index to position - start
            start = end
        }
        throw IndexOutOfBoundsException("position $position, item count $start")
    }
}
