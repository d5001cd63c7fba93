package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** The sign-up request (ViewSingleTask's fallback kind). */
class SignUpRepository : BaseRepository()
