// Stand-in for the chat SDK (not served): the knowledge-base categories screen, a plain Fragment with only the members the app code uses.
package com.synevik.library.ui.screens.knowledge_base.categories.list

import android.content.Context
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.synevik.library.ui.models.knowledge_base.KbCategory

class HcKbCategoriesFragment : Fragment() {
    /** The screen's views; null while the fragment has no view. */
    @JvmField var e: Views? = null

    /** The host's listener; null until the host sets one. */
    @JvmField var h: Listener? = null

    class Views(context: Context) {
        /** The search field. */
        @JvmField val e = EditText(context)
    }

    interface Listener {
        /** Opens a category. */
        fun I2(category: KbCategory)

        /** Opens the article with this id. */
        fun c(articleId: String?)

        /** Opens the section with this id. */
        fun F1(sectionId: String?)
    }
}

/** The categories adapter's listener; [a] is the screen it serves. */
class CategoriesAdapterListener(@JvmField val a: HcKbCategoriesFragment)

/** The search adapter's listener; [a] is the screen it serves. */
class SearchAdapterListener(@JvmField val a: HcKbCategoriesFragment)
