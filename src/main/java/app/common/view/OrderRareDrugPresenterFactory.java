/*
 * Creates a new OrderRareDrugPresenter on each get(); it takes no dependencies and the module is
 * only null-checked.
 */
package app.common.view;

import java.util.Objects;

import dagger.internal.Factory;
import ru.pelvonor.farmakopeika.presentation.main.search.good.OrderRareDrugPresenter;

public final class OrderRareDrugPresenterFactory implements Factory {
    public final PresentationModule module;

    public OrderRareDrugPresenterFactory(PresentationModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // A null module makes every get() fail before a presenter exists.
        Objects.requireNonNull(this.module);
        return new OrderRareDrugPresenter();
    }
}
