/*
 * Turns favorite taps on the analogs list into repository calls and wish-list analytics. Each
 * handler gets the fragment's presenter and starts an add or remove request on its
 * searchRepository. It hands the subscription to the presenter, then reports the change through
 * MindboxEvents with the good's id, price and count.
 */
package app.belbetec.listeners;

import android.content.Context;

import app.cart.repository.CombinedRepository;
import app.goods.list.AddAnalogAction;
import app.goods.list.AnalogsErrorConsumer;
import app.goods.list.AnalogsErrorHandler;
import app.goods.list.RemoveAnalogAction;
import app.payment.MindboxEvents;
import app.payment.ProductMindbox;
import app.ui.adapters.GoodsAdapter2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.main.search.good.AnalogsPresenter;
import ru.pelvonor.farmakopeika.ui.main.search.good.AnalogsFragment;

/**
 * The goods adapter holds this as its favorite listener. Every call reaches back through the
 * fragment, so it only works while the fragment has a presenter and is attached to a context.
 */
public final class AnalogsGoodActions implements GoodsAdapter2.FavoriteListener {
    public final AnalogsFragment fragment;

    @Override
    public void onAddFavorite(Good outOfFavorites) {
        Intrinsics.checkNotNullParameter(outOfFavorites, "good");
        AnalogsPresenter presenter = this.fragment.getPresenter();
        Objects.requireNonNull(presenter);
        Intrinsics.checkNotNullParameter(outOfFavorites, "product");
        CombinedRepository combinedRepository = presenter.searchRepository;
        // When searchRepository is null, nothing is sent or tracked, and the branch below throws
        // instead.
        if (combinedRepository != null) {
            // The subscription goes to addDisposable so the presenter controls its lifetime.
            // Success is handled by AddAnalogAction and errors by AnalogsErrorConsumer.
            presenter.addDisposable(combinedRepository.addFavoriteProduct(String.valueOf(outOfFavorites.getId())).subscribe(new AddAnalogAction(presenter, outOfFavorites), new AnalogsErrorConsumer<>(presenter)));
            AnalogsFragment analogsFragment = this.fragment;
            Context requireContext = analogsFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            Float minPrice = outOfFavorites.getMinPrice();
            // The event is sent right after subscribing, not in the success callback, so it is
            // tracked even if the request later fails. A null minimum price is reported as 0.0.
            MindboxEvents.trackAddToWishList(requireContext, new ProductMindbox(String.valueOf(outOfFavorites.getId()), minPrice != null ? minPrice.floatValue() : 0.0f, outOfFavorites.getCount(), false, 8));
            return;
        }
        // Intrinsics throws UninitializedPropertyAccessException naming searchRepository. The
        // throw null below is never reached and only closes the path without a return.
        Intrinsics.throwUninitializedPropertyAccessException("searchRepository");
        throw null;
    }

    @Override
    public void onRemoveFavorite(Good outOfFavorites) {
        Intrinsics.checkNotNullParameter(outOfFavorites, "good");
        AnalogsPresenter presenter = this.fragment.getPresenter();
        Objects.requireNonNull(presenter);
        Intrinsics.checkNotNullParameter(outOfFavorites, "product");
        CombinedRepository combinedRepository = presenter.searchRepository;
        if (combinedRepository != null) {
            // Works like the add path, except that success goes to RemoveAnalogAction and errors
            // go to AnalogsErrorHandler rather than AnalogsErrorConsumer.
            presenter.addDisposable(combinedRepository.removeFavoriteProduct(String.valueOf(outOfFavorites.getId())).subscribe(new RemoveAnalogAction(presenter, outOfFavorites), new AnalogsErrorHandler<>(presenter)));
            AnalogsFragment analogsFragment = this.fragment;
            Context requireContext = analogsFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            Float minPrice = outOfFavorites.getMinPrice();
            MindboxEvents.trackRemoveFromWishList(requireContext, new ProductMindbox(String.valueOf(outOfFavorites.getId()), minPrice != null ? minPrice.floatValue() : 0.0f, outOfFavorites.getCount(), false, 8));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("searchRepository");
        throw null;
    }

    public AnalogsGoodActions(AnalogsFragment analogsFragment) {
        this.fragment = analogsFragment;
    }
}
