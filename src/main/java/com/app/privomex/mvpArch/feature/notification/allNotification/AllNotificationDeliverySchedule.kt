package com.app.foodmandu.mvpArch.feature.notification.allNotification

import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/** Once the old delivery schedule is deleted, stores the one from the All tab's app info; the other screens' schedule observers extend it. */
open class AllNotificationDeliverySchedule(
    val deliverySchedule: DeliverySchedule?,
    val manager: DeliveryScheduleDbManager
) : SingleObserver<Any?> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onSuccess(result: Any) {
        deliverySchedule?.let { manager.save(it).subscribe({}, { error -> error.printStackTrace() }) }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }
}
