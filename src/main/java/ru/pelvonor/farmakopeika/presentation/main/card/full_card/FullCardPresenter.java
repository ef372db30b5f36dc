/*
 * Adds nothing to BasePresenter except a constructor check: it fetches the app component, casts it
 * to AppComponent and throws NullPointerException if it is null, keeping no reference to it.
 */
package ru.pelvonor.farmakopeika.presentation.main.card.full_card;

import app.common.view.AppComponent;

import java.util.Objects;

import moxy.InjectViewState;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

@InjectViewState
public final class FullCardPresenter extends BasePresenter {
    
    public FullCardPresenter() {
        Objects.requireNonNull((AppComponent) App.getInstance().getAppComponent());
    }
}
