package app.repository

import com.activeandroid.query.Select
import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import com.google.gson.Gson
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Kind 18: emits the stored delivery schedule of delivery target [targetId] (the schedules in the
 * order the app info gave them; the first when there is no such target), or fails when none is
 * stored.
 */
class EmitterTask(private val targetId: Int, private val kind: Int) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        val schedules = Select().from(DeliveryScheduleDbManager.StoredDeliverySchedule::class.java)
            .execute<DeliveryScheduleDbManager.StoredDeliverySchedule>()
            .mapNotNull { row -> row.json?.let { Gson().fromJson(it, DeliverySchedule::class.java) } }
        val schedule = schedules.getOrNull(targetId) ?: schedules.firstOrNull()
        if (schedule != null) {
            emitter.onSuccess(schedule)
        } else {
            emitter.onError(Throwable("No delivery schedule is available."))
        }
    }
}
