package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** Profile load (RequestDispatcher kind 3) and profile update (ApiCallAction kind 1). */
class UpdateProfileRepository : BaseRepository()
