package app.seldenex.support;

import java.util.Collection;

import io.reactivex.functions.Consumer;

import app.navigation2.CardAbsentScreen;

import ru.pelvonor.farmakopeika.domain.models.response.CardsResponse;
import ru.pelvonor.farmakopeika.presentation.main.card.SeldeNexPresenter;

import u0.h.a.a.o;

public final class CardsSuccessConsumer<T> implements Consumer {
    @Override
    public final void accept(final Object obj) {
        // Loading is turned off on both paths.
        final CardsResponse response = (CardsResponse) obj;
        this.presenter.getViewState().showLoading(false);
        final Collection collection = response.getCards();
        // With a null or empty card list, setCards is skipped. CardAbsentScreen.instance goes to
        // the presenter's router instead, and nothing more happens when the router is null.
        if (collection == null || collection.isEmpty()) {
            final o router = this.presenter.router;
            if (router != null) {
                router.h(new u0.h.a.a.q.e(null, CardAbsentScreen.instance, 1));
                return;
            }
            return;
        }
        ((CardsView) this.presenter.getViewState()).setCards(response.getCards());
    }

    public CardsSuccessConsumer(final SeldeNexPresenter presenter) {
        this.presenter = presenter;
    }

    public final SeldeNexPresenter presenter;
}
