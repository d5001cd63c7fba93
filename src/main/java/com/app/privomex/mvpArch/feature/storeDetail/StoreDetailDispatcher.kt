/*
 * Routes one callback value to a handler chosen by an integer branch fixed at construction. Each
 * call casts the stored target and the argument to the types that branch expects, so a mismatched
 * pairing fails with a ClassCastException only when invoked. The four notification tabs share one
 * pattern across fragment, view and presenter branches: open a link, show an error message, or
 * fetch a list with a string argument.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import com.app.foodmandu.model.NotificationResponse
import com.app.foodmandu.model.UserNotificationDTO
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.mvpArch.feature.login.fragment.LoginFragment
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressFragment
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressHomePageCallback
import com.app.foodmandu.mvpArch.feature.notification.NotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.NotificationView
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationView
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GeneralNotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GeneralNotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GeneralNotificationView
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationView
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationView
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchPresenter
import com.gapps.library.api.models.video.VideoPreviewModel
import com.synevik.library.R
import com.synevik.library.repository.remote.messages.model.KbOutModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.ui.screens.chats_list.HcChatsListFragment
import com.synevik.library.ui.screens.knowledge_base.categories.details.HcKbCategoryDetailsFragment
import com.synevik.library.utils.extensions.dimenToPx
import com.synevik.library.utils.extensions.fadeIn
import com.synevik.library.utils.extensions.loadImage
import com.synevik.library.utils.theme_controller.HcColorDelegate
import com.synevik.library.utils.views.messages.HcArticlePartView
import com.synevik.library.utils.views.messages.HcVideoPartView
import kotlin.math.roundToInt

/**
 * The target is never checked at construction; the branch alone decides how it is cast in invoke.
 */
