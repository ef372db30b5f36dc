/*
 * Two-argument Kotlin callback that hands a pharmacy and its list position to the presenter's
 * toggleSelection. The boxed Integer overload unboxes and calls the int overload, which does the
 * work.
 */
package app.filters.pharmacies;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import ru.pelvonor.farmakopeika.domain.models.SelectablePharmacy;
import ru.pelvonor.farmakopeika.ui.main.filters.FilterSelectPharmaciesFragment;

public final class SelectPharmacyAtIndex extends Lambda<Unit> implements Function2<SelectablePharmacy, Integer, Unit> {
    public final FilterSelectPharmaciesFragment $$this$ref;

    public SelectPharmacyAtIndex(FilterSelectPharmaciesFragment filterFragmentRef) {
        super(2);
        this.$$this$ref = filterFragmentRef;
    }

    @Override // g0.d0.b.Function2
    public Unit invoke(SelectablePharmacy selectablePharmacy, Integer num) {
        // Unboxing throws on a null Integer before anything is toggled.
        invoke(selectablePharmacy, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(SelectablePharmacy selectablePharmacy, int i) {
        Intrinsics.checkNotNullParameter(selectablePharmacy, "selectablePharmacy");
        // The index is passed on unchanged, so a -1 from an unbound row reaches the presenter as
        // -1.
        this.$$this$ref.getPresenter().toggleSelection(selectablePharmacy, i);
    }
}
