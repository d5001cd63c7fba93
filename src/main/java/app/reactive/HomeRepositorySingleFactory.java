/*
 * Serves as a Single's source whose work depends on kind. Kind 0 requests the home page layout
 * over the network and emits a copy of its active-orders list. Any other kind reads the stored
 * ShakeGameConfig rows from the local database. For kind 0, the network subscription joins the
 * shared CompositeDisposable so its owner can dispose it together with the others.
 */
package app.reactive;

import com.activeandroid.query.Select;
import com.app.foodmandu.feature.shared.base.BaseRepository;
import com.app.foodmandu.feature.shared.repository.HomeRepository;
import com.app.foodmandu.model.FoodFest.shakeGame.ShakeGamePreResult;
import com.app.foodmandu.model.ShakeGameConfig;
import com.app.foodmandu.model.response.homePageLayout.ActiveOrdersItem;
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Home requests for one token. Kind 0 emits the active orders listed with the home page layout;
 * kind 1 emits the shake-game teaser when the cached game config says the game is shown.
 */
public final class HomeRepositorySingleFactory implements SingleOnSubscribe<Object> {
    public final HomeRepository repository;
    public final String token;
    public final CompositeDisposable disposables;
    public final int kind;

    public HomeRepositorySingleFactory(HomeRepository repository, String token, CompositeDisposable disposables, int kind) {
        this.repository = repository;
        this.token = token;
        this.disposables = disposables;
        this.kind = kind;
    }

    @Override
    public void subscribe(SingleEmitter<Object> emitter) {
        // Every kind other than 0 falls through to the shake-game check below, not just kind 1.
        if (kind == 0) {
            // With no API interface the request cannot be made, so an empty list is emitted
            // instead of an error.
            if (repository.apiInterface == null) {
                emitter.onSuccess(new ArrayList<ActiveOrdersItem>());
                return;
            }
            // Transport failures of the inner request go straight to emitter::onError; HTTP
            // failures are handled in the else branch.
            Disposable disposable = repository.apiInterface.getHomePageLayout(token).subscribe(response -> {
                if (response.isSuccessful()) {
                    HomePageLayoutResponse body = response.body();
                    List<ActiveOrdersItem> orders = body != null ? body.getActiveOrders() : null;
                    // A missing body and a missing active-orders list both end as an empty list,
                    // so subscribers never receive null.
                    emitter.onSuccess(orders != null ? new ArrayList<>(orders) : new ArrayList<ActiveOrdersItem>());
                } else {
                    // When the error body is absent, null is passed as the message.
                    emitter.onError(BaseRepository.buildError(response.code(), response.errorBody() != null ? response.errorBody().string() : null));
                }
            }, emitter::onError);
            // Without a CompositeDisposable the request still runs but is not tracked anywhere.
            if (disposables != null) {
                disposables.add(disposable);
            }
            return;
        }
        // Each stored row is checked, and the first with show set ends the search. An empty table,
        // or one with no shown row, ends in the NoSuchElementException.
        List<ShakeGameConfig> configs = new Select().from(ShakeGameConfig.class).execute();
        for (ShakeGameConfig config : configs) {
            if (config.getShow()) {
                emitter.onSuccess(new ShakeGamePreResult());
                return;
            }
        }
        emitter.onError(new NoSuchElementException("The shake game is not on"));
    }
}
