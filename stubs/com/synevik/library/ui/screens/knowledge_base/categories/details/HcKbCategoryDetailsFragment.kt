// Stand-in for the chat SDK (not served): the knowledge-base category details screen, a plain Fragment with only the members the app code uses.
package com.synevik.library.ui.screens.knowledge_base.categories.details

import androidx.fragment.app.Fragment

class HcKbCategoryDetailsFragment : Fragment() {
    /** The host's listener; null until the host sets one. */
    @JvmField var listener: Listener? = null

    interface Listener {
        /** Opens the article with this id. */
        fun openArticle(articleId: String?)

        /** The content scrolled; the value is the scroll offset. */
        fun onContentScrolled(offset: Float)
    }
}

/** The details adapter's listener; [fragment] is the screen it serves. */
class CategoryDetailsAdapterListener(@JvmField val fragment: HcKbCategoryDetailsFragment)
