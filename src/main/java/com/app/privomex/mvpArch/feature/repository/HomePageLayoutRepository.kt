package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** Home page layout (RequestDispatcher kind 0) and push-token registration (ViewSingleTask 20). */
class HomePageLayoutRepository : BaseRepository()
