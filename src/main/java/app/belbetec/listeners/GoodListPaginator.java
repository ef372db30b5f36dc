/*
 * A scroll listener for the goods list that requests another page from the presenter. loadMore
 * reads the page counters kept on the fragment: startPage, currentPage and lastPage. It acts only
 * when the first two are equal and lastPage has not been reached. It then fetches the city from
 * the main repository and subscribes a consumer chosen by the presenter's state, either text
 * search or catalog browsing. Finally it advances startPage, so later calls do nothing until
 * currentPage matches it again.
 */
package app.belbetec.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.cart.repository.MainDataUseCase;
import app.goods.list.CityChangeHandler;
import app.goods.list.GoodListCitySearchConsumer;
import app.ui.paging.EndlessScrollListener;

import java.util.Objects;

import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter;
import ru.pelvonor.farmakopeika.ui.main.search.good.GoodListFragment;

public final class GoodListPaginator extends EndlessScrollListener {
    public final GoodListFragment fragment;

    public GoodListPaginator(GoodListFragment goodListFragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.fragment = goodListFragment;
    }

    @Override // app.ui.paging.EndlessScrollListener
    public boolean isLastPage() {
        GoodListFragment goodListFragment = this.fragment;
        int pageSize = GoodListFragment.PAGE_SIZE;
        Objects.requireNonNull(goodListFragment);
        return false;
    }

    @Override // app.ui.paging.EndlessScrollListener
    public boolean isLoading() {
        GoodListFragment goodListFragment = this.fragment;
        int pageSize = GoodListFragment.PAGE_SIZE;
        Objects.requireNonNull(goodListFragment);
        return false;
    }

    @Override // app.ui.paging.EndlessScrollListener
    public void loadMore() {
        GoodListFragment goodListFragment = this.fragment;
        int startPage = goodListFragment.startPage;
        int currentPage = goodListFragment.currentPage;
        // Example: start 2, current 2, last 5 subscribes once and moves start to 3. Further calls
        // then skip everything, because start 3 no longer equals current 2.
        if (startPage == currentPage) {
            // When currentPage has reached lastPage, for example both are 5, the method returns
            // without touching startPage.
            if (currentPage >= goodListFragment.lastPage) {
                return;
            }
            GoodListPresenter requirePresenter = goodListFragment.requirePresenter();
            // Locks on the presenter while reading its searchQuery, catalogId and mainRepository
            // and adding the disposable.
            synchronized (requirePresenter) {
                io.reactivex.Single single;
                io.reactivex.disposables.Disposable observer;
                // A non-empty search query takes precedence over a catalog id. If neither is set,
                // nothing is subscribed, but startPage is still incremented below.
                if (requirePresenter.searchQuery.length() > 0) {
                    MainDataUseCase mainDataUseCase = requirePresenter.mainRepository;
                    // mainRepository is a late-initialised property, so reading it before it is
                    // set throws UninitializedPropertyAccessException.
                    if (mainDataUseCase == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mainRepository");
                        throw null;
                    }
                    single = mainDataUseCase.getCity();
                    GoodListCitySearchConsumer searchConsumer = new GoodListCitySearchConsumer<>(requirePresenter);
                    observer = single.subscribe(searchConsumer);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observer, "mainRepository.getCity()\u2026      }\n                }");
                    // The subscription is handed to the presenter through addDisposable rather
                    // than kept by this listener.
                    requirePresenter.addDisposable(observer);
                } else if (requirePresenter.catalogId != null) {
                    MainDataUseCase mainDataUseCase = requirePresenter.mainRepository;
                    if (mainDataUseCase == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mainRepository");
                        throw null;
                    }
                    single = mainDataUseCase.getCity();
                    // In catalog mode the city result goes to a CityChangeHandler instead of the
                    // search consumer, with the same presenter passed in.
                    CityChangeHandler filterConsumer = new CityChangeHandler<>(requirePresenter);
                    observer = single.subscribe(filterConsumer);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observer, "mainRepository.getCity()\u2026      }\n                }");
                    requirePresenter.addDisposable(observer);
                }
            }
            // This runs after either branch, or neither, so one qualifying call always moves
            // startPage by exactly one.
            this.fragment.startPage++;
        }
    }
}
