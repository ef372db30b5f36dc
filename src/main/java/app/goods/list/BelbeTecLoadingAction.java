/*
 * When run, tells the BelbeTec view to change its favorite button with the value true; it takes no
 * input, so it fits any RxJava Action slot.
 */
package app.goods.list;

import io.reactivex.functions.Action;
import ru.pelvonor.farmakopeika.presentation.main.search.good.BelbeTecPresenter;

public final class BelbeTecLoadingAction implements Action {
    public final BelbeTecPresenter presenter;

    public BelbeTecLoadingAction(final BelbeTecPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        ((BelbeTecView)this.presenter.getViewState()).changeFavButton(true);
    }
}
