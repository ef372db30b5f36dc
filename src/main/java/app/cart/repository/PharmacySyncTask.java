/*
 * When run, hands the given list to the street-name save of MainDataUseCase's localRepo without
 * waiting for it to finish.
 */
package app.cart.repository;

import java.util.List;

public final class PharmacySyncTask implements io.reactivex.functions.Action {
    public final MainDataUseCase useCase;
    public final List pharmacies;

    public PharmacySyncTask(MainDataUseCase useCase, List list) {
        this.useCase = useCase;
        this.pharmacies = list;
    }

    @Override
    public final void run() {
        // The save runs on the io scheduler after run returns; its Disposable is not kept, errors
        // go to ErrorLogger and completion goes to the no-op action.
        useCase.localRepo.saveStreetNames(pharmacies)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(EmptyCompletableAction.INSTANCE, ErrorLogger.INSTANCE);
    }
}
