/*
 * Holds no state or behavior beyond BasePresenter: its constructor requests the order use case,
 * network repository, local prefs and resource manager from the app component and keeps none of
 * them.
 */
package ru.pelvonor.farmakopeika.presentation.main.card.need_auth;

import app.common.view.AppComponent;

import moxy.InjectViewState;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

@InjectViewState
public final class CardNeedAuthPresenter extends BasePresenter {
    
    public CardNeedAuthPresenter() {
        AppComponent appComponent =
                (AppComponent)App.getInstance().getAppComponent();
        appComponent.provideOrderUseCase();
        appComponent.provideNetworkRepository();
        appComponent.provideLocalPrefs();
        appComponent.provideResourceManager();
    }
}
