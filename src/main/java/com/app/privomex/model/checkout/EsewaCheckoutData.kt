package com.app.foodmandu.model.checkout

/** Payment data handed back by the eSewa checkout. */
class EsewaCheckoutData
