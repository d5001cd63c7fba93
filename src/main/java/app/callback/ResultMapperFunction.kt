/*
 * Maps one input value by a mode fixed at construction, acting both as a Kotlin function and as an
 * RxJava Consumer whose accept runs the same mapping and drops the result. Each mode casts the
 * input to the type it expects, so a value of another type throws ClassCastException.
 */
package app.callback

import com.app.foodmandu.model.LogActionDto
import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.utils.emojify.EmojiUtils
import com.synevik.library.utils.extensions.formatTime
import com.synevik.library.utils.extensions.matchedText
import io.reactivex.functions.Consumer

class ResultMapperFunction(val mode: Int) : Function1<Any?, Any?>, Consumer<Any?> {

    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> {
                Throwable("")
                Unit
            }
            1 -> {
                // Group 1 of the match is looked up as an emoji; a missing group or no matching
                // emoji gives an empty string.
                val group = (value as MatchResult).groups[1]
                EmojiUtils.findEmoji(group?.value)?.text() ?: ""
            }
            4, 6, 12, 13, 14, 28 -> {
                (value as Throwable).printStackTrace()
                Unit
            }
            18 -> formatTime(value as Long, "hh:mm:ss dd:MM ", 6)
            19 -> (value as ChatData).createdWith == ChatData.CreatedWith.CUSTOMER_MESSAGE
            20 -> (value as ChatData).chatId
            21 -> {
                val group = (value as MatchResult).groups[1]
                "javascript:makeItScroll('${group?.value ?: ""}');"
            }
            24 -> (value as MatchResult).matchedText()
            27 -> {
                (value as LogActionDto).msgText
                Unit
            }
            2, 3, 5, 7, 8, 9, 10, 15, 16, 17, 22, 23, 25, 26 -> Unit
            else -> value == null
        }
    }

    override fun accept(value: Any?) {
        invoke(value)
    }
}
