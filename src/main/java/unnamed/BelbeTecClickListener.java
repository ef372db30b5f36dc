/*
 * Handles clicks on the good card of BelbeTecFragment and routes each click by actionId into
 * navigation, favourite changes, analytics or a refresh. Every branch reads the fragment's
 * currentGood and its presenter through requirePresenter, so the fragment must be attached and
 * hold a presenter. Screens open through the presenter's router, and when that router is null the
 * click does nothing. Favourite changes subscribe to the presenter's searchRepository, hand the
 * subscription to the presenter, then report the change to MindboxEvents without waiting for the
 * result.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import app.cart.repository.CombinedRepository;
import app.goods.list.BelbeTecFailureHandler;
import app.goods.list.BelbeTecHideProgressRunnable;
import app.goods.list.BelbeTecLoadingAction;
import app.goods.list.BelbeTecSaveErrorConsumer;
import app.navigation2.AnalogsProductScreen;
import app.navigation2.DescriptionFragmentFactory;
import app.navigation2.PharmacyGoodScreen;
import app.payment.MindboxEvents;
import app.payment.ProductMindbox;
import io.reactivex.disposables.Disposable;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.main.search.good.BelbeTecPresenter;
import ru.pelvonor.farmakopeika.ui.main.search.good.BelbeTecFragment;

/**
 * One click handler for several views on the good card. actionId picks the behaviour, and target
 * is always cast to BelbeTecFragment. Ids: 0 opens analogs, 1 toggles favourite, 2 opens the
 * description, 3 opens pharmacies, 4 refreshes. Any other id throws a NullPointerException.
 */
public final class BelbeTecClickListener implements View.OnClickListener {
    /**
     * Chosen once at construction. Sharing one class lets one view use id 4 for refresh while
     * another view uses id 1 for the favourite toggle, each from its own listener instance.
     */
    public final int actionId;
    /**
     * Held as Object and cast on every click, so passing anything other than a BelbeTecFragment
     * fails with ClassCastException on the first click, not when the listener is built.
     */
    public final Object target;

