package com.app.foodmandu.model

/** A typed entry of a display list; type is e.g. "PENDINGORDERS". */
data class DisplayPair(
    var type: String? = null
)
