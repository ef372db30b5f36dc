/*
 * Asks for the next page of sales when the base scroll listener calls loadMore. The fragment's
 * startPage and currentPage act as a one-request guard: a request goes out only when they are
 * equal and pages remain. The error handler sets startPage back to currentPage so that a later
 * scroll can retry.
 */
package app.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.paging.EndlessScrollListener;


import app.ui.salelist.CitySelectedConsumer;
import ru.pelvonor.farmakopeika.presentation.main.sale_list.SaleListPresenter;
import ru.pelvonor.farmakopeika.ui.main.SaleListFragment;

/**
 * Подгрузчик новых товаров со скрола
 */
public final class SaleListPaginationListener extends EndlessScrollListener {
    public final SaleListFragment fragment;

    /**
     * Both flags are always false, so the page check in loadMore is the only thing that holds back
     * duplicate requests.
     */
    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean isLastPage() {
        return false;
    }

    public SaleListPaginationListener(SaleListFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
        // With startPage 2, currentPage 2 and totalPages 5 a request starts. With currentPage 5 of
        // 5, or with startPage already at 3, nothing happens.
        if(fragment.getStartPage() == fragment.getCurrentPage() && fragment.getCurrentPage() < fragment.getTotalPages()) {
            SaleListPresenter presenter = fragment.getSalePresenter();
            // After this increment startPage no longer matches currentPage, so further scrolls do
            // nothing until currentPage catches up or the request fails.
            fragment.setStartPage(fragment.getStartPage() + 1);
            synchronized (presenter) {
                // The city stream feeds a CitySelectedConsumer bound to the presenter, and the
                // subscription is handed to the presenter so it can be disposed of there.
                io.reactivex.disposables.Disposable disposable = presenter.mainRepository.getCity().subscribe(new CitySelectedConsumer<>(presenter),
                        throwable -> fragment.setStartPage(fragment.getCurrentPage()));
                presenter.addDisposable(disposable);
            }
        }
    }
}
