/*
 * Bind callback for a selectable pharmacy row. On each bind, it sets the cbSelectedPharmacy
 * checkbox's checked state from the item's selected flag and its label from the pharmacy's
 * address.
 */
package app.ui.pharmacies;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatCheckBox;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.SelectablePharmacy;

public final class SelectablePharmacyBinder extends Lambda implements Function1 {
    public final com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder holder;

    public final void invoke(List<?> list) {
        // The payload list is only null-checked, and each bind refreshes both the state and the
        // label.
        Intrinsics.checkNotNullParameter(list, "it");
        View view = this.holder.getContainerView();
        CheckBox checkBox = (AppCompatCheckBox) view.findViewById(R.id.cbSelectedPharmacy);
        Intrinsics.checkNotNullExpressionValue(checkBox, "cbSelectedPharmacy");
        // Set on every bind because a recycled checkbox can still carry the previous item's
        // checked state.
        checkBox.setChecked(((SelectablePharmacy) this.holder.getItem()).getSelected());
        // Finds the same checkbox again inside the same container view.
        CheckBox checkBox2 = (AppCompatCheckBox) view.findViewById(R.id.cbSelectedPharmacy);
        Intrinsics.checkNotNullExpressionValue(checkBox2, "cbSelectedPharmacy");
        // The cast relies on SelectablePharmacyPredicate routing only SelectablePharmacy items to
        // this row.
        checkBox2.setText(((SelectablePharmacy) this.holder.getItem()).getPharmacy().getAddress());
    }

    @Override
    public Object invoke(Object obj) {
        invoke((List) obj);
        return Unit.INSTANCE;
    }

    public SelectablePharmacyBinder(com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder holder) {
        super(1);
        this.holder = holder;
    }
}
