package com.app.foodmandu.model

/** Reply to the serving-restaurant count for a location. */
class ServingRestaurant
