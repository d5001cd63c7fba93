// Stand-in for the chat SDK (not served): the knowledge-base categories screen, a plain Fragment with only the members the app code uses.
package com.synevik.library.ui.screens.knowledge_base.categories.list

import android.content.Context
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.synevik.library.ui.models.knowledge_base.KbCategory

class HcKbCategoriesFragment : Fragment() {
    /** The screen's views; null while the fragment has no view. */
    @JvmField var views: Views? = null

    /** The host's listener; null until the host sets one. */
    @JvmField var listener: Listener? = null

    class Views(context: Context) {
        /** The search field. */
        @JvmField val searchField = EditText(context)
    }

    interface Listener {
        /** Opens a category. */
        fun openCategory(category: KbCategory)

        /** Opens the article with this id. */
        fun openArticle(articleId: String?)

        /** Opens the section with this id. */
        fun openSection(sectionId: String?)
    }
}

/** The categories adapter's listener; [fragment] is the screen it serves. */
class CategoriesAdapterListener(@JvmField val fragment: HcKbCategoriesFragment)

/** The search adapter's listener; [fragment] is the screen it serves. */
class SearchAdapterListener(@JvmField val fragment: HcKbCategoriesFragment)
