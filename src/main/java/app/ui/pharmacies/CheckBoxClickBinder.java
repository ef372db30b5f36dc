/*
 * Setup block for the selectable pharmacy row holder, run once per holder. It attaches an
 * ItemClickListener to the cbSelectedPharmacy checkbox and registers a SelectablePharmacyBinder to
 * refresh that checkbox on each bind.
 */
package app.ui.pharmacies;

import androidx.appcompat.widget.AppCompatCheckBox;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.pelvonor.farmakopeika.R;

public final class CheckBoxClickBinder extends Lambda implements Function1 {
    /**
     * Called with the clicked item and its absolute adapter position.
     */
    public final Function2 clickHandler;

    public final void invoke(com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "$receiver");
        ((AppCompatCheckBox) holder.getContainerView().findViewById(R.id.cbSelectedPharmacy)).setOnClickListener(new ItemClickListener(this, holder));
        holder.bind(new SelectablePharmacyBinder(holder));
    }

    @Override
    public Object invoke(Object obj) {
        invoke((com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder) obj);
        return Unit.INSTANCE;
    }

    public CheckBoxClickBinder(Function2 function2) {
        super(1);
        this.clickHandler = function2;
    }
}
