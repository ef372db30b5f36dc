/*
 * Stores the FavoriteProductPresenter for its subclasses, which implement accept of the raw RxJava
 * Consumer and report to that presenter.
 */
package ru.pelvonor.farmakopeika.presentation.main.favorite_product;

/**
 * The city callback of FavoriteProductPresenter.loadFavorites; the favourites consumers reach the
 * presenter through it.
 */
public abstract class FavoriteProductPresenterCallback implements io.reactivex.functions.Consumer {
    public final FavoriteProductPresenter presenter;

    public FavoriteProductPresenterCallback(FavoriteProductPresenter presenter) {
        this.presenter = presenter;
    }
}
