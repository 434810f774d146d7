// Replacement for luizgrp's SectionedRecyclerViewAdapter (not served): the layout ids of a section.
package io.github.luizgrp.sectionedrecyclerviewadapter

import androidx.annotation.LayoutRes

/** [headerResourceId] is null for a section without a header row. */
class SectionParameters private constructor(@LayoutRes val itemResourceId: Int, @LayoutRes val headerResourceId: Int?) {
    class Builder internal constructor() {
        private var item = 0
        private var header: Int? = null
        fun itemResourceId(@LayoutRes id: Int) = apply { item = id }
        fun headerResourceId(@LayoutRes id: Int) = apply { header = id }
        fun build() = SectionParameters(item, header)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
