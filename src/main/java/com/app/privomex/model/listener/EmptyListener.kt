package com.app.foodmandu.model.listener

/** Told whether a list turned out empty. */
interface EmptyListener {
    fun onEmpty()
    fun onNotEmpty()
}
