/*
 * Loads the authorized user's orders as two lists, one built from each of two id sets, and opens
 * an order's detail screen when one is picked. Building the presenter wires its collaborators and
 * calls loadOrderList. That method either shows the auth prompt or loads page 1 of both lists. If
 * both id sets are still empty, loadOrders first requests the order statuses and passes the order
 * request to the status callbacks as a deferred action. Otherwise it sends that request at once.
 */
package ru.pelvonor.farmakopeika.presentation.main.orders;

import app.location.foreground.StringResolver;
import app.network.ErrorMapper;
import app.cart.repository.CartUseCase;
import app.prefs.AppPrefs;
import app.common.view.AppComponent;
import app.navigation2.OrderCheckScreen;
import app.navigation2.PlaceholderScreen;
import app.orders.mvp.ErrorCallback;
import app.orders.mvp.OrderListView;
import app.orders.mvp.OrderStatusCallback;
import app.orders.mvp.OrderUsersCallback;
import app.orders.mvp.PresenterHolder;
import app.orders.mvp.StatusErrorCallback;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.OrderUser;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class OrderListPresenter extends BasePresenter<OrderListView> {

    public Set<Integer> uncheckedOrderIds;
    /**
     * Both fields start as one shared empty set. While both stay empty, every loadOrders call
     * requests the statuses first.
     */
    public Set<Integer> checkedOrderIds = uncheckedOrderIds = SetsKt.emptySet();
    public boolean isActualTab = true;
    public int pageSize = 25;
    public boolean isLoading;

    public AppPrefs preferences;
    public CartUseCase orderRepository;
    public ErrorMapper errorHandler;
    public StringResolver resourceManager;

    public OrderListPresenter() {
        super();

        final AppComponent appComponent = (AppComponent) App.getInstance().getAppComponent();
        orderRepository = appComponent.provideDeliveryUseCase();
        appComponent.provideOrderUseCase();
        errorHandler = appComponent.provideNetworkRepository();
        preferences = appComponent.provideLocalPrefs();
        resourceManager = appComponent.provideResourceManager();

        // Loading starts inside the constructor, so preferences must already be assigned above.
        loadOrderList();
    }

    /**
     * Reports the error in the same order as the news presenter. A non-empty stringError becomes
     * either the placeholder screen, when it is the no-internet text, or a message. Otherwise a
     * dataError dialog is shown, or else the viewError state.
     */
    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        final ErrorMapper.ErrorResult error = errorHandler.toErrorResult(throwable);
        if (error.stringError == null || error.stringError.length() == 0) {
            if (error.dataError != null) {
                getViewState().showDialog(error.dataError);
            } else if (error.viewError != null) {
                getViewState().setError(true, error.viewError.getMessage(), error.viewError.getTimer());
            }
        } else {
            if (Objects.equals(error.stringError, resourceManager.getString(R.string.error_no_internet_connection))) {
                final Router router1 = this.router;
                if (router1 != null) {
                    router1.navigateTo(FragmentScreen.Companion.invoke(null, true, PlaceholderScreen.INSTANCE));
                }
            } else {
                getViewState().showMessage(error.stringError);
            }
        }
    }

    /**
     * Requests one page of orders for the set chosen by isCheck, where true means checkedOrderIds,
     * with pageSize items. The request is wrapped in a Function0 so it can run now or later. It
     * reads the set when invoked, not when built, so a set replaced before it runs is the one
     * sent. For example, loadOrders(1, true) with known ids sends getOrders(checked ids, 0, 25,
     * 1).
     */
    public final void loadOrders(final int page, final boolean isCheck) {
        final class LoadOrders extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                io.reactivex.disposables.Disposable ordersDisposable = orderRepository
                        .getOrders(CollectionsKt.toList(isCheck ? checkedOrderIds : uncheckedOrderIds), 0, pageSize, page)
                        .subscribe(new OrderUsersCallback<>(new PresenterHolder(OrderListPresenter.this)), new ErrorCallback<>(new PresenterHolder(OrderListPresenter.this)));
                addDisposable(ordersDisposable);
                return Unit.INSTANCE;
            }

            LoadOrders() {
                super(0);
            }
        }
        final Function0 loadAction = new LoadOrders();
        // This check is made on each call. With both sets empty, the two calls in loadOrderList
        // start two separate status requests, each carrying its own deferred load.
        if (uncheckedOrderIds.isEmpty() && checkedOrderIds.isEmpty()) {
            // Статусы ещё не получены: сначала загружаем их
            io.reactivex.disposables.Disposable loadDisposable = orderRepository.remoteRepo.getOrderStatuses()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new OrderStatusCallback<>(this, loadAction), new StatusErrorCallback<>(this, loadAction));

            addDisposable(loadDisposable);
        } else {
            // The ids are already known, so the order request goes out now with no status request
            // first.
            loadAction.invoke();
        }
    }

    /**
     * Opens OrderCheckScreen with the flag true only when the type is exactly "check". Any other
     * type, including null, gives false. Nothing happens when the id is null or no router is set.
     * For example, an order with id 42 and type "check" opens OrderCheckScreen(42, true).
     */
    public final void toggleOrderCheck(OrderUser order) {
        if (Objects.equals(order.getType(), "check")) {
            if (order.getId() != null) {
                final int id = order.getId().intValue();
                final Router router1 = this.router;
                if (router1 == null) {
                    return;
                }

                final FragmentScreen screen = FragmentScreen.Companion.invoke(null, true, new OrderCheckScreen(id, true));
                router1.navigateTo(screen);
            }
        } else if (order.getId() != null) {
            final int id = order.getId().intValue();
            final Router router2 = this.router;
            if (router2 == null) {
                return;
            }

            final FragmentScreen screen = FragmentScreen.Companion.invoke(null, true, new OrderCheckScreen(id, false));
            router2.navigateTo(screen);
        }
    }

    /**
     * Only when authorized, turns loading on and asks for page 1 of the checked list and then of
     * the unchecked list. It does not wait for the first request before starting the second.
     * Without authorization only the auth prompt is shown.
     */
    public final void loadOrderList() {
        if (preferences.isAuthorized()) {
            getViewState().setLoading(true);
            this.loadOrders(1, true);
            this.loadOrders(1, false);
        } else {
            getViewState().showAuth();
        }
    }

}
