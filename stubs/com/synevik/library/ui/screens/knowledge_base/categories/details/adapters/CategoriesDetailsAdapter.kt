// Stand-in for the chat SDK (not served): the category details adapter's nested types the app code uses.
package com.synevik.library.ui.screens.knowledge_base.categories.details.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.ui.models.knowledge_base.CategoryDetailBlock

class CategoriesDetailsAdapter {
    /** The row at the end of the list. */
    class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface InnerListener {
        /** The block at this position was clicked. */
        fun onBlockClicked(position: Int, block: CategoryDetailBlock)
    }
}
