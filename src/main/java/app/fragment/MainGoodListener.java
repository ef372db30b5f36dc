/*
 * Handles favorite toggles from the main screen's sale adapter by calling the presenter's search
 * repository and then sending a wish-list event to Mindbox. Both callbacks take the same path:
 * check the good, subscribe to the repository call with result consumers bound to the presenter,
 * register the Disposable with the presenter, then build a ProductMindbox from the good and track
 * it with the fragment's context. onFavoriteAdded sends removeFavoriteProduct with a removal
 * event, and onFavoriteRemoved sends addFavoriteProduct with an add event.
 */
package app.fragment;

import android.content.Context;

import app.cart.repository.CombinedRepository;
import app.main.AddGoodToBasketAction;
import app.main.ErrorConsumer;
import app.main.MainErrorConsumer;
import app.main.RemoveGoodAction;
import app.payment.MindboxEvents;
import app.payment.ProductMindbox;
import app.ui.adapters.SaleAdapter;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.main.MainPresenter;
import ru.pelvonor.farmakopeika.ui.main.MainFragment;

public final class MainGoodListener implements SaleAdapter.FavoriteListener {
    public final MainFragment fragment;

    public MainGoodListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onFavoriteAdded(Good good) {
        Intrinsics.checkNotNullParameter(good, "good");
        MainPresenter presenter = fragment.getPresenter();
        Objects.requireNonNull(presenter);
        Intrinsics.checkNotNullParameter(good, "product");
        CombinedRepository combinedRepository = presenter.searchRepository;
        if (combinedRepository != null) {
            // The id goes through String.valueOf, so a null id becomes the text "null" rather than
            // stopping the call. Success is handled by RemoveGoodAction and errors by
            // ErrorConsumer.
            Disposable h = combinedRepository.removeFavoriteProduct(String.valueOf(good.getId())).subscribe(new RemoveGoodAction(presenter, good), new ErrorConsumer<>(presenter));
            Intrinsics.checkNotNullExpressionValue(h, "searchRepository.deleteF\u2026rowable(error)\n        })");
            presenter.addDisposable(h);
            // requireContext throws IllegalStateException if the fragment is not attached. By then
            // the repository request has already been subscribed.
            Context requireContext = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            Float minPrice = good.getMinPrice();
            // A missing min price is sent as 0.0f: a minPrice of 149.5 sends 149.5, and null sends
            // 0. The count comes from the good, and the last two arguments are the same constants
            // in every callback.
            final ProductMindbox productMindbox = new ProductMindbox(String.valueOf(good.getId()), minPrice != null ? minPrice.floatValue() : 0.0f, good.getCount(), false, 8);
            MindboxEvents.trackRemoveFromWishList(requireContext, productMindbox);
            return;
        }
        // Reached only when searchRepository is null. It throws
        // UninitializedPropertyAccessException before any tracking is sent.
        Intrinsics.throwUninitializedPropertyAccessException("searchRepository");
        throw null;
    }

    @Override
    public void onFavoriteRemoved(Good good) {
        Intrinsics.checkNotNullParameter(good, "good");
        MainPresenter presenter = fragment.getPresenter();
        Objects.requireNonNull(presenter);
        Intrinsics.checkNotNullParameter(good, "product");
        CombinedRepository combinedRepository = presenter.searchRepository;
        if (combinedRepository != null) {
            // Uses different result consumers from onFavoriteAdded: AddGoodToBasketAction on
            // success and MainErrorConsumer on error.
            Disposable h = combinedRepository.addFavoriteProduct(String.valueOf(good.getId())).subscribe(new AddGoodToBasketAction(presenter, good), new MainErrorConsumer<>(presenter));
            Intrinsics.checkNotNullExpressionValue(h, "searchRepository.addFavo\u2026rowable(error)\n        })");
            presenter.addDisposable(h);
            Context requireContext = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            Float minPrice = good.getMinPrice();
            // Built the same way as in onFavoriteAdded, with a null min price sent as 0.0f.
            final ProductMindbox productMindbox = new ProductMindbox(String.valueOf(good.getId()), minPrice != null ? minPrice.floatValue() : 0.0f, good.getCount(), false, 8);
            MindboxEvents.trackAddToWishList(requireContext, productMindbox);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("searchRepository");
        throw null;
    }
}
