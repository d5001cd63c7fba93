/*
 * One-argument Kotlin function whose behaviour is picked by kind. Kinds 0 and 1 treat the argument
 * as a Throwable from a cart item request: they tell the checkout or the regular cart adapter that
 * the item at position failed, then run the shared error handler. Any other kind treats the
 * argument as a chat-area theme builder and applies the avatar theme held in target, passing
 * position as the integer argument.
 */
package app.callbacks3;

import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartCheckoutItemAdapter;
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartItemAdapter;
import com.app.foodmandu.util.Util;
import com.synevik.library.core.options.theme.HCAvatarTheme;
import com.synevik.library.core.options.theme.HCChatAreaTheme;
import com.synevik.library.core.options.theme.HCTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DispatchFunction implements Function1 {
    public final int kind;
    public final Object target;
    public final int position;

    public DispatchFunction(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((Throwable) obj).getLocalizedMessage();
                ((CartCheckoutItemAdapter) this.target).onItemError(position);
                Util.handleError();
                // The error branches return Unit, so callers that expect a Kotlin Unit result get
                // one.
                return Unit.INSTANCE;
            case 1:
                ((Throwable) obj).getLocalizedMessage();
                ((CartItemAdapter) this.target).onItemError(position);
                Util.handleError();
                return Unit.INSTANCE;
            default:

                com.synevik.library.core.options.theme.HCChatAreaTheme.Builder builder = (HCChatAreaTheme.Builder) obj;
                return HCTheme.Builder.applyAvatarTheme((HCAvatarTheme) target, position, builder);
        }
    }
}
