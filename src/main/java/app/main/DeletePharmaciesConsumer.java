/*
 * Takes a fetched PharmaciesResponse, marks slot 3 of the presenter's loadingFlags, and clears the
 * local pharmacy table on the io scheduler. When the clear completes on the main thread,
 * AddPharmaciesAction saves the response's pharmacies; a failed clear goes to
 * PharmacyDeleteErrorConsumer instead. Because the save is started from the clear's completion
 * callback, the two writes cannot interleave.
 */
package app.main;

import ru.pelvonor.farmakopeika.domain.models.response.PharmaciesResponse;
import ru.pelvonor.farmakopeika.presentation.main.MainPresenter;

public final class DeletePharmaciesConsumer<T> implements io.reactivex.functions.Consumer {
    public final /* synthetic */ PresenterHolder holder;
    public final /* synthetic */ int index;

    public DeletePharmaciesConsumer(int index, PresenterHolder presenterHolder) {
        this.index = index;
        this.holder = presenterHolder;
    }

    @Override // d.c.u.c_2
    public void accept(Object obj) {
        PharmaciesResponse pharmaciesResponse = (PharmaciesResponse) obj;
        // The flag is set before the local writes finish, so the updateLoadingState call at the
        // end does not wait for the clear or the save.
        this.holder.presenter.loadingFlags.set(3, true);
        MainPresenter presenter = this.holder.presenter;
        io.reactivex.Completable completable = presenter.getSearchRepository().localRepository.clearPharmacies().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(completable, "localRepository.deleteAl…dSchedulers.mainThread())");
        // Passing this as owner lets both callbacks reach the holder's presenter and the response.
        io.reactivex.disposables.Disposable disposable = completable.subscribe(new AddPharmaciesAction(this, pharmaciesResponse), new PharmacyDeleteErrorConsumer<>(this));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(disposable, "searchRepository.deleteA…                       })");
        presenter.addDisposable(disposable);
        this.holder.presenter.updateLoadingState();
    }
}
