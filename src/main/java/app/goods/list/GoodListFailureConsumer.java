package app.goods.list;

import d.c.u.Consumer;
import g0.d0.c.Intrinsics;
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter;

public final class GoodListFailureConsumer<T> implements Consumer {
    public final GoodListPresenter presenter;

    public GoodListFailureConsumer(GoodListPresenter goodListPresenter) {
        this.presenter = goodListPresenter;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        // Forwards the error to the list presenter's handleError without changing the loading
        // state or the shown goods.
        GoodListPresenter goodListPresenter = this.presenter;
        Intrinsics.d(th, "error");
        goodListPresenter.handleError(th);
    }
}
