/*
 * Each branch casts its argument to Good and forwards it to the GoodListFragment's presenter.
 * Repository calls use the good's id as a string key. The favorites branches subscribe to the
 * presenter's searchRepository with a success action and an error consumer, both built around the
 * presenter and the good. They register the returned Disposable through addDisposable, then report
 * the change through MindboxEvents with a ProductMindbox built from the id, minimum price and
 * count. searchRepository must be set before types 2 and 3 run.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

import app.payment.MindboxEvents;
import app.payment.ProductMindbox;
import app.cart.repository.CombinedRepository;
import app.goods.list.GoodListAddRunnable;
import app.goods.list.GoodListErrorConsumer;
import app.goods.list.GoodListFailureConsumer;
import app.goods.list.RemoveFromGoodListAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter;
import ru.pelvonor.farmakopeika.ui.main.search.good.GoodListFragment;

/**
 * Single-argument callback for good-list item events. The target must be a GoodListFragment.
 * Type 0 opens the good, type 1 passes it to openGoodDetails, and types 2 and 3 add it to or remove it
 * from favorites. Every branch returns Unit.
 */
public final class GoodActionHandler extends Lambda implements Function1 {
    public final int type;

    public GoodActionHandler(int type, Object target) {
        // Arity one matches Function1 for the Kotlin Lambda base.
        super(1);
        this.type = type;
        this.target = target;
    }
    public final Object target;

    @Override
    public final Object invoke(Object value) {
        switch (this.type) {
            case 0: {
                Good it = (Good) value;
                // Throws if a null good is passed, before the presenter is touched.
                Intrinsics.checkNotNullParameter(it, "good");
                ((GoodListFragment) this.target)
                        .getPresenter()
                        .openProduct(
                                it.getId(),
                                ((GoodListFragment) this.target).query
                        );
                return Unit.INSTANCE;
            }
            // Unlike type 0, which passes only the id, this hands the whole Good to the presenter
            // together with the fragment's query.
            case 1: {
                Good it = (Good) value;
                Intrinsics.checkNotNullParameter(it, "good");
                ((GoodListFragment) this.target)
                        .getPresenter()
                        .openGoodDetails(
                                it,
                                ((GoodListFragment) this.target).query
                        );
                return Unit.INSTANCE;
            }
            case 2: {
                Good it = (Good) value;
                Intrinsics.checkNotNullParameter(it, "good");
                GoodListPresenter goodListPresenter = ((GoodListFragment) this.target)
                        .getPresenter();
                Objects.requireNonNull(goodListPresenter);
                Intrinsics.checkNotNullParameter(it, "product");
                // A null searchRepository falls through to the throw below, which raises
                // UninitializedPropertyAccessException naming searchRepository.
                CombinedRepository combinedRepository = goodListPresenter.searchRepository;
                if (combinedRepository != null) {
                    // The request's outcome goes to the two callbacks. The tracking below runs
                    // right after subscribing and does not wait for success or failure.
                    io.reactivex.disposables.Disposable disposable = combinedRepository.addFavoriteProduct(String.valueOf(it.getId())).subscribe(new GoodListAddRunnable(goodListPresenter, it), new GoodListFailureConsumer<>(goodListPresenter));
                    Intrinsics.checkNotNullExpressionValue(disposable, "searchRepository.addFavo…rowable(error)\n        })");
                    // addDisposable hands the subscription to the presenter, so the presenter
                    // holds it rather than this handler.
                    goodListPresenter.addDisposable(disposable);
                    Context requireContext = ((GoodListFragment) this.target)
                            .requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    Float minPrice;
                    // A good with a null minimum price is reported with price 0; otherwise its
                    // Float value is used, so a minimum price of 12.5 is sent as 12.5.
                    ProductMindbox p = new ProductMindbox(String.valueOf(it.getId()), (minPrice = it.getMinPrice()) != null ? minPrice.floatValue() : 0.0, it.getCount(), false, 8);
                    MindboxEvents.trackAddToWishList(requireContext, p);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("searchRepository");
                throw null;
            }
            // Mirrors type 2 but calls removeFavoriteProduct, pairs it with
            // RemoveFromGoodListAction and GoodListErrorConsumer, and reports through
            // trackRemoveFromWishList.
            case 3: {
                Good it = (Good) value;
                Intrinsics.checkNotNullParameter(it, "good");
                GoodListPresenter goodListPresenter = ((GoodListFragment) this.target)
                        .getPresenter();
                Objects.requireNonNull(goodListPresenter);
                Intrinsics.checkNotNullParameter(it, "product");
                CombinedRepository combinedRepository = goodListPresenter.searchRepository;
                if (combinedRepository != null) {
                    io.reactivex.disposables.Disposable disposable = combinedRepository.removeFavoriteProduct(String.valueOf(it.getId())).subscribe(new RemoveFromGoodListAction(goodListPresenter, it), new GoodListErrorConsumer<>(goodListPresenter));
                    Intrinsics.checkNotNullExpressionValue(disposable, "searchRepository.deleteF…rowable(error)\n        })");
                    goodListPresenter.addDisposable(disposable);
                    Context requireContext = ((GoodListFragment) this.target)
                            .requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    Float minPrice;
                    ProductMindbox p = new ProductMindbox(String.valueOf(it.getId()), (minPrice = it.getMinPrice()) != null ? minPrice.floatValue() : 0.0, it.getCount(), false, 8);
                    MindboxEvents.trackRemoveFromWishList(requireContext, p);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("searchRepository");
                throw null;
            }
            default:
                // Types outside 0 to 3 throw a NullPointerException.
                throw null;
        }
    }
}
