// Stand-in for the chat SDK (not served): avatar colours of the chat theme.
package com.synevik.library.core.options.theme

class HCAvatarTheme(val placeholderBackgroundColor: Int?, val placeholderTextColor: Int?) {

    class Builder {
        private var placeholderBackgroundColor: Int? = null
        private var placeholderTextColor: Int? = null

        fun setPlaceholderBackgroundColor(color: Int): Builder = apply { placeholderBackgroundColor = color }

        fun setPlaceholderTextColor(color: Int): Builder = apply { placeholderTextColor = color }

        fun build(): HCAvatarTheme = HCAvatarTheme(placeholderBackgroundColor, placeholderTextColor)
    }
}
