/*
 * Presenter with no methods of its own, so everything it does comes from BasePresenter, and
 * @InjectViewState lets Moxy attach the matching view state.
 */
package ru.pelvonor.farmakopeika.presentation.main.card.add_card;

import app.common.view.AppComponent;

import moxy.InjectViewState;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

@InjectViewState
public final class GetCardPresenter extends BasePresenter {

    public GetCardPresenter() {
        // Dependencies are requested from the component but not kept
        AppComponent component = (AppComponent) App.getInstance().getAppComponent();
        component.provideOrderUseCase();
        component.provideNetworkRepository();
        component.provideLocalPrefs();
        component.provideResourceManager();
    }

}
