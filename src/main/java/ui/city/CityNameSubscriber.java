/*
 * Consumer that shows a received city's name on the main flow view state.
 */
package ui.city;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.presentation.main.flow.MainFlowPresenter;

public final class CityNameSubscriber<T> implements Consumer {
    public final MainFlowPresenter presenter;

    public CityNameSubscriber(MainFlowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        String name = ((City) o).getName();
        // A City without a name is skipped, which leaves the previously shown name unchanged.
        if (name != null) {
            this.presenter.getViewState().setNameCity(name);
        }
    }
}
