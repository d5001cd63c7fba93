// Stand-in for the chat SDK (not served): chat settings; also the default theme provider. The Sp*
// classes keep them in SharedPreferences.
package com.synevik.library.repository.storage.local.settings

import android.content.SharedPreferences
import com.google.gson.Gson
import com.synevik.library.utils.theme_controller.ThemeController

open class SettingsRepository : ThemeController.DefaultThemeProvider

open class AdvancedSettingsRepository

class SpSettingsRepository(private val preferences: SharedPreferences, private val gson: Gson) : SettingsRepository()

class SpAdvancedSettingsRepository(private val preferences: SharedPreferences, private val gson: Gson) : AdvancedSettingsRepository()
