package com.app.foodmandu.model.cityStatus

/** Reply to the city-status request for a location. */
class CityStatus
