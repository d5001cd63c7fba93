/*
 * Acts as a one-argument callback whose behaviour is fixed at construction by kind: kind 0
 * registers storage definitions into a Koin module, kind 1 tests a DisplayPair's type, and kinds
 * 2, 3, 5 and 6 print a throwable's stack trace. The argument arrives as Any? and each branch
 * casts it to the type it needs, so a value of the wrong type for the kind throws
 * ClassCastException.
 */
package app.definitions

import android.content.Context

import com.app.foodmandu.model.DisplayPair
import com.app.foodmandu.model.LogActionDto
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.repository.storage.local.domain.DomainRepository
import com.synevik.library.repository.storage.local.settings.AdvancedSettingsRepository
import com.synevik.library.repository.storage.local.settings.SettingsRepository
import com.synevik.library.repository.storage.local.token.SecureRepository
import com.synevik.library.utils.theme_controller.ThemeController

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind

// Storage module definitions and small callbacks, selected by kind
class DependencyModuleAction(private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(value: Any?): Any? = when (kind) {
        // Each single is a Koin singleton built on first resolution; the four SharedPreferences
        // share one type and are told apart only by their named qualifier, so injection sites must
        // ask with the matching named(...).
        0 -> {
            (value as Module).apply {
                single(named("secure")) { androidContext().getSharedPreferences("secure", Context.MODE_PRIVATE) }
                single(named("settings")) { androidContext().getSharedPreferences("settings", Context.MODE_PRIVATE) }
                single(named("advanced")) { androidContext().getSharedPreferences("advanced", Context.MODE_PRIVATE) }
                single(named("customer")) { androidContext().getSharedPreferences("customer", Context.MODE_PRIVATE) }
                single { SecureRepository() }
                single { DomainRepository() }
                // bind adds ThemeController.DefaultThemeProvider as a second type for this same
                // definition, so resolving either type yields the one SettingsRepository instance.
                single { SettingsRepository() } bind ThemeController.DefaultThemeProvider::class
                single { CustomerRepository() }
                single { AdvancedSettingsRepository() }
                single { InMemoryRepository() }
            }
            // Returns Unit rather than the module, so callers get nothing back from this kind.
            Unit
        }
        // Returns a Boolean that is true only when the type equals "PENDINGORDERS" exactly, case
        // included.
        1 -> (value as DisplayPair).type == "PENDINGORDERS"
        2, 3, 5, 6 -> (value as Throwable).printStackTrace()
        4 -> {
            (value as LogActionDto).msgText
            Unit
        }
        7 -> {
            value as Boolean
            Unit
        }
        else -> {
            value as Boolean
            Unit
        }
    }
}
