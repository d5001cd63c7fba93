// Stand-in for the chat SDK (not served): the result callback SyneVik.logout reports to.
package com.synevik.library.core

fun interface Callback<T> {
    fun onSuccess(result: T)
}
