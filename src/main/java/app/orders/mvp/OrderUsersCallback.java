/*
 * Handles a successful page of user orders. It reads page numbers from the response meta and
 * checks whether the page holds any order whose status id is in the presenter's actual-status list
 * or, failing that, its final-status list. It then reports the current page, plus the last page
 * when more pages remain, through the matching view-state methods. After that it pushes the page's
 * orders to the view, hides auth, turns loading off and clears the error state, in that order. The
 * status checks read the presenter's id lists, the ones OrderStatusCallback fills.
 */
package app.orders.mvp;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;

import ru.pelvonor.farmakopeika.domain.models.OrderUser;
import ru.pelvonor.farmakopeika.domain.models.Status;
import ru.pelvonor.farmakopeika.domain.models.response.OrderUserResponse;

import io.reactivex.functions.Consumer;

public final class OrderUsersCallback<T> implements Consumer {

    @Override
    public final void accept(Object orderUserResponse) {

        // Any value that is not an OrderUserResponse fails here with a ClassCastException before
        // any view call is made.
        OrderUserResponse response = (OrderUserResponse) orderUserResponse;

        Iterable<OrderUser> data = response.getData();

        // The filtered list built here only feeds the printed message; setOrders further down
        // receives the whole unfiltered page.
        if (data != null) {
            List<OrderUser> list = new ArrayList();

            for (OrderUser orderUser : data) {
                OrderUser it = orderUser;

                // An order with no status is tested with a null id, which matches only if the
                // actual-status list itself holds null.
                if (CollectionsKt.contains(holder.presenter.uncheckedOrderIds, it.getStatus() != null ? it.getStatus().getId() : null)) {
                    list.add(orderUser);
                }
            }

            List<OrderUser> filteredOrders = list;

            String message = "orders: " + filteredOrders;

            System.out.println((Object) message);
        }



        // Both page numbers fall back to 0 when the meta or the field is missing, so a response
        // without meta takes the else branch below, because 0 < 0 is false.
        int currentPage = 0;
        int lastPage = 0;


        if (response.getMeta() != null && response.getMeta().getCurrentPage() != null) {
            currentPage = response.getMeta().getCurrentPage();
        }

        if (response.getMeta() != null && response.getMeta().getLastPage() != null) {
            lastPage = response.getMeta().getLastPage();
        }




        // Example: meta with current 2 and last 5, plus one order whose status id is in the actual
        // list, gives setCurrentPageFinished(2) and setPaginatePageTotalFinished(5). With current
        // 5 and last 5, only setCurrentPageFinished(5) is sent.
        if (currentPage < lastPage) {
            String message = "lastPage: " + (response.getMeta() != null ? response.getMeta().getLastPage() : null);

            System.out.println((Object) message);

            List<OrderUser> orderUserList = response.getData();
            if (orderUserList != null) {

                // any order on the page with an actual status
                boolean  minusOneTrue = false;
                for (OrderUser orderUser : orderUserList) {
                    Status status = orderUser.getStatus();
                    if (CollectionsKt.contains(holder.presenter.uncheckedOrderIds, status != null ? status.getId() : null)) {
                        minusOneTrue = true;
                        break;
                    }
                }

                // any order on the page with a final status
                boolean  minusOneFalse = false;
                for (OrderUser orderUser : orderUserList) {
                    Status status = orderUser.getStatus();
                    if (CollectionsKt.contains(holder.presenter.checkedOrderIds, status != null ? status.getId() : null)) {
                        minusOneFalse = true;
                        break;
                    }
                }

                // An actual-status order wins over a final-status one, so a page holding both
                // reports only the non-closed variants; a page with neither sends nothing.
                if (minusOneTrue) {

                    if (response.getMeta() != null) {
                        // The meta is read again as a Number rather than reusing currentPage, so a
                        // null field skips the call instead of sending the default 0.
                        Number currentPage1 = response.getMeta().getCurrentPage();
                        if (currentPage1 != null) {
                            int currentPageNumber = currentPage1.intValue();

                            ((OrderListView) holder.presenter.getViewState()).setCurrentPageFinished(currentPageNumber);
                        }
                    }

                    if (response.getMeta() != null) {
                        Number lastPage1 = response.getMeta().getLastPage();
                        if (lastPage1 != null) {
                            int lastPageNumber = lastPage1.intValue();

                            ((OrderListView) holder.presenter.getViewState()).setPaginatePageTotalFinished(lastPageNumber);
                        }
                    }

                } else if (minusOneFalse) {
                    if (response.getMeta() != null) {
                        Number currentPage1 = response.getMeta().getCurrentPage();
                        if (currentPage1 != null) {
                            int currentPageNumber = currentPage1.intValue();

                            ((OrderListView) holder.presenter.getViewState()).setCurrentPageFinishedClosed(currentPageNumber);
                        }
                    }

                    if (response.getMeta() != null) {
                        Number lastPage1 = response.getMeta().getLastPage();
                        if (lastPage1 != null) {
                            int lastPageNumber = lastPage1.intValue();

                            ((OrderListView) holder.presenter.getViewState()).setPaginatePageTotalFinishedClosed(lastPageNumber);
                        }
                    }

                }
            }
        } else {
            // When currentPage is not below lastPage, including the no-meta case, only the current
            // page is reported and no page-total method is called.
            List<OrderUser> orderUserList = response.getData();
            if (orderUserList != null) {

                boolean  minusOneTrue = false;
                for (OrderUser orderUser : orderUserList) {
                    Status status = orderUser.getStatus();
                    if (CollectionsKt.contains(holder.presenter.uncheckedOrderIds, status != null ? status.getId() : null)) {
                        minusOneTrue = true;
                        break;
                    }
                }

                boolean  minusOneFalse = false;
                for (OrderUser orderUser : orderUserList) {
                    Status status = orderUser.getStatus();
                    if (CollectionsKt.contains(holder.presenter.checkedOrderIds, status != null ? status.getId() : null)) {
                        minusOneFalse = true;
                        break;
                    }
                }

                if (minusOneTrue) {

                    if (response.getMeta() != null) {
                        Number currentPage1 = response.getMeta().getCurrentPage();
                        if (currentPage1 != null) {
                            int currentPageNumber = currentPage1.intValue();

                            ((OrderListView) holder.presenter.getViewState()).setCurrentPageFinished(currentPageNumber);
                        }
                    }
                } else if (minusOneFalse) {
                    if (response.getMeta() != null) {
                        Number currentPage1 = response.getMeta().getCurrentPage();
                        if (currentPage1 != null) {
                            int currentPageNumber = currentPage1.intValue();

                            ((OrderListView) holder.presenter.getViewState()).setCurrentPageFinishedClosed(currentPageNumber);
                        }
                    }
                }
            }
        }

        // Every response reaches the same four view calls from here on. The page's orders go out
        // regardless of which status branch ran, then auth is hidden, loading is turned off, and
        // the error state is cleared with false and null strings.
        MvpPresenter mvpPresenter = holder.presenter;

        List<OrderUser> data1 = response.getData();

        // setOrders is still called when data is null, with EmptyList.INSTANCE in its place.
        if (data1 == null) {
            data1 = (List) EmptyList.INSTANCE;
        }

        ((OrderListView) mvpPresenter.getViewState()).setOrders(data1);

        ((OrderListView) holder.presenter.getViewState()).hideAuth();

        ((OrderListView) holder.presenter.getViewState()).setLoading(false);

        ((OrderListView) holder.presenter.getViewState()).setError(false, null, null);

    }



    /**
     * The holder's presenter is read on every accept, so it has to be set before the first
     * response arrives.
     */
    public OrderUsersCallback(PresenterHolder presenterHolder) {

        this.holder = presenterHolder;

    }

    public final PresenterHolder holder;

}
