package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** The user's vouchers (RxTaskSubscriber's default kind) and adding a code (ApiCallAction's default kind). */
class VoucherVaultRepository : BaseRepository()
