/*
 * Loads a category list for an attached view. When the network is available, it builds an RxJava
 * Single from a CategoryListSource holding the location, price range, category, search and paging
 * values captured at construction. The Single runs on the schedulers chosen by
 * applySchedulersSingle. The success value goes to CategoryListCallback 0 and the error to
 * CategoryListCallback 1, each wrapped in a ResultConsumer. The subscription is added to the
 * presenter's CompositeDisposable, so it is disposed along with the rest of that container.
 */
package app.appinfo;

import com.app.foodmandu.feature.homeCategories.CategoryListPresenter;
import com.app.foodmandu.feature.homeCategories.CategoryListView;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import app.reactive.ResultConsumer;
import categorylist.CategoryListSource;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;

public final class CategoryListLoadAction implements MvpBasePresenter.ViewAction<CategoryListView> {
    public final Integer categoryId;
    public final boolean includeSubcategories;
    public final int pageSize;
    public final CategoryListPresenter presenter;
    public final String searchQuery;
    public final boolean showAll;
    public final Double latitude;
    public final Double longitude;
    public final Integer minPrice;
    public final Integer maxPrice;

    public CategoryListLoadAction(CategoryListPresenter presenter, Double latitude, Double longitude, Integer minPrice, Integer maxPrice, Integer categoryId, String searchQuery, int pageSize, boolean includeSubcategories, boolean showAll) {
        this.presenter = presenter;
        this.latitude = latitude;
        this.longitude = longitude;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.categoryId = categoryId;
        this.searchQuery = searchQuery;
        this.pageSize = pageSize;
        this.includeSubcategories = includeSubcategories;
        this.showAll = showAll;
    }

    @Override
    public void run(CategoryListView view) {
        // Without a network, the progress indicator is hidden and no request is made, so neither
        // callback ever reaches the view.
        if (!view.isNetworkAvailable()) {
            view.hideProgress();
            return;
        }
        CategoryListPresenter categoryListPresenter = this.presenter;
        // If repository or service is null, this dereference throws NullPointerException before
        // any request is built.
        categoryListPresenter.repository.service.getClass();
        // SingleCreate runs CategoryListSource once for each subscription, using the field values
        // fixed when this action was made.
        Single single = ExtensionsKt.applySchedulersSingle(new SingleCreate<>(new CategoryListSource(this.latitude, this.longitude, this.minPrice, this.maxPrice, this.categoryId, this.searchQuery, this.pageSize, this.includeSubcategories, this.showAll)));
        if (single != null) {
            // ConsumerSingleObserver sends the success value to the first consumer and the error
            // to the second.
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new ResultConsumer(new CategoryListCallback(view, 0), 8), new ResultConsumer(new CategoryListCallback(view, 1), 9));
            single.subscribe(observer);
            CompositeDisposable disposables = categoryListPresenter.disposables;
            // With no container, the request still runs but is not tracked for disposal.
            if (disposables != null) {
                disposables.add(observer);
            }
        }
    }
}
