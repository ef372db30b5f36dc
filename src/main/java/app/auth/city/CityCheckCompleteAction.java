/*
 * RxJava completion callback for the city-check presenter: when the observed work completes, it
 * asks the presenter's view state to navigate to the main screen.
 */
package app.auth.city;

import ru.pelvonor.farmakopeika.presentation.auth.city.CityCheckPresenter;

public final class CityCheckCompleteAction implements io.reactivex.functions.Action {

    public final CityCheckPresenter presenter;

    public CityCheckCompleteAction(CityCheckPresenter cityCheckPresenter) {
        this.presenter = cityCheckPresenter;
    }

    @Override
    public final void run() {
        this.presenter.getViewState().navigateToMain();
    }
}
