// Stand-in for the chat SDK (not served): maps design themes onto the theme builders.
package com.synevik.library.core.options.theme

import android.content.Context

class LegacyThemeMapper(@JvmField val context: Context)
