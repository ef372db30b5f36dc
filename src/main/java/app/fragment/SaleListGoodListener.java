/*
 * Handles favorite toggles on the sale list. Each callback calls the SaleListPresenter's search
 * repository with the good's id, registers the subscription with the presenter and reports a
 * wish-list event to Mindbox. onAddFavorite pairs addFavoriteProduct with trackAddToWishList, and
 * onRemoveFavorite pairs removeFavoriteProduct with trackRemoveFromWishList. Tracking is sent
 * right after subscribing, without waiting for the repository result. When searchRepository is
 * null neither step runs, and the callback throws instead.
 */
package app.fragment;

import android.content.Context;

import app.cart.repository.CombinedRepository;
import app.ui.salelist.AddGoodToBasketAction;
import app.ui.salelist.LoadErrorConsumer;
import app.ui.salelist.RemoveGoodFromBasketAction;
import app.ui.salelist.ShowErrorConsumer;
import app.payment.MindboxEvents;
import app.payment.ProductMindbox;
import app.ui.adapters.GoodsSaleAdapter;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.main.sale_list.SaleListPresenter;
import ru.pelvonor.farmakopeika.ui.main.SaleListFragment;

public final class SaleListGoodListener implements GoodsSaleAdapter.FavoriteListener {
    public final SaleListFragment fragment;

    public SaleListGoodListener(SaleListFragment saleListFragment) {
        this.fragment = saleListFragment;
    }

    @Override
    public void onAddFavorite(Good good) {
        Intrinsics.checkNotNullParameter(good, "good");
        SaleListPresenter presenter = fragment.getSalePresenter();
        Objects.requireNonNull(presenter);
        Intrinsics.checkNotNullParameter(good, "product");
        CombinedRepository combinedRepository = presenter.searchRepository;
        if (combinedRepository != null) {
            // String.valueOf turns a null id into the text "null", so the call is still made.
            // Success goes to AddGoodToBasketAction and errors to ShowErrorConsumer.
            Disposable l = combinedRepository.addFavoriteProduct(String.valueOf(good.getId())).subscribe(new AddGoodToBasketAction(presenter, good), new ShowErrorConsumer<>(presenter));
            Intrinsics.checkNotNullExpressionValue(l, "searchRepository.addFavo\u2026rowable(error)\n        })");
            presenter.addDisposable(l);
            // requireContext throws if the fragment is not attached. By then the repository
            // request has already been subscribed.
            Context requireContext = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            Float minPrice = good.getMinPrice();
            // A null min price becomes 0.0f; a price of 99.0 is sent as 99.0. The count is taken
            // from the good, and the last two arguments are constants.
            final ProductMindbox productMindbox = new ProductMindbox(String.valueOf(good.getId()), minPrice != null ? minPrice.floatValue() : 0.0f, good.getCount(), false, 8);
            MindboxEvents.trackAddToWishList(requireContext, productMindbox);
            return;
        }
        // Only reached with a null repository, which throws UninitializedPropertyAccessException;
        // no tracking happens in that case.
        Intrinsics.throwUninitializedPropertyAccessException("searchRepository");
        throw null;
    }

    @Override
    public void onRemoveFavorite(Good good) {
        Intrinsics.checkNotNullParameter(good, "good");
        SaleListPresenter presenter = fragment.getSalePresenter();
        Objects.requireNonNull(presenter);
        Intrinsics.checkNotNullParameter(good, "product");
        CombinedRepository combinedRepository = presenter.searchRepository;
        if (combinedRepository != null) {
            // Success goes to RemoveGoodFromBasketAction and errors to LoadErrorConsumer, both
            // bound to the presenter.
            Disposable l = combinedRepository.removeFavoriteProduct(String.valueOf(good.getId())).subscribe(new RemoveGoodFromBasketAction(presenter, good), new LoadErrorConsumer<>(presenter));
            Intrinsics.checkNotNullExpressionValue(l, "searchRepository.deleteF\u2026rowable(error)\n        })");
            presenter.addDisposable(l);
            Context requireContext = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            Float minPrice = good.getMinPrice();
            // Built the same way as in onAddFavorite, with a null min price sent as 0.0f.
            final ProductMindbox productMindbox = new ProductMindbox(String.valueOf(good.getId()), minPrice != null ? minPrice.floatValue() : 0.0f, good.getCount(), false, 8);
            MindboxEvents.trackRemoveFromWishList(requireContext, productMindbox);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("searchRepository");
        throw null;
    }
}
