/*
 * Consumer that, given a City, loads the locally stored pharmacies for that city's id and hands
 * them to PharmacyFavoriteConsumer. The lookup runs on the io scheduler, and its result is
 * delivered on the Android main thread. The subscription is registered with the presenter, which
 * must already have searchRepository set.
 */
package app.goods.list;

import app.cart.repository.CombinedRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.presentation.main.search.good.PharmacyGoodPresenter;

public final class PharmacyCityIdConsumer<T> implements Consumer {
    public final PharmacyGoodPresenter presenter;

    public PharmacyCityIdConsumer(PharmacyGoodPresenter pharmacyGoodPresenter) {
        this.presenter = pharmacyGoodPresenter;
    }

    @Override
    public final void accept(Object obj) {
        Integer id = ((City) obj).getId();
        // A city without an id starts no request and leaves the presenter unchanged.
        if (id != null) {
            int intValue = id.intValue();
            PharmacyGoodPresenter pharmacyGoodPresenter = this.presenter;
            CombinedRepository searchRepository = pharmacyGoodPresenter.searchRepository;
            // searchRepository is checked only once an id exists, so a city without an id never
            // triggers this exception.
            if (searchRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("searchRepository");
                throw null;
            }
            // The query runs on Schedulers.io, and observeOn moves delivery to the main thread, so
            // the follow-up consumer touches presenter state and the view on the main thread.
            io.reactivex.Single favorites = searchRepository.localRepository.getPharmacies(intValue).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            Intrinsics.checkNotNullExpressionValue(favorites, "localRepository.getFavor…dSchedulers.mainThread())");
            Disposable disposable = favorites.subscribe(new PharmacyFavoriteConsumer<>(this));
            Intrinsics.checkNotNullExpressionValue(disposable, "searchRepository.getLoca…es)\n                    }");
            // The subscription is added to the presenter's disposables.
            pharmacyGoodPresenter.addDisposable(disposable);
        }
    }
}
