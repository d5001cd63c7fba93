package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** The user's saved addresses on the server (ViewSingleTask 18: getAddress). */
class DirectionMapRepository : BaseRepository()
