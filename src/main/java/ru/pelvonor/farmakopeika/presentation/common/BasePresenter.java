/*
 * Gives every screen presenter a shared router slot, one place to collect Rx subscriptions, and a
 * chain of error methods that ends in logging. Subclasses register each subscription with
 * addDisposable. onDestroy then disposes them all, so their callbacks stop once the presenter is
 * gone.
 */
package ru.pelvonor.farmakopeika.presentation.common;

import com.github.terrakok.cicerone.Router;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import moxy.MvpPresenter;
import moxy.MvpView;
import timber.log.Timber;

/**
 * Superclass of the screens' presenters: the router the fragment hands in, the subscriptions that
 * end with the presenter, and the base error handling that subclasses extend.
 */
public abstract class BasePresenter<V extends MvpView> extends MvpPresenter<V> {

    /**
     * The tab's or flow's router, set by the fragment once it is attached; null until then.
     */
    public Router router;

    /**
     * Once disposed in onDestroy it stays disposed, and RxJava at once disposes any Disposable
     * added after that.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Base handling of a failed request: it is logged. Subclasses show it after calling this.
     */
    public void onError(Throwable throwable) {
        Timber.e(throwable);
    }

    // The same handling under the names the subclasses override (each overrides one of them and
    // its callers use another, mostly handleError): one name passes on to the next, so a call
    // under any earlier name reaches the subclass's own handling, which then ends in onError.

    public void handleError(Throwable throwable) {
        showError(throwable);
    }

    public void showError(Throwable throwable) {
        handleThrowable(throwable);
    }

    public void handleThrowable(Throwable throwable) {
        checkThrowable(throwable);
    }

    public void checkThrowable(Throwable throwable) {
        onError(throwable);
    }

    @Override
    public void onDestroy() {
        // Disposes before the superclass teardown, so no pending result reaches the view state of
        // a finished presenter.
        disposables.dispose();
        super.onDestroy();
    }
}
