/*
 * Forwards a failure of the analogs stream to the onError of the presenter reached through data,
 * and leaves the view and the stored goods unchanged.
 */
package app.main;

import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;
import ru.pelvonor.farmakopeika.presentation.main.MainPresenter;

public final class AnalogsErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final /* synthetic */ MainPresenter.AnalogsData data;

    public AnalogsErrorConsumer(MainPresenter.AnalogsData analogsData) {
        this.data = analogsData;
    }

    @Override // d.c.u.c_2
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        BasePresenter basePresenter = this.data.this$0;
        // Throws a NullPointerException if the stream delivers a null error, before onError runs.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(th, "it");
        basePresenter.onError(th);
    }
}
