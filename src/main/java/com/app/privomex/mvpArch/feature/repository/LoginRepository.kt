package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.apiInterface.PrivomexApiInterface
import com.app.foodmandu.feature.shared.base.BaseRepository

/**
 * Password login (ViewSingleTask kind 21) and social login (RequestDispatcher kind 1). The
 * password grant goes to the auth client, which sends no user token.
 */
class LoginRepository : BaseRepository() {
    @JvmField
    val authApiInterface: PrivomexApiInterface? = loginApiInterface
}
