package com.app.foodmandu.model

/** A food hit of the universal search. */
class RestaurantSearchDTO
