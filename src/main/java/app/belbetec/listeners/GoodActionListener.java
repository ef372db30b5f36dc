/*
 * Receives favorite toggles from the sale adapter for a BelbeTecFragment. Each callback sends one
 * favorites request through the presenter's searchRepository and registers the subscription with
 * the presenter. It then reports a wishlist event to MindboxEvents, using a ProductMindbox built
 * from the good. onFavoriteAdded removes the product from favorites and reports a removal;
 * onFavoriteRemoved adds it and reports an addition.
 */
package app.belbetec.listeners;

import android.content.Context;

import java.util.Objects;

import app.cart.repository.CombinedRepository;
import app.goods.list.AddGoodToCartAction;
import app.goods.list.BelbeTecDisplayErrorConsumer;
import app.goods.list.BelbeTecErrorHandler;
import app.goods.list.BelbeTecRemoveRunnable;
import app.payment.MindboxEvents;
import app.payment.ProductMindbox;
import app.ui.adapters.SaleAdapter;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.main.search.good.BelbeTecPresenter;
import ru.pelvonor.farmakopeika.ui.main.search.good.BelbeTecFragment;

public final class GoodActionListener implements SaleAdapter.FavoriteListener {

    public final BelbeTecFragment fragment;

    public GoodActionListener(BelbeTecFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFavoriteAdded(Good good) {
        Intrinsics.checkNotNullParameter(good, "good");
        BelbeTecPresenter presenter = fragment.requirePresenter();
        Objects.requireNonNull(presenter);
        Intrinsics.checkNotNullParameter(good, "product");

        CombinedRepository searchUseCase = presenter.searchRepository;
        // A searchRepository that is not yet set stops the method here with
        // UninitializedPropertyAccessException, before any request or tracking.
        if (searchUseCase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchRepository");
            throw null;
        }

        // The id is sent as text, and a null id becomes the string "null". Success goes to
        // BelbeTecRemoveRunnable and failure to BelbeTecDisplayErrorConsumer.
        io.reactivex.disposables.Disposable disposable = searchUseCase.removeFavoriteProduct(String.valueOf(good.getId()))
                .subscribe(new BelbeTecRemoveRunnable(presenter, good), new BelbeTecDisplayErrorConsumer<>(presenter));

        Intrinsics.checkNotNullExpressionValue(disposable, "searchRepository.deleteF\u2026rowable(error)\n        })");
        presenter.addDisposable(disposable);

        // Tracking runs right after subscribing and does not wait for the request, so the event is
        // sent whatever the request's outcome.
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Float price = good.getMinPrice();
        // A missing minimum price is reported as 0.0, and the good's count is passed as it stands.
        ProductMindbox product = new ProductMindbox(
                String.valueOf(good.getId()),
                price != null ? price.floatValue() : 0.0f,
                good.getCount(),
                false,
                8);

        MindboxEvents.trackRemoveFromWishList(context, product);
    }

    @Override
    public void onFavoriteRemoved(Good good) {
        Intrinsics.checkNotNullParameter(good, "good");
        BelbeTecPresenter presenter = fragment.requirePresenter();
        Objects.requireNonNull(presenter);
        Intrinsics.checkNotNullParameter(good, "product");

        CombinedRepository searchUseCase = presenter.searchRepository;
        if (searchUseCase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchRepository");
            throw null;
        }

        // Success goes to AddGoodToCartAction, bound to the presenter and the good; failure goes
        // to BelbeTecErrorHandler, bound to the presenter.
        io.reactivex.disposables.Disposable disposable = searchUseCase.addFavoriteProduct(String.valueOf(good.getId()))
                .subscribe(new AddGoodToCartAction(presenter, good), new BelbeTecErrorHandler<>(presenter));

        Intrinsics.checkNotNullExpressionValue(disposable, "searchRepository.addFavo\u2026rowable(error)\n        })");
        presenter.addDisposable(disposable);

        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Float price = good.getMinPrice();

        // Built the same way as in onFavoriteAdded, so both wishlist events describe the product
        // with the same id, price and count.
        ProductMindbox product = new ProductMindbox(
                String.valueOf(good.getId()),
                price != null ? price.floatValue() : 0.0f,
                good.getCount(),
                false,
                8);

        MindboxEvents.trackAddToWishList(context, product);
    }

}
