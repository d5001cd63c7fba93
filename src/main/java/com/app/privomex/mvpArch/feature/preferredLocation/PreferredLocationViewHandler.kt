/*
 * Passes one Rx result to the location view: kind 0 sends the value as a serving-restaurant count,
 * and any other kind sends the message of the value as a Throwable (null when the value is null).
 */
package com.app.foodmandu.mvpArch.feature.preferredLocation

import com.app.foodmandu.model.ServingRestaurant

/** Serving-restaurant result (kind 0) or error (kind 1) for the location view. */
class PreferredLocationViewHandler(val view: PreferredLocationView, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> view.onServingRestaurantCount(value as ServingRestaurant?)
            else -> view.onServingRestaurantError((value as Throwable?)?.localizedMessage)
        }
        // Always returns Unit, since the function type needs a return value.
        return Unit
    }
}
