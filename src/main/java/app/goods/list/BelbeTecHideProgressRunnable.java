/*
 * RxJava Action that, when run, calls changeFavButton(true) on the BelbeTecPresenter's view; it
 * takes no input and changes no presenter state.
 */
package app.goods.list;

import io.reactivex.functions.Action;
import ru.pelvonor.farmakopeika.presentation.main.search.good.BelbeTecPresenter;

public final class BelbeTecHideProgressRunnable implements Action {
    public final BelbeTecPresenter presenter;

    public BelbeTecHideProgressRunnable(BelbeTecPresenter belbeTecPresenter) {
        this.presenter = belbeTecPresenter;
    }

    @Override
    public final void run() {
        ((BelbeTecView) this.presenter.getViewState()).changeFavButton(true);
    }
}
