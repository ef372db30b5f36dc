/*
 * A one-argument Kotlin callback that takes a Creative and shows a dialog built from its opf and
 * erid values, using the holder's fragment context. It returns Unit in every case.
 */
package app.belbetec.listeners;

import android.app.Dialog;

import app.payment.PaymentUtilsKt;

import ru.pelvonor.farmakopeika.domain.models.Creative;

public final class CreativeDialogHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final GoodListHolder holder;

    public CreativeDialogHandler(GoodListHolder goodListHolder) {
        super(1);
        this.holder = goodListHolder;
    }

    @Override
    public Object invoke(Object o) {
        Creative creative = (Creative) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(creative, "creative");
        String opf = creative.getOpf();
        // The dialog is built only when both opf and erid are non-null. If either is missing, or
        // showEridDialog returns null, nothing is shown.
        if (opf != null) {
            String erid = creative.getErid();
            if (erid != null) {
                Dialog dialog = PaymentUtilsKt.showEridDialog(opf, erid, this.holder.fragment.getContext());
                if (dialog != null) {
                    dialog.show();
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
