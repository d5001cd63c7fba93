package app.reactive

import com.activeandroid.query.Select
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.UserAddress
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Reads the checkout's local data when subscribed: the cart lines saved for the store [storeId]
 * and the addresses saved for the user [userId].
 */
class CartCheckoutSource(@JvmField val storeId: Int, @JvmField val userId: Int) : SingleOnSubscribe<Any> {

    /** The store's cart lines and the user's saved addresses. */
    class LocalCart(val foods: List<Food>, val addresses: List<UserAddress>)

    override fun subscribe(emitter: SingleEmitter<Any>) {
        val foods = Select().from(Food::class.java).where("restaurantId = ?", storeId.toString()).execute<Food>()
        val addresses = Select().from(UserAddress::class.java).where("userId = ?", userId).execute<UserAddress>()
        emitter.onSuccess(LocalCart(foods, addresses))
    }
}
