/*
 * Handles the confirm button of an order cancel dialog. It takes the current order id from the
 * OrderPresenter, shows progress, and sends the cancel request on the IO scheduler, observing it
 * on the main thread. CancelOrderAction and CancelOrderErrorConsumer handle the outcome, and the
 * subscription is handed to the presenter through addDisposable. The dialog is cancelled whenever
 * no exception is thrown, including when there is no order id.
 */
package app.orders.ui;

import android.app.Dialog;
import android.view.View;

import app.cart.repository.CartUseCase;
import app.orders.order.CancelOrderAction;
import app.orders.order.CancelOrderErrorConsumer;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.presentation.main.orders.order.OrderPresenter;
import ru.pelvonor.farmakopeika.ui.main.orders.OrderFragment;

public final class CancelOrderClickListener implements View.OnClickListener {
    public final OrderFragment fragment;
    public final Dialog dialog;

    public CancelOrderClickListener(OrderFragment orderFragment, Dialog dialog) {
        this.fragment = orderFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        OrderPresenter requirePresenter = this.fragment.requirePresenter();
        Number num = requirePresenter.orderId;
        // With no order id nothing is sent and no progress is shown; the dialog still closes.
        if (num != null) {
            int intValue = num.intValue();
            requirePresenter.getViewState().showProgress(true);
            CartUseCase cartUseCase = requirePresenter.orderRepository;
            // An orderRepository that was never set throws the uninitialized property exception,
            // so the dialog is not cancelled on that path.
            if (cartUseCase != null) {
                String valueOf = String.valueOf(intValue);
                Intrinsics.checkNotNullParameter(valueOf, "orderId");
                Completable completable = cartUseCase.remoteRepo.cancelOrder(valueOf).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                Intrinsics.checkNotNullExpressionValue(completable, "remoteRepo.cancelOrder(o\u2026dSchedulers.mainThread())");
                Disposable t2 = completable.subscribe(new CancelOrderAction(requirePresenter), new CancelOrderErrorConsumer<>(requirePresenter));
                Intrinsics.checkNotNullExpressionValue(t2, "orderRepository.cancelOr\u2026owable(it)\n            })");
                requirePresenter.addDisposable(t2);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("orderRepository");
                throw null;
            }
        }
        // Cancelling right after subscribing closes the dialog without waiting for the request to
        // finish.
        this.dialog.cancel();
    }
}
