// Stand-in for the chat SDK (not served): the organization's chat domain. SpDomainRepository keeps it
// in SharedPreferences.
package com.synevik.library.repository.storage.local.domain

import android.content.SharedPreferences

open class DomainRepository

class SpDomainRepository(private val preferences: SharedPreferences) : DomainRepository()
