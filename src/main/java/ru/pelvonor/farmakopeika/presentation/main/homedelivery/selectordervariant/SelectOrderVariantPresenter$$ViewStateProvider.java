/*
 * Gives Moxy a new SelectOrderVariantViewState each time the order-variant presenter's view-state
 * proxy is requested.
 */
package ru.pelvonor.farmakopeika.presentation.main.homedelivery.selectordervariant;

import app.homedelivery.variants.SelectOrderVariantViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SelectOrderVariantPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SelectOrderVariantViewState();
    }
}
