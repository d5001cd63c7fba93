/*
 * One Function1 implementation whose invoke branches on caseIndex, each branch acting as a
 * separate callback that casts receiver, captured and the argument to the types it expects, so a
 * wrong pairing ends in a ClassCastException. Branches 0, 3, 4, 6 and 7 return a value: either the
 * cart update result or a Single built with SingleCreate, whose source runs only once something
 * subscribes. The other branches act only through side effects and return Unit.
 */
package app.callbacks3

import app.callback.ViewSingleTask
import app.appinfo.ActionDispatcher

import com.app.foodmandu.model.CartItem
import com.synevik.library.utils.extensions.ContextExt

import io.reactivex.internal.operators.single.SingleCreate

import kotlin.jvm.internal.Ref

/**
 * Shared callback implementation; [caseIndex] selects the behaviour, [receiver] and [captured] hold the values it works on.
 */
class LambdaDispatcher(val receiver: Any?, val captured: Any?, val caseIndex: Int) : Function1<Any?, Any?>
{
    /**
     * Any caseIndex outside 0 to 9, negative values included, falls to the else branch, so it must
     * come with a sub-category view holder and item.
     */
    override fun invoke(p1: Any?): Any?
    {
        when (caseIndex)
        {
            0 ->
            {
                val p =  p1 as String
                val adapter = receiver as com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartItemAdapter
                val interactor = adapter.editCartInteractor
                val food = captured as com.app.foodmandu.model.Food
                // The cart entry looked up by the food's id supplies both the cart item id and the
                // cart id, and the adapter's context and disposable bag go along with the argument
                // and the literal action.
                return interactor.shoppingCartRepository.updateCartItem(p,"DELETE",CartItem.getCartByProductId(food.foodId).shoppingCartItemId,adapter.context,CartItem.getCartByProductId(food.foodId).shoppingCartId,adapter.compositeDisposable)
            }
            1 ->
            {
                val p =  p1 as com.synevik.library.core.options.theme.HCAvatarTheme.Builder
                val avatarTheme = (receiver as com.synevik.library.core.options.design.HCNotificationsTheme).avatarTheme
                val avatarPlaceholderBackgroundColor = avatarTheme?.avatarPlaceholderBackgroundColor
                val themeMapper = captured as com.synevik.library.core.options.theme.LegacyThemeMapper
                // Each placeholder colour is set only when the theme defines it, so a null avatar
                // theme leaves the builder untouched; each colour is passed through getColorCompat
                // with the mapper's context.
                if (avatarPlaceholderBackgroundColor != null) {
                    p.setPlaceholderBackgroundColor(ContextExt.getColorCompat(themeMapper.context, avatarPlaceholderBackgroundColor))
                }
                val avatarPlaceholderTextColor = avatarTheme?.avatarPlaceholderTextColor
                if (avatarPlaceholderTextColor != null) {
                    p.setPlaceholderTextColor(ContextExt.getColorCompat(themeMapper.context, avatarPlaceholderTextColor))
                }
            }
            2 ->
            {
                // Same steps as case 1, but the avatar theme comes from a chat-area theme instead
                // of a notifications theme.
                val p =  p1 as com.synevik.library.core.options.theme.HCAvatarTheme.Builder
                val avatarTheme = (receiver as com.synevik.library.core.options.design.HCChatAreaTheme).avatarTheme
                val avatarPlaceholderBackgroundColor = avatarTheme?.avatarPlaceholderBackgroundColor
                val themeMapper = captured as com.synevik.library.core.options.theme.LegacyThemeMapper
                if (avatarPlaceholderBackgroundColor != null) {
                    p.setPlaceholderBackgroundColor(ContextExt.getColorCompat(themeMapper.context, avatarPlaceholderBackgroundColor))
                }
                val avatarPlaceholderTextColor = avatarTheme?.avatarPlaceholderTextColor
                if (avatarPlaceholderTextColor != null) {
                    p.setPlaceholderTextColor(ContextExt.getColorCompat(themeMapper.context, avatarPlaceholderTextColor))
                }
            }
            3 ->
            {
                val p =  p1 as String
                val presenter = receiver as com.app.foodmandu.feature.bottomNav.MainActivityPresenter
                val interactor = presenter.mainActivityInteractor
                // The task gets the layout repository, the argument, the captured token, the
                // presenter's disposable bag and the number 20, and the SingleCreate wrapper
                // defers it until subscription.
                val task = ViewSingleTask(interactor.homePageLayoutRepository,p,captured as com.app.foodmandu.mvpArch.feature.shared.model.RegisterToken,presenter.compositeDisposable,20)
                return SingleCreate(task)
            }
            4 ->
            {
                val p =  p1 as String
                val interactor = (receiver as com.app.foodmandu.feature.bottomNav.MainActivityPresenter).homeInteractor
                // Builds the same log-action Single as case 7, except that the home interactor
                // comes from the main activity presenter.
                return SingleCreate(ActionDispatcher(interactor.homeRepository, 6, p, captured as com.app.foodmandu.model.request.LogAction))
            }
            5 ->
            {
                // With a null location the safe calls yield null, and toString then stores the
                // text "null" in both holders.
                val p =  p1 as android.location.Location?
                (receiver as Ref.ObjectRef<String>).element = p?.latitude.toString()
                (captured as Ref.ObjectRef<String>).element = p?.longitude.toString()
            }
            6 ->
            {
                val p =  p1 as String
                val presenter = receiver as com.app.foodmandu.feature.bottomNav.home.HomePresenter
                val interactor = presenter.homeInteractor
                // Same shape as case 3, but with the home repository, the captured location and
                // the number 4.
                val task = ViewSingleTask(interactor.homeRepository,p,captured as android.location.Location,presenter.compositeDisposable,4)
                return SingleCreate(task)
            }
            7 ->
            {
                val p =  p1 as String
                val interactor = (receiver as com.app.foodmandu.feature.bottomNav.home.HomePresenter).homeInteractor
                return SingleCreate(ActionDispatcher(interactor.homeRepository, 6, p, captured as com.app.foodmandu.model.request.LogAction))
            }
            8 ->
            {
                // The listener gets the error's localized message first, and only then is the view
                // told that the home request failed.
                val p =  p1 as Throwable
                (receiver as com.app.foodmandu.feature.bottomNav.home.HomePageLayoutListener).onError(p.localizedMessage)
                (captured as com.app.foodmandu.feature.bottomNav.home.HomeView).onHomeRequestFailed()
            }
            9 ->
            {
                // The argument is ignored; the click handler receives the banner's link, or null
                // when the captured banner is null.
                val p =  p1 as Void?
                (receiver as com.app.foodmandu.mvpArch.feature.shared.adapter.privomexStore.StorePromoBannerAdapter.StorePromoBannerViewHolder).onBannerClick.invoke((captured as com.app.foodmandu.model.restaurant.StorePromoBanner?)?.link)
            }
            else ->
            {
                val p =  p1 as Int?
                (receiver as com.app.foodmandu.mvpArch.feature.shared.viewHolder.SubCategoryListViewHolder).onSubCategoryClick.invoke(p, (captured as com.app.foodmandu.model.restaurant.storeProduct.SubCategoriesItem?)?.subCategoryId)
            }
        }
        return Unit
    }
}
