package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** Saves a new or changed delivery address (ViewSingleTask 14: addOrUpdateUserAddress). */
class AddAddressRepository : BaseRepository()
