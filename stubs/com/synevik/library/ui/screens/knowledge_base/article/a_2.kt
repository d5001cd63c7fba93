// Stand-in for the chat SDK (not served): the knowledge-base language choice callback (a_2 is the minified name the app code uses).
package com.synevik.library.ui.screens.knowledge_base.article

import com.synevik.library.ui.models.knowledge_base.KbConfigData

class a_2(private val onLanguage: (KbConfigData.Language) -> Unit) : (KbConfigData.Language) -> Any {
    override fun invoke(language: KbConfigData.Language): Any = onLanguage(language)
}
