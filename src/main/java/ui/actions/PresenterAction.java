/*
 * Runs a presenter-backed request for one of two screens, chosen by kind. Each path shows the
 * view's loading state and chains the presenter's base Single through SingleFlatMap into the next
 * step. It passes the chain to ExtensionsKt.prepareSingle and subscribes a ConsumerSingleObserver
 * whose success side is a ViewActionCallback carrying the enabled flag. Kind 0 serves the
 * delete-account note screen, and any other kind serves the home screen. The observer is added to
 * the matching presenter's CompositeDisposable when that field is not null.
 */
package ui.actions;

import app.presenter.ConsumerWrapper;

import com.app.foodmandu.feature.bottomNav.home.HomePresenter;
import com.app.foodmandu.feature.bottomNav.home.HomeView;
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote.DeleteAccountImportantNotePresenter;
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote.DeleteAccountImportantNoteView;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.google.android.gms.maps.GoogleMap;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;

import app.callbacks.CallbackDispatcher;
import app.common.ErrorCallbackWrapper;
import app.home.HomePresenterTokenFunction;
import app.home.HomeViewCallback;
import app.home.RxCallbackAdapter;

public final class PresenterAction implements MvpBasePresenter.ViewAction<MvpView>, GoogleMap.OnCameraChangeListener {
    /**
     * Passed unchanged into the ViewActionCallback on the success path of both branches.
     */
    public final boolean enabled;
    /**
     * Must be a DeleteAccountImportantNotePresenter for kind 0 and a HomePresenter otherwise. A
     * mismatch fails the cast inside run.
     */
    public final Object target;
    public final int kind;

    @Override
    public void run(MvpView obj) {
        ConsumerSingleObserver consumerSingleObserver;
        SingleCreate source;
        ConsumerWrapper consumerWrapper;
        Single single;
        switch (this.kind) {
            case 0:
                // The view argument is cast to this branch's view type, so the kind must also
                // match the screen the action runs against.
                DeleteAccountImportantNoteView importantNoteView = (DeleteAccountImportantNoteView) obj;
                importantNoteView.showLoading();
                DeleteAccountImportantNotePresenter presenter = (DeleteAccountImportantNotePresenter) target;

                source = presenter.createBaseSingle();

                CallbackDispatcher dispatcher = new CallbackDispatcher(presenter, 16);
                consumerWrapper = new ConsumerWrapper(dispatcher, 17);

                // The next step runs only once the base Single succeeds. A base failure reaches
                // the error consumer directly.
                single = ExtensionsKt.prepareSingle(new SingleFlatMap(source, consumerWrapper));

                if (single != null) {
                    ViewActionCallback viewCallback = new ViewActionCallback(importantNoteView, enabled, 0);
                    ConsumerWrapper successCallback = new ConsumerWrapper(viewCallback, 18);
                    CallbackDispatcher errorDispatcher = new CallbackDispatcher(importantNoteView, 17);
                    ConsumerWrapper errorCallback = new ConsumerWrapper(errorDispatcher, 19);

                    // On success the first consumer runs and on error the second. The observer
                    // also serves as the Disposable tracked below.
                    consumerSingleObserver = new ConsumerSingleObserver(successCallback, errorCallback);

                    single.subscribe(consumerSingleObserver);

                    CompositeDisposable compositeDisposable = presenter.compositeDisposable;
                    if (compositeDisposable != null) {
                        compositeDisposable.add(consumerSingleObserver);
                    }
                }
                break;
            default:
                HomeView homeView = (HomeView) obj;
                homeView.showLoading();
                HomePresenter homePresenter = (HomePresenter) this.target;

                source = homePresenter.createBaseSingle();

                // The home path builds its flat-map step from HomePresenterTokenFunction and uses
                // RxCallbackAdapter consumers instead of ConsumerWrapper ones.
                ErrorCallbackWrapper tokenWrapper = new ErrorCallbackWrapper(new HomePresenterTokenFunction(homePresenter, 0), 29);

                single = ExtensionsKt.prepareSingle(new SingleFlatMap(source, tokenWrapper));

                if (single != null) {
                    ViewActionCallback viewCallback = new ViewActionCallback(homeView, enabled, 8);
                    RxCallbackAdapter rxCallbackAdapter = new RxCallbackAdapter(viewCallback, 0);

                    HomeViewCallback homeViewCallback = new HomeViewCallback(homeView, 5);
                    RxCallbackAdapter errorCallback = new RxCallbackAdapter(homeViewCallback, 1);

                    consumerSingleObserver = new ConsumerSingleObserver(rxCallbackAdapter, errorCallback);

                    single.subscribe(consumerSingleObserver);

                    CompositeDisposable compositeDisposable = homePresenter.compositeDisposable;

                    if (compositeDisposable != null) {
                        compositeDisposable.add(consumerSingleObserver);
                    }
                }
                break;
        }
    }

    /**
     * Argument order is kind, target, enabled, which differs from the order the fields are
     * declared in.
     */
    public PresenterAction(int kind, Object target, boolean enabled) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }
}
