/*
 * Supplies Moxy with a new PharmacyViewState on each getViewState call; view commands pass through
 * that object, which records them and applies them to attached views.
 */
package ru.pelvonor.farmakopeika.presentation.main.search.good;

import app.goods.list.PharmacyViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Обеспечивает работу механизма разделения состояния Mvp-модели между инстансами.
 */
public class PharmacyGoodPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PharmacyViewState();
    }
}
