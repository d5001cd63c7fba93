// Stand-in for the chat SDK (not served): knowledge-base models, with only the members the app code reads.
package com.synevik.library.ui.models.knowledge_base

/** A block of a category's details; [d] is the id of the article it links to. */
class CategoryDetailBlock(@JvmField val d: String?)

class KbCategory

class KbConfigData {
    class Language
}

/** A search result: an article, a category or a section. */
sealed class KbSearchItem {
    class Article(@JvmField val a: Info) : KbSearchItem() {
        /** [a] is the article id. */
        class Info(@JvmField val a: String?)
    }

    class Category(@JvmField val a: KbCategory) : KbSearchItem()

    /** [a] is the section id. */
    class Section(@JvmField val a: String?) : KbSearchItem()
}
