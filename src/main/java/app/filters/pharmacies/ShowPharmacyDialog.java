/*
 * Kotlin no-argument callback that calls exit on the presenter's Cicerone router, which in
 * Cicerone navigates back from the current screen.
 */
package app.filters.pharmacies;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import ru.pelvonor.farmakopeika.ui.main.filters.FilterSelectPharmaciesFragment;

import com.github.terrakok.cicerone.Router;

public final class ShowPharmacyDialog extends Lambda<Unit> implements Function0<Unit> {
    public final FilterSelectPharmaciesFragment $$this$ref;

    public ShowPharmacyDialog(FilterSelectPharmaciesFragment filterSelectPharmaciesFragment) {
        super(0);
        this.$$this$ref = filterSelectPharmaciesFragment;
    }

    @Override // g0.d0.b.Function0
    public Unit invoke() {
        invoke2();
        return Unit.INSTANCE;
    }

    public final void invoke2() {
        Router router = this.$$this$ref.getPresenter().router;
        // While the router is null the callback does nothing instead of throwing.
        if (router != null) {
            router.exit();
        }
    }
}
