/*
 * Relays input events from the delivery address field of a DeliveryAddressFragment. Choosing a
 * suggestion writes its text into the field. Each text change cancels the previous delayed search
 * and posts a new one on the fragment's mainHandler, so only the last edit within debounceDelayMs
 * triggers a request. The request reads the city from the presenter's repository, fetches
 * suggestions for that city and the typed address, and hands results and errors to consumers on
 * the presenter.
 */
package app.ui.deliveryorder;

import android.text.Editable;
import android.widget.TextView;

import app.cart.repository.MainDataUseCase;
import app.common.view.UiExtensions;
import app.deliveryaddress.presenter.CitySuggestionsFetcher;
import app.deliveryaddress.presenter.ErrorConsumer;
import app.deliveryaddress.presenter.SuggestionsConsumer;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.presentation.main.homedelivery.deliveryaddress.DeliveryAddressPresenter;
import ru.pelvonor.farmakopeika.ui.common.view.CustomAutoCompleteTextView;
import ru.pelvonor.farmakopeika.ui.main.homedelivery.DeliveryAddressFragment;

public final class AddressInputListener implements CustomAutoCompleteTextView.SearchListener {
    public final DeliveryAddressFragment fragment;
    /**
     * The one search runnable still waiting on the handler, kept so the next keystroke can remove
     * it; typing "a", "ab", "abc" quickly leaves only the "abc" search to run.
     */
    private Runnable pendingSearch;

    @Override
    public void onItemChosen(String str) {
        Intrinsics.checkNotNullParameter(str, "text");
        ((CustomAutoCompleteTextView) this.fragment._$_findCachedViewById(R.id.etDeliveryAddress)).setText(str);
    }

    @Override
    public void onSearchTextChanged(Editable editable) {
        // Address suggestions are requested only after the typing pauses.
        Runnable searchRunnable = new Runnable() {
            @Override
            public final void run() {
                DeliveryAddressPresenter presenter = AddressInputListener.this.fragment.getPresenter();
                // The Editable is read when the runnable runs, not when it is posted, so the text
                // searched is the field's content after the delay.
                String address = String.valueOf(editable);
                Objects.requireNonNull(presenter);
                Intrinsics.checkNotNullParameter(address, "address");
                // Empty text sends no request, yet the runnable still replaced the older pending
                // one, so clearing the field cancels a queued search.
                if (address.length() > 0) {
                    MainDataUseCase mainRepository = presenter.mainRepository;
                    // Kotlin lateinit semantics: the presenter's repository must be set before the
                    // first search runs, or this throws.
                    if (mainRepository == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mainRepository");
                        throw null;
                    }
                    // The city arrives as a single value turned into a Flowable, and flatMap
                    // chains the suggestion fetch for the address onto it.
                    Disposable disposable = mainRepository.getCity().toFlowable().flatMap(new CitySuggestionsFetcher<>(presenter, address))
                            .subscribe(new SuggestionsConsumer<>(presenter), new ErrorConsumer<>(presenter));
                    Intrinsics.checkNotNullExpressionValue(disposable, "mainRepository.getCity()\u2026le(it)\n                })");
                    // Registering the subscription with the presenter lets the presenter dispose
                    // of it.
                    presenter.addDisposable(disposable);
                }
            }
        };
        if (this.pendingSearch != null) {
            this.fragment.mainHandler.removeCallbacks(this.pendingSearch);
        }
        this.pendingSearch = searchRunnable;
        DeliveryAddressFragment deliveryAddressFragment = this.fragment;
        deliveryAddressFragment.mainHandler.postDelayed(searchRunnable, deliveryAddressFragment.debounceDelayMs);
        deliveryAddressFragment = this.fragment;
        // When the fragment's isSuggestionsShown flag is set, any edit resets it and clears the
        // error text and the field's error background.
        if (deliveryAddressFragment.isSuggestionsShown) {
            deliveryAddressFragment.isSuggestionsShown = false;
            TextView textView = (TextView) deliveryAddressFragment._$_findCachedViewById(R.id.tvDeliveryAddressError);
            Intrinsics.checkNotNullExpressionValue(textView, "tvDeliveryAddressError");
            UiExtensions.hide(textView);
            ((CustomAutoCompleteTextView) this.fragment._$_findCachedViewById(R.id.etDeliveryAddress)).setBackgroundError(false);
        }
    }

    public AddressInputListener(DeliveryAddressFragment deliveryAddressFragment) {
        this.fragment = deliveryAddressFragment;
    }
}
