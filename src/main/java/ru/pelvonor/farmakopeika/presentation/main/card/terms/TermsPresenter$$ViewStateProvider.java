/*
 * Supplies the Moxy view state for TermsPresenter by returning a new TermsViewState on each
 * getViewState call.
 */
package ru.pelvonor.farmakopeika.presentation.main.card.terms;

import app.card.terms.TermsViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class TermsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TermsViewState();
    }
}
