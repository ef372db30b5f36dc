package app.ui.salelist;

import ru.pelvonor.farmakopeika.presentation.main.sale_list.SaleListPresenter;

public final class ShowErrorConsumer<T> implements d.c.u.c_2 {
    public final SaleListPresenter presenter;

    public ShowErrorConsumer(SaleListPresenter saleListPresenter) {
        this.presenter = saleListPresenter;
    }

    @Override
    public void j(Object o) {
        Throwable th = (Throwable) o;
        SaleListPresenter saleListPresenter = this.presenter;
        g0.d0.c.l.d(th, "error");
        // Failures go only to the presenter's handleError. The view is not touched here.
        saleListPresenter.handleError(th);
    }
}
