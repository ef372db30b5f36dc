/*
 * RxJava error callback that forwards each emitted Throwable to the main presenter's showError. A
 * Kotlin null check first throws if the stream emits null.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;
import ru.pelvonor.farmakopeika.presentation.main.MainPresenter;

public final class MainErrorConsumer<T> implements io.reactivex.functions.Consumer {

    public final MainPresenter presenter;

    public MainErrorConsumer(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override
    public void accept(Object o) {
        Throwable error = (Throwable) o;
        BasePresenter presenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(error, "error");
        presenter.showError(error);
    }
}
