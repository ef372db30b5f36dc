/*
 * RxJava error callback for adding a good to the basket. It reports the error through the
 * presenter's handleError with an empty extra string, then marks the good as not in the basket on
 * the view.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.main.MainPresenter;

public final class AddToBasketErrorConsumer<T> implements io.reactivex.functions.Consumer {

    public final MainPresenter presenter;
    public final ru.pelvonor.farmakopeika.domain.models.Good good;

    public AddToBasketErrorConsumer(MainPresenter mainPresenter, Good good) {
        this.presenter = mainPresenter;
        this.good = good;
    }

    @Override
    public void accept(Object o) {
        Throwable it = (Throwable) o;
        MainPresenter mainPresenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        MainPresenter.handleError(mainPresenter, it, "");
        MainView viewState = this.presenter.getViewState();
        // Resets the good's basket state so the view does not keep showing a failed addition.
        viewState.setGoodInBasket(this.good, false);
    }
}
