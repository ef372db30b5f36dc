/*
 * Handles the minus button beside the card's count field by editing the field text in place.
 * Nothing is sent to the presenter or the cart here. The new value only matters when a basket
 * button later reads etCountBasket.
 */
package app.belbetec.listeners;

import android.view.View;
import android.widget.EditText;

import ru.pelvonor.farmakopeika.databinding.FragmentGoodCardBinding;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.ui.main.search.good.BelbeTecFragment;

/**
 * Lowers the quantity in binding.etCountBasket by one on each click.
 */
public final class CountDecrementListener implements View.OnClickListener {
    public final BelbeTecFragment fragment;

    @Override
    public final void onClick(View view) {
        FragmentGoodCardBinding detailScreenBinding = this.fragment.getBinding();
        Intrinsics.checkNotNull(detailScreenBinding);
        EditText editText = detailScreenBinding.etCountBasket;
        Intrinsics.checkNotNullExpressionValue(editText, "binding.etCountBasket");
        // Empty text is skipped before parsing, so a cleared field stays empty.
        if (editText.getText().toString().length() > 0) {
            FragmentGoodCardBinding detailScreenBinding2 = this.fragment.getBinding();
            Intrinsics.checkNotNull(detailScreenBinding2);
            EditText editText2 = detailScreenBinding2.etCountBasket;
            Intrinsics.checkNotNullExpressionValue(editText2, "binding.etCountBasket");
            int count = Integer.parseInt(editText2.getText().toString());
            // One is the floor: a count of 1 stays 1, while 5 becomes "4".
            if (count == 1) {
                return;
            }
            FragmentGoodCardBinding detailScreenBinding3 = this.fragment.getBinding();
            Intrinsics.checkNotNull(detailScreenBinding3);
            detailScreenBinding3.etCountBasket.setText(String.valueOf(count - 1));
        }
    }

    public CountDecrementListener(BelbeTecFragment belbeTecFragment) {
        this.fragment = belbeTecFragment;
    }
}
