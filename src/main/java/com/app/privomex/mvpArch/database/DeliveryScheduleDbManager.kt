package com.app.foodmandu.mvpArch.database

import com.activeandroid.Model
import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table
import com.activeandroid.query.Delete
import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.google.gson.Gson
import io.reactivex.Single

/** Keeps the delivery schedule of the last app-info response, as one stored JSON row. */
class DeliveryScheduleDbManager {

    /** Deletes the stored schedule when subscribed; emits true. */
    fun deleteAll(): Single<Boolean> = Single.fromCallable {
        Delete().from(StoredDeliverySchedule::class.java).execute<StoredDeliverySchedule>()
        true
    }

    /** Stores the schedule when subscribed (after deleteAll, so one row remains); emits true. */
    fun save(deliverySchedule: DeliverySchedule): Single<Boolean> = Single.fromCallable {
        StoredDeliverySchedule(Gson().toJson(deliverySchedule)).save()
        true
    }

    @Table(name = "DeliverySchedule")
    class StoredDeliverySchedule() : Model() {
        @Column(name = "json")
        var json: String? = null

        constructor(json: String) : this() {
            this.json = json
        }
    }
}
