package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** Validates the checkout details (ViewSingleTask kind 2: validateRequest). */
class CheckOutRepository : BaseRepository()
