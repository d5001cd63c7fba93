// Stand-in for the chat SDK (not served): the chat customer. SpCustomerRepository keeps it in
// SharedPreferences.
package com.synevik.library.repository.storage.local.client

import android.content.SharedPreferences
import com.google.gson.Gson

open class CustomerRepository

class SpCustomerRepository(private val preferences: SharedPreferences, private val gson: Gson) : CustomerRepository()
