package app.favoriteproduct;

import ru.pelvonor.farmakopeika.presentation.main.favorite_product.FavoriteProductPresenter;

/**
 * Only delegates to handleError; loading and basket state are left unchanged.
 */
public final class FavoriteErrorConsumer<T> implements d.c.u.c_2 {
    public final FavoriteProductPresenter presenter;

    public FavoriteErrorConsumer(FavoriteProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void j(Object t) {
        Throwable it = (Throwable) t;

        this.presenter.handleError(it);
    }
}
