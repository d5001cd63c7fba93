/*
 * Turns a kind number into one Rx network request or one Mosby view action, and runs it against
 * the presenter, argument and extra passed in. As a SingleOnSubscribe, subscribe calls a
 * repository's apiInterface once. It wraps the success and error handlers in UserAddressLoader or
 * RxConsumerWrapper and adds the subscription to the CompositeDisposable given as extra. As a
 * ViewAction, run feeds presenter.createRequestSingle() into a follow-up request through
 * SingleFlatMap and stores the subscription in the presenter's compositeDisposable. What
 * presenter, argument and extra hold depends on kind, so a kind paired with the wrong objects
 * fails at a cast.
 */
package app.data.rx

import androidx.fragment.app.FragmentActivity

import com.app.foodmandu.feature.bottomNav.home.HomePresenter
import com.app.foodmandu.feature.bottomNav.home.HomeView
import com.app.foodmandu.model.login.SocialLoginRequest
import com.app.foodmandu.mvpArch.feature.repository.HomePageLayoutRepository
import com.app.foodmandu.mvpArch.feature.repository.LoginRepository
import com.app.foodmandu.mvpArch.feature.repository.OrderHistoryFilterRepository
import com.app.foodmandu.mvpArch.feature.repository.UpdateProfileRepository
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailPresenter
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailView
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.ViewActionFunction
import com.app.foodmandu.util.extensions.nullableSingle
import com.app.foodmandu.util.extensions.toRequestBody
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleFlatMap

import kotlin.jvm.internal.Ref

import app.callbacks2.ViewCallback
import app.home.HomeLambdaWrapper
import app.home.HomePresenterTokenFunction
import app.requests.CartSingleFunction
import app.callbacks3.LambdaDispatcher

/**
 * Request and view actions; kind selects the action to run.
 */
public class RequestDispatcher(
  private val presenter: Any?,
  private val kind: Int,
  private val argument: Any?,
  private val extra: Any?
) : SingleOnSubscribe<Any>, MvpBasePresenter.ViewAction<MvpView> {
  /**
   * Kinds 0, 1 and 2 are matched exactly; any other kind, negative ones included, runs the profile
   * fetch. This method never signals emitter itself; it only passes emitter to the wrapped
   * handlers.
   */
  public override fun subscribe(emitter: SingleEmitter<Any>) {
    when (kind) {
      0 -> {
          presenter as HomePageLayoutRepository
          // Each step is null-safe, so a null apiInterface or a null nullableSingle() result means
          // nothing is subscribed, nothing is added to extra, and emitter is not signalled here.
          presenter.apiInterface?.getHomePageLayout(argument as String?).nullableSingle()?.subscribe(
                          UserAddressLoader(PresenterCallback(emitter, presenter, 0), 10),
                          UserAddressLoader(ResultConsumer(emitter, 15), 11)
                      )?.let { (extra as CompositeDisposable?)?.add(it) }
      }
      1 -> {
          // In this branch the roles swap: presenter holds the login request and argument holds
          // the repository.
          presenter as SocialLoginRequest
          argument as LoginRepository
          // The request body comes from the SocialLoginRequest, so its fields decide what is sent.
          argument.apiInterface?.socialLogin("", presenter.toRequestBody()).nullableSingle()?.subscribe(
                          UserAddressLoader(LoginCallback(emitter, argument, 0), 14),
                          UserAddressLoader(ResultConsumer(emitter, 17), 15)
                      )?.let { (extra as CompositeDisposable?)?.add(it) }
      }
      2 -> {
          presenter as OrderHistoryFilterRepository
          presenter.apiInterface?.getPreviouslyOrderVendorList(argument as String?).nullableSingle()?.subscribe(
                          UserAddressLoader(ViewActionFunction(emitter, presenter, 23), 22),
                          UserAddressLoader(ResultConsumer(emitter, 20), 23)
                      )?.let { (extra as CompositeDisposable?)?.add(it) }
      }
      else -> {
          presenter as UpdateProfileRepository
          // Unlike the other branches, getProfile's result is subscribed to directly without
          // nullableSingle(), and its handlers go through RxConsumerWrapper.
          presenter.apiInterface?.getProfile(argument as String?)?.subscribe(
                          RxConsumerWrapper(ProfileSaver(presenter, emitter), 22),
                          RxConsumerWrapper(EmitterErrorHandler(emitter, 4), 23)
                      )?.let { (extra as CompositeDisposable?)?.add(it) }
      }
    }
  }

  /**
   * Kind 4 drives the restaurant detail screen; every other kind drives the home screen.
   */
  public override fun run(view: MvpView): Unit {
    when (kind) {
      4 -> {
          val restaurantDetailView = view as RestaurantDetailView
          // The holder starts as an empty string and is handed to CartSingleFunction, which gets a
          // shared mutable slot and not a copied value.
          val menuId = Ref.ObjectRef<String>()
          menuId.element = ""
          // With no network, this branch does nothing: no loading indicator appears and no request
          // starts.
          if (restaurantDetailView.isNetworkAvailable()) {
              restaurantDetailView.showLoading()
              presenter as RestaurantDetailPresenter
              val single = presenter.createRequestSingle()
              val menuRequest = RxLambdaWrapper(CartSingleFunction(menuId, presenter, argument as String?, extra as String?, 9), 4)
              // createRequestSingle's result is mapped by menuRequest to the next Single. Success
              // then goes to ViewCallback kind 0 and failure to kind 1.
              SingleFlatMap(single, menuRequest).nullableSingle()?.subscribe(
                          RxLambdaWrapper(ViewCallback(restaurantDetailView, 0), 5),
                          RxLambdaWrapper(ViewCallback(restaurantDetailView, 1), 6)
                      )?.let { presenter.compositeDisposable?.add(it) }
          }
      }
      else -> {
          val homeView = view as HomeView
          presenter as HomePresenter
          val single = presenter.createRequestSingle()
          val layoutRequest = HomeLambdaWrapper(HomePresenterTokenFunction(presenter, 1), 4)
          // The same chaining is used for the home screen: HomePresenterTokenFunction builds the
          // second request, success goes to CartSingleFunction, and failure goes to
          // LambdaDispatcher with extra.
          SingleFlatMap(single, layoutRequest).nullableSingle()?.subscribe(
                          HomeLambdaWrapper(CartSingleFunction(presenter, argument as FragmentActivity?, homeView, extra, 11), 5),
                          HomeLambdaWrapper(LambdaDispatcher(extra, homeView, 8), 6)
                      )?.let { presenter.compositeDisposable?.add(it) }
      }
    }
  }
}
