/*
 * Watches the basket quantity field of a BelbeTecFragment and, after each edit, sends the current
 * good's new count through the presenter's repositories. It then reports the whole basket to
 * MindboxEvents. Only afterTextChanged does work; the other two callbacks are empty. Nothing
 * happens unless the field holds text, isInBasket is set, the number is not 0 and it differs from
 * the current good's count.
 */
package app.belbetec.listeners;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import app.cart.repository.MainDataUseCase;
import app.goods.list.BelbeTecCartConsumer;
import app.goods.list.BelbeTecOrderFunction;
import app.goods.list.BelbeTecRequestErrorConsumer;
import app.payment.MindboxEvents;
import app.payment.ProductMindbox;
import app.prefs.AppPrefs;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.main.search.good.BelbeTecPresenter;
import ru.pelvonor.farmakopeika.ui.main.search.good.BelbeTecFragment;

public final class QuantityTextWatcher implements TextWatcher {

    public final BelbeTecFragment fragment;

    public QuantityTextWatcher(BelbeTecFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        String count = String.valueOf(text);
        boolean hasValue = count.length() > 0;
        // Non-empty text must be a whole number, or parseInt throws NumberFormatException.
        if (hasValue && fragment.isInBasket) {
            int countAsInt = Integer.parseInt(count);
            Good currentGood = fragment.currentGood;
            // Comparing with the good's count makes text equal to the stored count a no-op: with a
            // count of 2, text "2" sends nothing while "3" proceeds.
            if (currentGood == null || countAsInt != currentGood.getCount()) {
                boolean countAboveZero = Integer.parseInt(count) != 0;
                // A zero count is ignored here, so "0" neither changes the good nor sends
                // anything.
                if (countAboveZero) {
                    if (currentGood != null) {
                        // The good is updated in place first, so BelbeTecOrderFunction receives it
                        // with the new count already set.
                        currentGood.setCount(Integer.parseInt(count));
                    }
                    BelbeTecFragment fragment = this.fragment;
                    if (currentGood != null) {
                        BelbeTecPresenter presenter = fragment.requirePresenter();
                        Objects.requireNonNull(presenter);
                        Intrinsics.checkNotNullParameter(currentGood, "good");

                        AppPrefs prefs = presenter.preferences;
                        if (prefs == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pref");
                            throw null;
                        }
                        // The basket is flagged as changed in preferences before the request
                        // starts, whatever its outcome.
                        prefs.setBasketChanged(true);

                        MainDataUseCase cityUseCase = presenter.mainRepository;
                        if (cityUseCase == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mainRepository");
                            throw null;
                        }

                        // Fetches the city first; BelbeTecOrderFunction then turns the city and
                        // the good into the follow-up call. Success and failure are handled by
                        // consumers bound to the presenter.
                        io.reactivex.disposables.Disposable disposable = cityUseCase.getCity().flatMap(new BelbeTecOrderFunction<>(presenter, currentGood))
                                .subscribe(new BelbeTecCartConsumer<>(presenter), new BelbeTecRequestErrorConsumer<>(presenter));

                        Intrinsics.checkNotNullExpressionValue(disposable, "mainRepository.getCity()\u2026kThrowable(it)\n        })");
                        presenter.addDisposable(disposable);
                    }

                    // This tracking runs even when currentGood is null, as long as the fragment's
                    // basketGoods is not empty.
                    if (!fragment.basketGoods.isEmpty()) {
                        Context context = fragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        Iterable any = fragment.basketGoods;
                        Collection list = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(any, 10));

                        for (Object item : any) {
                            Good good = ((Good) item);
                            Float price = good.getMinPrice();
                            // Each basket good becomes one ProductMindbox holding its id as text,
                            // its minimum price (or 0.0 when missing) and its count.
                            ProductMindbox product = new ProductMindbox(
                                    String.valueOf(good.getId()),
                                    price != null ? price.floatValue() : 0.0f,
                                    good.getCount(),
                                    false,
                                    8);

                            list.add(product);
                        }

                        List cart = (List) list;
                        MindboxEvents.trackSetCart(context, cart);
                    }

                }
            }
        }
    }
}
