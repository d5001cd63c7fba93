package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** The delete-account form (ActionDispatcher kind 5) and the deletion (ViewSingleTask kind 3). */
class DeleteAccountRepository : BaseRepository()
