package app.ui.salelist;

import ru.pelvonor.farmakopeika.presentation.main.sale_list.SaleListPresenter;

public final class LoadErrorConsumer<T> implements d.c.u.c_2 {
    public final SaleListPresenter presenter;

    public LoadErrorConsumer(SaleListPresenter saleListPresenter) {
        this.presenter = saleListPresenter;
    }

    @Override
    public void j(Object o) {
        Throwable th = (Throwable) o;
        SaleListPresenter saleListPresenter = this.presenter;
        g0.d0.c.l.d(th, "error");
        // The error only goes to handleError. Loading is not turned off here, unlike on success.
        saleListPresenter.handleError(th);
    }
}
