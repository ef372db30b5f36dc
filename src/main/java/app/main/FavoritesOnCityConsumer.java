/*
 * RxJava consumer that, given the current City, requests favorite products for its id from the
 * search repository. It registers the resulting subscription with the presenter so it is disposed
 * with it.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.presentation.main.MainPresenter;

public final class FavoritesOnCityConsumer<T> implements io.reactivex.functions.Consumer {

    public final MainPresenter presenter;

    public FavoritesOnCityConsumer(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override
    public void accept(Object o) {
        City city = (City) o;
        Number id;
        // A null city or a null id skips the request entirely; nothing is shown or reported in
        // that case.
        if (city != null && (id = city.getId()) != null) {
            int intValue = id.intValue();
            MainPresenter mainPresenter = this.presenter;
            // The id is sent as its decimal string; for example, id 42 becomes "42".
            io.reactivex.disposables.Disposable disposable = mainPresenter.getSearchRepository().getFavoriteProducts(String.valueOf(intValue)).subscribe(new FavoritesLoadedConsumer<>(intValue, this), new FavoritesErrorConsumer<>(this));
            Intrinsics.checkNotNullExpressionValue(disposable, "searchRepository.getFavo…                       })");
            mainPresenter.addDisposable(disposable);
        }
    }
}
