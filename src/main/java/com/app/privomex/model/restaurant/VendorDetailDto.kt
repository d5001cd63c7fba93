package com.app.foodmandu.model.restaurant

/** A vendor's details. */
class VendorDetailDto
