/*
 * A raw Consumer: the argument is cast to Throwable, and the presenter is reached through the
 * outer callback's field.
 */
package app.main;

/**
 * A failed favorites request during MainPresenter.loadData goes to showError; slot 3 (favorites)
 * still counts as finished so the progress can hide.
 */
public final class FavoritesErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final FavoritesOnCityConsumer<?> outer;

    public FavoritesErrorConsumer(FavoritesOnCityConsumer<?> outer) {
        this.outer = outer;
    }

    @Override
    public void accept(Object o) {
        this.outer.presenter.showError((Throwable) o);
        // Marks favorites done even on failure, so the loading state is not left waiting on slot
        // 3.
        this.outer.presenter.loadingFlags.set(3, Boolean.TRUE);
        this.outer.presenter.updateLoadingState();
    }
}
