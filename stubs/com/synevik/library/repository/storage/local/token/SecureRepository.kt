// Stand-in for the chat SDK (not served): the chat tokens and credentials. SpSecureRepository keeps
// them in SharedPreferences.
package com.synevik.library.repository.storage.local.token

import android.content.SharedPreferences
import com.google.gson.Gson

open class SecureRepository

class SpSecureRepository(private val preferences: SharedPreferences, private val gson: Gson) : SecureRepository()