    public BelbeTecClickListener(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        com.github.terrakok.cicerone.Router router2;
        // Checked as nested ifs: 0 in the outer else at the bottom, 1 in the middle else, and 2, 3
        // and 4 in the inner chain.
        int i = this.actionId;
        if (i != 0) {
            boolean z = false;
            if (i != 1) {
                if (i == 2) {
                    // Id 2 opens the description even when no good is loaded: the name falls back
                    // to "" and the description to an empty list, so the screen gets non-null
                    // arguments.
                    BelbeTecPresenter requirePresenter = ((BelbeTecFragment) this.target).requirePresenter();
                    Good good = ((BelbeTecFragment) this.target).currentGood;
                    String name = good != null ? good.getName() : null;
                    if (name == null) {
                        name = "";
                    }
                    Good good2 = ((BelbeTecFragment) this.target).currentGood;
                    List description = good2 != null ? good2.getDescription() : null;
                    if (description == null) {
                        description = EmptyList.INSTANCE;
                    }
                    Objects.requireNonNull(requirePresenter);
                    Intrinsics.checkNotNullParameter(description, "description");
                    // A null router skips navigation without an error, and both paths return the
                    // same way.
                    com.github.terrakok.cicerone.Router router22 = requirePresenter.router;
                    if (router22 != null) {
                        Intrinsics.checkNotNullParameter(name, "name");
                        Intrinsics.checkNotNullParameter(description, "description");
                        // The first argument to FragmentScreen is the screen key. Here it is null,
                        // while the pharmacy branch passes "pharmacyGood".
                        router22.navigateTo(com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke(null, true, new DescriptionFragmentFactory(name, description)));
                        return;
                    }
                    return;
                } else if (i == 3) {
                    // Id 3 needs both a loaded good and a router. If either is null, nothing
                    // happens.
                    BelbeTecPresenter requirePresenter2 = ((BelbeTecFragment) this.target).requirePresenter();
                    Good good3 = ((BelbeTecFragment) this.target).currentGood;
                    Objects.requireNonNull(requirePresenter2);
                    if (!(good3 == null || (router2 = requirePresenter2.router) == null)) {
                        Intrinsics.checkNotNullParameter(good3, "good");
                        router2.navigateTo(com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke("pharmacyGood", true, new PharmacyGoodScreen(good3)));
                    }
                    return;
                } else if (i == 4) {
                    ((BelbeTecFragment) this.target).onRefresh();
                    return;
                } else {
                    // Any id outside 0 to 4 reaches throw null, which raises a
                    // NullPointerException on click.
                    throw null;
                }
            } else {
                // Id 1 is the favourite toggle. With no current good, the click is ignored.
                Good good4 = ((BelbeTecFragment) this.target).currentGood;
                if (good4 != null) {
                    // The good's own isFavorite flag picks remove or add. This method does not
                    // change that flag.
                    if (good4.isFavorite()) {
                        BelbeTecPresenter requirePresenter3 = ((BelbeTecFragment) this.target).requirePresenter();
                        String sb = String.valueOf(good4.getId());
                        Objects.requireNonNull(requirePresenter3);
                        Intrinsics.checkNotNullParameter(sb, "productId");
                        // z becomes true only for a non-empty id string. For example, an id of 123
                        // gives "123", which has length 3, so the removal runs.
                        if (sb.length() > 0) {
                            z = true;
                        }
                        if (z) {
                            CombinedRepository combinedRepository = requirePresenter3.searchRepository;
                            if (combinedRepository != null) {
                                // The two handlers get the presenter, so the success and error
                                // callbacks report back to it. The returned Disposable must be
                                // kept for disposal.
                                Disposable subscribe = combinedRepository.removeFavoriteProduct(sb).subscribe(new BelbeTecHideProgressRunnable(requirePresenter3), new BelbeTecSaveErrorConsumer<>(requirePresenter3));
                                Intrinsics.checkNotNullExpressionValue(subscribe, "searchRepository.deleteF…ble(error)\n            })");
                                requirePresenter3.addDisposable(subscribe);
                            } else {
                                // When searchRepository was never set, this throws
                                // UninitializedPropertyAccessException, and the throw null after
                                // it is never reached.
                                Intrinsics.throwUninitializedPropertyAccessException("searchRepository");
                                throw null;
                            }
                        }
                        // The wish-list removal event is tracked even when the id string was empty
                        // and no repository call was made.
                        Context requireContext = ((BelbeTecFragment) this.target).requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        String sb2 = String.valueOf(good4.getId());
                        Float minPrice = good4.getMinPrice();
                        // A missing minPrice is sent as 0.0f. A good with id 42, a null price and
                        // a count of 3 is reported as ProductMindbox("42", 0.0f, 3, false, 8).
                        MindboxEvents.trackRemoveFromWishList(requireContext, new ProductMindbox(sb2, minPrice != null ? minPrice.floatValue() : 0.0f, good4.getCount(), false, 8));
                        return;
                    }
                    // The add path does not check the id length the way the remove path does.
                    BelbeTecPresenter requirePresenter4 = ((BelbeTecFragment) this.target).requirePresenter();
                    String sb3 = String.valueOf(good4.getId());
                    Objects.requireNonNull(requirePresenter4);
                    Intrinsics.checkNotNullParameter(sb3, "productId");
                    CombinedRepository combinedRepository2 = requirePresenter4.searchRepository;
                    if (combinedRepository2 != null) {
                        // This uses a different handler pair from removal: BelbeTecLoadingAction
                        // on success and BelbeTecFailureHandler on error.
                        Disposable subscribe2 = combinedRepository2.addFavoriteProduct(sb3).subscribe(new BelbeTecLoadingAction(requirePresenter4), new BelbeTecFailureHandler<>(requirePresenter4));
                        Intrinsics.checkNotNullExpressionValue(subscribe2, "searchRepository.addFavo…rowable(error)\n        })");
                        requirePresenter4.addDisposable(subscribe2);
                        Context requireContext2 = ((BelbeTecFragment) this.target).requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                        String sb4 = String.valueOf(good4.getId());
                        Float minPrice2 = good4.getMinPrice();
                        // Tracking here sits inside the repository-present branch, so a missing
                        // repository throws before any event is sent.
                        MindboxEvents.trackAddToWishList(requireContext2, new ProductMindbox(sb4, minPrice2 != null ? minPrice2.floatValue() : 0.0f, good4.getCount(), false, 8));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("searchRepository");
                    throw null;
                }
                return;
            }
        } else {
            // Id 0 opens analogs and, unlike the other branches, requires a good. A null
            // currentGood or catalogName throws here instead of being skipped.
            BelbeTecPresenter requirePresenter5 = ((BelbeTecFragment) this.target).requirePresenter();
            Good good5 = ((BelbeTecFragment) this.target).currentGood;
            Intrinsics.checkNotNull(good5);
            String str = ((BelbeTecFragment) this.target).catalogName;
            Objects.requireNonNull(requirePresenter5);
            Intrinsics.checkNotNullParameter(good5, "good");
            Intrinsics.checkNotNullParameter(str, "catalogName");
            com.github.terrakok.cicerone.Router router23 = requirePresenter5.router;
            if (router23 != null) {
                Intrinsics.checkNotNullParameter(good5, "good");
                Intrinsics.checkNotNullParameter(str, "catalogName");
                // Navigation happens only with a non-null router. There is no return, because this
                // is the last statement of onClick.
                router23.navigateTo(com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke(null, true, new AnalogsProductScreen(good5, str)));
            }
        }
    }
}
