/*
 * Kotlin one-argument callback that toggles a pharmacy's selection through the fragment's
 * presenter, passing -1 as the position, while SelectPharmacyAtIndex forwards a real list index.
 */
package app.filters.pharmacies;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import ru.pelvonor.farmakopeika.domain.models.SelectablePharmacy;
import ru.pelvonor.farmakopeika.ui.main.filters.FilterSelectPharmaciesFragment;

public final class SelectPharmacy extends Lambda<Unit> implements Function1<SelectablePharmacy, Unit> {
    public final FilterSelectPharmaciesFragment $$this$ref;

    public SelectPharmacy(FilterSelectPharmaciesFragment filterSelectPharmaciesFragment) {
        super(1);
        this.$$this$ref = filterSelectPharmaciesFragment;
    }

    @Override // g0.d0.b.Function1
    public Unit invoke(SelectablePharmacy selectablePharmacy) {
        invoke2(selectablePharmacy);
        return Unit.INSTANCE;
    }

    public final void invoke2(SelectablePharmacy selectablePharmacy) {
        Intrinsics.checkNotNullParameter(selectablePharmacy, "it");
        // -1 equals RecyclerView.NO_POSITION, the value a holder reports when it has no adapter
        // position, so it carries no list index.
        this.$$this$ref.getPresenter().toggleSelection(selectablePharmacy, -1);
    }
}
