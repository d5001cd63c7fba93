package com.app.foodmandu.model.response.appInfo

import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.model.response.LinkResponse

/**
 * The app-info reply: notice, chat credentials, delivery schedules, rating prompt, social links,
 * version and update flag, contacts, shake game, cancel-tip reasons, feedback questions and the
 * store-tab configuration. The handlers cache it into the ActiveAndroid tables.
 */
data class AppInfoResponse(
    var notice: Notice? = null,
    var syneVik: SyneVik? = null,
    var deliverySchedule: DeliverySchedule? = null,
    var orderRating: OrderRating? = null,
    var copyright: String? = null,
    var version: String? = null,
    var social: Social? = null,
    var forceUpdate: Boolean = false,
    var notificationCount: Int? = null,
    var showchatwindow: Boolean? = null,
    var sessionTime: Int? = null,
    var phone: List<String?>? = null,
    var shakeGame: ShakeGame? = null,
    var cancelTip: CancelTip? = null,
    var covidFeedback: CovidFeedback? = null,
    var store: Store? = null
) {
    /** A notice to show; link is what its action opens. */
    data class Notice(
        var noticeId: Int? = null,
        var notice: String? = null,
        var actionTitle: String? = null,
        var okTitle: String? = null,
        var imagePath: String? = null,
        var type: String? = null,
        var title: String? = null,
        var linkText: String? = null,
        var link: LinkResponse? = null
    )

    /** Credentials of the in-app chat. appId arrives as text. */
    data class SyneVik(
        var organisation: String? = null,
        var appId: String? = null,
        var secret: String? = null
    )

    /** Prompt asking to rate the last order. */
    data class OrderRating(
        var noticeId: Int? = null,
        var notice: String? = null,
        var actionTitle: String? = null,
        var okTitle: String? = null,
        var imagePath: String? = null,
        var link: LinkResponse? = null
    )

    /** Social page URLs. */
    data class Social(
        var facebook: String? = null,
        var website: String? = null,
        var twitter: String? = null,
        var instagram: String? = null,
        var youtube: String? = null,
        var linkedin: String? = null,
        var tiktok: String? = null
    )

    /** The running shake game, if any. */
    data class ShakeGame(
        var gameId: Int? = null,
        var show: Boolean? = null,
        var start: String? = null,
        var end: String? = null
    )

    /** Title and reasons offered when a tip is cancelled. */
    data class CancelTip(
        var title: String? = null,
        var reasons: List<Reason?>? = null
    )

    data class Reason(
        var id: Int? = null,
        var value: String? = null
    )

    /** Feedback questionnaires; only the first one is used. */
    data class CovidFeedback(
        var questionaries: List<Questionary?>? = null
    )

    data class Questionary(
        var title: String? = null,
        var questionaries: List<Question?>? = null
    )

    data class Question(
        var id: Int? = null,
        var title: String? = null,
        var type: String? = null,
        var defaultValue: String? = null
    )

    /** Configuration of the store tab. */
    data class Store(
        var showStoreMenu: Boolean? = null,
        var image: String? = null,
        var subTitle: String? = null,
        var outOfService: Boolean? = null,
        var storeId: Int? = null,
        var title: String? = null,
        var buttonText: String? = null,
        var vendorId: Int? = null
    )
}
