/*
 * RxJava completion callback for the city-list presenter: on completion it tells the presenter's
 * view state to navigate to the main screen.
 */
package app.auth.city;

import ru.pelvonor.farmakopeika.presentation.auth.city.CityListPresenter;

public final class CityListCompleteAction implements io.reactivex.functions.Action {

    public final CityListPresenter presenter;

    public CityListCompleteAction(CityListPresenter cityListPresenter) {
        this.presenter = cityListPresenter;
    }

    @Override
    public final void run() {
        this.presenter.getViewState().navigateToMain();
    }
}
