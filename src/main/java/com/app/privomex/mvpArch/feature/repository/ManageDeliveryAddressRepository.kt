package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** Deletes a saved address (ViewSingleTask 22: deleteAddress). */
class ManageDeliveryAddressRepository : BaseRepository()
