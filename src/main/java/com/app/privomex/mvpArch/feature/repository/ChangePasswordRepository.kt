package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** The change-password request (ViewSingleTask kind 17). */
class ChangePasswordRepository : BaseRepository()
