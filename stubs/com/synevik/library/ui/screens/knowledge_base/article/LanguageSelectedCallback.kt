// Stand-in for the chat SDK (not served): the knowledge-base language choice callback.
package com.synevik.library.ui.screens.knowledge_base.article

import com.synevik.library.ui.models.knowledge_base.KbConfigData

class LanguageSelectedCallback(private val onLanguage: (KbConfigData.Language) -> Unit) : (KbConfigData.Language) -> Any {
    override fun invoke(language: KbConfigData.Language): Any = onLanguage(language)
}
