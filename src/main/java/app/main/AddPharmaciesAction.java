/*
 * Saves the pharmacies from a fetched PharmaciesResponse into the local repository of the
 * presenter's search repository, once the local pharmacy table has been cleared.
 * DeletePharmaciesConsumer creates it with itself as owner and passes it as the completion
 * callback of that clear, so the save starts only after the clear has completed. The save runs on
 * the io scheduler and reports back on the Android main thread. Success is ignored through
 * NoOpAction, and any failure goes to the presenter's onError. The save's subscription is handed
 * to the presenter through addDisposable.
 */
package app.main;

import java.util.List;
import java.util.Objects;

import app.cart.repository.CombinedRepository;
import io.reactivex.functions.Action;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.domain.models.response.PharmaciesResponse;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;
import ru.pelvonor.farmakopeika.presentation.main.MainPresenter;

public final class AddPharmaciesAction implements Action {
    /**
     * owner gives access to the presenter through owner.holder, and response carries the list to
     * save.
     */
    public final /* synthetic */ DeletePharmaciesConsumer owner;
    public final /* synthetic */ PharmaciesResponse response;

    public AddPharmaciesAction(DeletePharmaciesConsumer deletePharmaciesConsumer, PharmaciesResponse pharmaciesResponse) {
        this.owner = deletePharmaciesConsumer;
        this.response = pharmaciesResponse;
    }

    @Override // d.c.u.a
    public final void run() {
        List<Pharmacy> pharmacies = this.response.getPharmacies();
        // A response with no pharmacy list saves nothing, so the local table stays as the clear
        // left it.
        if (pharmacies != null) {
            MainPresenter presenter = this.owner.holder.presenter;
            CombinedRepository searchRepository = presenter.getSearchRepository();
            Objects.requireNonNull(searchRepository);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pharmacies, "pharmacies");
            io.reactivex.Completable completable = searchRepository.localRepository.savePharmacies(pharmacies).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(completable, "localRepository.addFavor…dSchedulers.mainThread())");
            io.reactivex.disposables.Disposable disposable = completable.subscribe(NoOpAction.INSTANCE, new io.reactivex.functions.Consumer() {
                @Override
                public void accept(Object obj) {
                    Throwable th = (Throwable) obj;
                    BasePresenter basePresenter = AddPharmaciesAction.this.owner.holder.presenter;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(th, "t");
                    basePresenter.onError(th);
                }
            });
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(disposable, "searchRepository.addPhar…                       })");
            presenter.addDisposable(disposable);
        }
    }
}
