// Stand-in for the chat SDK (not served): the SDK's theme holder, with only the members the app code uses.
// The nested Theme class name is made up: the code only calls its two methods through the field theme.
package com.synevik.library.utils.theme_controller

import com.synevik.library.core.options.theme.HCNotificationsTheme

class ThemeController(
    /** The current theme. */
    @JvmField var theme: Theme,
    private val mainColor: Int = HcColorDelegate.defaultMainColor,
) {
    /** The main colour. */
    fun mainColor(): Int = mainColor

    class Theme(private val notifications: HCNotificationsTheme, private val customMainColor: Boolean) {
        fun getNotifications(): HCNotificationsTheme = notifications

        /** Whether the host app set its own main colour. */
        fun usesCustomMainColor(): Boolean = customMainColor
    }

    /** What the settings repository is bound as; it gives the default theme. */
    interface DefaultThemeProvider
}
