/*
 * Plays one of two roles. As a Consumer, accept casts target to the callback type chosen by kind
 * and passes the value on. As a SingleOnSubscribe, subscribe ignores target and kind, loads the
 * stored UserInfo and its UserAddress rows through ActiveAndroid, and emits them as one object.
 * RequestDispatcher builds it with kinds 10, 11, 14, 15, 22 and 23 as success and error consumers.
 */
package app.data.rx

import com.activeandroid.query.Select
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.ViewActionFunction

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Consumer

/**
 * Forwards consumed values to the wrapped callback chosen by kind, or, when subscribed,
 * emits the stored user info together with its saved addresses.
 */
public class UserAddressLoader(private val target: Any, private val kind: Int) : Consumer<Any>, SingleOnSubscribe<Any> {
  /**
   * For example, kind 10 invokes a PresenterCallback and kind 11 a ResultConsumer. Kind 18 has no
   * branch, so it falls through to FallbackCallback like any unlisted kind, and a target of
   * another type throws ClassCastException.
   */
  public override fun accept(value: Any) {
    when (kind) {
      0 -> {
          (target as ViewActionFunction).invoke(value)
      }
      1 -> (target as ResultConsumer).invoke(value)
      2 -> (target as ErrorConsumer).invoke(value)
      3 -> (target as ResultConsumer).invoke(value)
      4 -> (target as ErrorConsumer).invoke(value)
      5 -> (target as ResultConsumer).invoke(value)
      6 -> (target as ViewActionFunction).invoke(value)
      7 -> (target as ResultConsumer).invoke(value)
      8 -> (target as ViewActionFunction).invoke(value)
      9 -> (target as ResultConsumer).invoke(value)
      10 -> (target as PresenterCallback).invoke(value)
      11 -> (target as ResultConsumer).invoke(value)
      12 -> (target as PresenterCallback).invoke(value)
      13 -> (target as ResultConsumer).invoke(value)
      14 -> (target as LoginCallback).invoke(value)
      15 -> (target as ResultConsumer).invoke(value)
      16 -> (target as LoginCallback).invoke(value)
      17 -> (target as ResultConsumer).invoke(value)
      19 -> (target as ViewActionFunction).invoke(value)
      20 -> (target as ViewActionFunction).invoke(value)
      21 -> (target as ResultConsumer).invoke(value)
      22 -> (target as ViewActionFunction).invoke(value)
      23 -> (target as ResultConsumer).invoke(value)
      24 -> (target as ItemCallback).invoke(value)
      25 -> (target as ResultConsumer).invoke(value)
      26 -> (target as ItemCallback).invoke(value)
      27 -> (target as ResultConsumer).invoke(value)
      28 -> (target as ResultConsumer).invoke(value)
      else -> (target as FallbackCallback).invoke(value)
    }
  }

  public override fun subscribe(emitter: SingleEmitter<Any>) {
    // executeSingle returns the first UserInfo row, so this needs at least one stored user; with
    // none, reading userId on the next line throws.
    val userInfo = Select().from(UserInfo::class.java).executeSingle<UserInfo>()
    // Only addresses whose userId matches the loaded user are kept, and the list that execute
    // returns must be an ArrayList for this cast.
    val userAddresses = Select().from(UserAddress::class.java).where("userId = ?", userInfo.userId).execute<UserAddress>() as ArrayList<UserAddress>
    // The addresses are attached before emitting, so subscribers get the user and their addresses
    // in a single value.
    userInfo.userAddresses = userAddresses
    emitter.onSuccess(userInfo)
  }
}
