package com.app.foodmandu.model.restaurant

/** A store's details. */
class StoreDetailResponse
