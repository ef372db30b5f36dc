/*
 * Serves as the one-argument Kotlin callback for goods shown on the offer screen. Actions 0 and 1
 * open a product through the goods presenter, by id or by the whole Good, both titled with the
 * personal-offer label. Actions 2 and 3 add the good to or remove it from favourites through the
 * offer presenter's search repository, then report a wishlist tracking event. Every branch returns
 * Unit.INSTANCE, the value a Kotlin function returning Unit must produce.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter;
import ru.pelvonor.farmakopeika.ui.main.offers.show_offer.ShowOfferFragment;
import ru.pelvonor.farmakopeika.ui.main.offers.show_offer.ShowOfferPresenter;

import app.cart.repository.CombinedRepository;
import app.payment.MindboxEvents;
import app.payment.ProductMindbox;
import app.clipboard.FavoriteAddRunnable;
import app.clipboard.FavoriteRemoveRunnable;
import app.clipboard.ShowOfferErrorConsumer;
import app.clipboard.ShowOfferErrorConsumer2;

import io.reactivex.disposables.Disposable;

/**
 * One Kotlin lambda class serves four goods-list callbacks of the offer screen, chosen by the
 * action code fixed at construction. The target is cast in every case, so it must be the
 * ShowOfferFragment.
 */
public final class OfferActionFunction extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke: 0 opens by id, 1 opens details, 2 adds a favourite, 3 removes
     * one.
     */
    public final int action;
    public final Object target;

    public OfferActionFunction(int action, Object target) {
        // Arity 1 matches the single parameter of Function1.
        super(1);
        this.action = action;
        this.target = target;
    }
    @Override
    public final Object invoke(Object param) {
        switch (this.action) {
            case 0: {
                Good good = (Good) param;
                // Rejects a null argument with a Kotlin exception naming "good" before any work is
                // done.
                Intrinsics.checkParameterIsNotNull(good, "good");
                
                GoodListPresenter presenter = ((ShowOfferFragment) this.target).getGoodsPresenter();
                Integer id = good.getId();
                String title = ((ShowOfferFragment) this.target).getString(R.string.label_personal_offer);
                Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.label_personal_offer)");
                // Only the id is passed here, unlike branch 1, which hands over the full Good.
                presenter.openProduct(id, title);
                return Unit.INSTANCE;
                
            }
            case 1: {
                Good good = (Good) param;
                Intrinsics.checkParameterIsNotNull(good, "good");
                
                GoodListPresenter presenter = ((ShowOfferFragment) this.target).getGoodsPresenter();
                String title = ((ShowOfferFragment) this.target).getString(R.string.label_personal_offer);
                Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.label_personal_offer)");
                presenter.openGoodDetails(good, title);
                return Unit.INSTANCE;
                
            }
            case 2: {
                Good good = (Good) param;
                Intrinsics.checkParameterIsNotNull(good, "good");
                ShowOfferPresenter presenter = ((ShowOfferFragment) this.target).getPresenter();
                // Throws a NullPointerException if the fragment returns no presenter.
                Objects.requireNonNull(presenter);
                
                Intrinsics.checkParameterIsNotNull(good, "product");
                CombinedRepository searchRepository = presenter.searchRepository;
                // The repository is a late-initialised property; reading it before it is set
                // throws an UninitializedPropertyAccessException.
                if (searchRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchRepository");
                    throw null;
                }
                // The favourite id is the good's id as a string, so id 42 becomes "42". Success
                // and error results go to handler objects built around the presenter.
                Disposable d = searchRepository.addFavoriteProduct(String.valueOf(((Good) good).getId())).subscribe(new FavoriteAddRunnable(presenter, good), 
                        new ShowOfferErrorConsumer<>(presenter));
                Intrinsics.checkExpressionValueIsNotNull(d, (String)"searchRepository.addFavo\u2026rowable(error)\n        })");
                // The subscription handle is passed to the presenter rather than being dropped
                // here.
                presenter.addDisposable(d);
                // Throws an IllegalStateException if the fragment is not attached to a context.
                Context context = ((ShowOfferFragment) this.target).requireContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
                Float minPrice;
                ProductMindbox product;
                // A null minimum price is sent as 0.0f, so a good without a price still produces
                // an event. The event is built whatever the outcome of the repository request.
                product = new ProductMindbox(String.valueOf(good.getId()), (minPrice = good.getMinPrice()) != null ? minPrice.floatValue() : 0.0f, good.getCount(), false, 8);
                MindboxEvents.trackAddToWishList(context, product);
                return Unit.INSTANCE;
            }
            case 3: {
                Good good = (Good)param;
                Intrinsics.checkParameterIsNotNull(good, "good");
                
                ShowOfferPresenter presenter = ((ShowOfferFragment) this.target).getPresenter();
                Objects.requireNonNull(presenter);
                Intrinsics.checkParameterIsNotNull(good, "product");
                CombinedRepository searchRepository = presenter.searchRepository;
                if (searchRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchRepository");
                    throw null;
                }
                // Mirrors branch 2, using removeFavoriteProduct and its own success and error
                // handlers.
                Disposable d = searchRepository.removeFavoriteProduct(String.valueOf(good.getId())).subscribe(new FavoriteRemoveRunnable(presenter, good), 
                        new ShowOfferErrorConsumer2<>(presenter));
                Intrinsics.checkExpressionValueIsNotNull(d, (String)"searchRepository.deleteF\u2026rowable(error)\n        })");
                presenter.addDisposable(d);
                Context context = ((ShowOfferFragment) this.target).requireContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
                Float minPrice;
                ProductMindbox product;
                product = new ProductMindbox(String.valueOf(good.getId()), (minPrice = good.getMinPrice()) != null ? minPrice.floatValue() : 0.0f, good.getCount(), false, 8);
                // Removal reports a different tracking call from addition.
                MindboxEvents.trackRemoveFromWishList(context, product);
                return Unit.INSTANCE;
            }
        }
        // Any action other than 0 to 3 ends here and raises a NullPointerException.
        throw null;
    }
}
