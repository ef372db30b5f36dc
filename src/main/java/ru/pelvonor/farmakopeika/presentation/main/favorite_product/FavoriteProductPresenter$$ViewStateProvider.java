/*
 * Supplies the Moxy view state for FavoriteProductPresenter by creating a new FavoriteViewState on
 * every getViewState call.
 */
package ru.pelvonor.farmakopeika.presentation.main.favorite_product;

import app.favoriteproduct.FavoriteViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class FavoriteProductPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FavoriteViewState();
    }
}
