/*
 * A one-argument Kotlin function that passes a chosen VariantDelivery to the presenter of
 * SelectOrderVariantFragment through selectVariant. The Object overload casts its argument and
 * returns Unit, so the object can serve as a (VariantDelivery) -> Unit callback.
 */
package app.ui.deliveryorder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.pelvonor.farmakopeika.domain.models.VariantDelivery;
import ru.pelvonor.farmakopeika.presentation.main.homedelivery.selectordervariant.SelectOrderVariantPresenter;
import ru.pelvonor.farmakopeika.ui.main.homedelivery.SelectOrderVariantFragment;

public final class SelectVariantHandler extends Lambda implements Function1 {
    public final SelectOrderVariantFragment holder;

    public final void invoke(VariantDelivery variantDelivery) {
        // A null variant throws before the presenter is touched.
        Intrinsics.checkNotNullParameter(variantDelivery, "it");
        SelectOrderVariantPresenter presenter = this.holder.presenter;
        // Kotlin lateinit semantics: an unset presenter throws instead of being skipped.
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        presenter.selectVariant(variantDelivery);
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not a VariantDelivery fails this cast with a ClassCastException.
        invoke((VariantDelivery) obj);
        return Unit.INSTANCE;
    }

    public SelectVariantHandler(SelectOrderVariantFragment presenterOwner) {
        super(1);
        this.holder = presenterOwner;
    }
}
