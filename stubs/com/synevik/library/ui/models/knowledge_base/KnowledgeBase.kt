// Stand-in for the chat SDK (not served): knowledge-base models, with only the members the app code reads.
package com.synevik.library.ui.models.knowledge_base

/** A block of a category's details; [articleId] is the id of the article it links to. */
class CategoryDetailBlock(@JvmField val articleId: String?)

class KbCategory

class KbConfigData {
    class Language
}

/** A search result: an article, a category or a section. */
sealed class KbSearchItem {
    class Article(@JvmField val info: Info) : KbSearchItem() {
        /** [articleId] is the article id. */
        class Info(@JvmField val articleId: String?)
    }

    class Category(@JvmField val category: KbCategory) : KbSearchItem()

    /** [sectionId] is the section id. */
    class Section(@JvmField val sectionId: String?) : KbSearchItem()
}