class StoreDetailDispatcher(
  val target: Any?,
  val branch: Int
) : Function1<Any?, Any?> {

  /**
   * The Int argument is ignored; this always builds the branch that passes a NotificationResponse
   * to the given view's onNotificationResponse.
   */
  constructor(integer: Int?, view: NotificationView) : this(view, 11)

  override fun invoke(p1: Any?): Any? {
    val q = p1
    // Each branch casts p1 to its own expected type. Any branch number not listed, such as 29 or a
    // negative value, falls through to the last case, 23.
    when (branch) {
      // Returns null instead of fetching reviews when the presenter has no shopping cart
      // interactor.
      0 -> return (target as StoreDetailRevampPresenter).run {
        shoppingCartInteractor?.run {
          repository.getStoreReviews(q as String, disposables)
        }
      }
      1 -> return (target as UniversalSearchPresenter).run {
        dataInteractor.run {
          getStoresMenu(q as String, disposables)
        }
      }
      // The argument is ignored; only the listener's onClicked result is returned.
      2 -> return (target as com.app.foodmandu.model.listener.OnClickListener).onClicked()
      // Returns a Boolean: true when the image's URL equals the data URL of the file part passed
      // as the argument.
      3 -> return (target as MessagePart.Image).let {
        it.url == (q as MessagePart.File).data.url
      }
      4 -> return (target as HcChatsListFragment).let {
        // The chat is opened only for the value 140; any other Int, or a null listener, does
        // nothing, and Unit is returned either way.
        if (q as Int == 140) it.listener?.openChat()
        Unit
      }
      // The Float argument is forwarded to the listener's onContentScrolled; a null listener skips
      // it.
      5 -> return (target as HcKbCategoryDetailsFragment).let {
        (q as Float).run { it.listener?.onContentScrolled(this) }
        Unit
      }
      6 -> return (target as HcArticlePartView).setArticle(q as KbOutModel)
      7 -> return (target as HcVideoPartView).let {
        val videoModel = q as VideoPreviewModel

        // The preview model is stored on the view before either path runs, so it is kept even when
        // the placeholder is drawn.
        it.previewModel = videoModel
        val videoUrl = videoModel.videoUrl
        val imgUrl = videoModel.imageUrl
        val title = videoModel.title

        // Either a title equal to the limits-exceeded string or a missing video URL selects the
        // placeholder; otherwise the title and image URL are shown.
        if (title == it.context.getString(R.string.hc_video_limits_exceeded) ||
          videoUrl == null
        ) {
          // No playable preview: draw a "404" placeholder image instead
          val textColor = HcColorDelegate.videoPlaceholderTextColor
          val backgroundColor = it.context.getColor(android.R.color.black)
          val width = it.context.dimenToPx(R.dimen.hc_video_preview_placeholder_width)
          val height = it.context.dimenToPx(R.dimen.hc_video_preview_placeholder_height)

          val text = "404"
          // Text size is the width divided by three characters, e.g. a 300 px placeholder gives a
          // 100 px text size.
          val textSizeFloat = width.toFloat() / text.length
          val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
          textPaint.textSize = textSizeFloat
          textPaint.color = textColor

          val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
          // Layout width is twice the rounded text size, e.g. 200 px for a 100 px size, so the
          // three characters fit on the first line measured below.
          val staticLayout = StaticLayout(
            text, textPaint, textSizeFloat.roundToInt() * 2,
            Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false
          )
          val leftOffset = staticLayout.getLineLeft(0)
          val lineWidth = staticLayout.getLineWidth(0)
          val lineBottom = staticLayout.getLineBottom(0)

          val canvas = Canvas(bitmap)
          canvas.drawColor(backgroundColor)
          // Centres the first line: e.g. width 300 and line width 180 shift right by 60 minus the
          // line's left offset, and the vertical shift centres the line's bottom within the
          // height.
          canvas.translate((width - lineWidth) / 2f - leftOffset, (height - lineBottom) / 2f)
          staticLayout.draw(canvas)
          it.views.hcImage.setImageBitmap(bitmap)
        } else {
          it.views.titleView.apply {
            text = title

            // Fades in over 200 ms only when the title is not already visible, so repeated calls
            // do not replay the animation.
            if (this.visibility != View.VISIBLE) fadeIn(200L)
          }
          it.views.hcImage.loadImage(imgUrl)
        }

        Unit
      }
      // A null activity, as when the fragment is detached, skips the back press; Unit is returned
      // either way.
      8 -> {
        (target as LoginFragment).activity?.onBackPressed()
        return Unit
      }
      // Unlike the login branch, requireActivity throws IllegalStateException when the fragment
      // has no activity.
      9 -> return (target as ManageDeliveryAddressFragment)
        .requireActivity().onBackPressed()

      // localizedMessage can be null and is passed on as is.
      10 -> return (target as ManageDeliveryAddressHomePageCallback).deleteError(
        (q as Throwable).localizedMessage
      )

      11 -> return (target as NotificationView).onNotificationResponse(q as NotificationResponse)
      12 -> return (target as AllNotificationFragment).run {
        // A null DTO is accepted: link, title and id then reach openNotificationLink as null, with
        // an empty layout name.
        val dto = q as UserNotificationDTO?

        // An empty layout name is passed on when the link has none
        val layoutName = if (dto?.link?.layoutName != null) dto?.link?.layoutName else ""

        // Nothing opens unless the parent fragment is a NotificationFragment; the safe cast yields
        // null otherwise.
        if (layoutName != null) {
          (parentFragment as? NotificationFragment)?.openNotificationLink(
            context,
            dto?.link,
            layoutName,
            dto?.messageTitle,
            dto?.id
          )
        }
        Unit
      }
      // A null Throwable reaches showError as a null message.
      13 -> return (target as AllNotificationView).showError((q as Throwable?)?.localizedMessage)
      14 -> return (target as AllNotificationPresenter).run {
        dataInteractor.getAllNotifications(q as String, disposables)
      }
      15 -> return (target as GeneralNotificationFragment).run {
        // Same link-opening steps as the All tab branch, with a GeneralNotificationFragment as
        // target.
        val dto = q as UserNotificationDTO?

        // An empty layout name is passed on when the link has none
        val layoutName = if (dto?.link?.layoutName != null) dto?.link?.layoutName else ""

        if (layoutName != null) {
          (parentFragment as? NotificationFragment)?.openNotificationLink(
            context,
            dto?.link,
            layoutName,
            dto?.messageTitle,
            dto?.id
          )
        }
        Unit
      }
      16 -> return (target as GeneralNotificationView).showError((q as Throwable?)?.localizedMessage)
      17 -> return (target as GeneralNotificationPresenter).run {
        // Fetches private messages for the General tab with the string argument.
        dataInteractor.getMyPrivateMessages(q as String, disposables)
      }
      18 -> return (target as OffersNotificationFragment).run {
        // Same link-opening steps as above, applied to the Offers tab fragment.
        val dto = q as UserNotificationDTO?

        // An empty layout name is passed on when the link has none
        val layoutName = if (dto?.link?.layoutName != null) dto?.link?.layoutName else ""

        if (layoutName != null) {
          (parentFragment as? NotificationFragment)?.openNotificationLink(
            context,
            dto?.link,
            layoutName,
            dto?.messageTitle,
            dto?.id
          )
        }
        Unit
      }
      19 -> return (target as OffersNotificationView).showError((q as Throwable?)?.localizedMessage)
      20 -> return (target as OffersNotificationPresenter).run {
        dataInteractor.getPromotionNotifications(q as String, disposables)
      }
      21 -> return (target as OrderNotificationFragment).run {
        // Same link-opening steps, for the Order tab fragment.
        val dto = q as UserNotificationDTO?

        // An empty layout name is passed on when the link has none
        val layoutName = if (dto?.link?.layoutName != null) dto?.link?.layoutName else ""

        if (layoutName != null) {
          (parentFragment as? NotificationFragment)?.openNotificationLink(
            context,
            dto?.link,
            layoutName,
            dto?.messageTitle,
            dto?.id
          )
        }
        Unit
      }
      22 -> return (target as OrderNotificationView).showError((q as Throwable?)?.localizedMessage)
      else -> return (target as OrderNotificationPresenter).run {
        // Because this is the fallback, a mistyped branch number shows up here as a
        // ClassCastException on the target.
        dataInteractor.getOrderNotifications(q as String, disposables)
      }
    }
  }
}
