package com.app.foodmandu.feature.shared.repository

import app.callback.ViewSingleTask
import com.app.foodmandu.feature.shared.base.BaseRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

/** Whether a vendor takes orders now (ViewSingleTask type 8). */
class VendorRepository : BaseRepository() {

    /** Sent when the Single is subscribed; it fails when the vendor is not available. */
    fun vendorAvailability(token: String, vendorId: String?, disposables: CompositeDisposable?): Single<Any> =
        SingleCreate(ViewSingleTask(this, token, vendorId, disposables, 8))
}
