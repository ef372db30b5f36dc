/*
 * Click handler that adds one to the number in the fragment's etCountBasket field and leaves an
 * empty field unchanged.
 */
package app.belbetec.listeners;

import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.databinding.FragmentGoodCardBinding;
import ru.pelvonor.farmakopeika.ui.main.search.good.BelbeTecFragment;

public final class IncrementCountClickListener implements View.OnClickListener {

    public final BelbeTecFragment fragment;

    public IncrementCountClickListener(BelbeTecFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FragmentGoodCardBinding binding = fragment.getBinding();
        // Each getBinding call is checked on its own, and a null binding throws.
        Intrinsics.checkNotNull(binding);
        EditText searchField = binding.etCountBasket;
        Intrinsics.checkNotNullExpressionValue(searchField, "binding.etCountBasket");
        // Only emptiness is checked, so text that is not a whole number makes parseInt throw
        // NumberFormatException.
        boolean hasText2 = searchField.getText().toString().length() > 0;
        if (hasText2) {
            FragmentGoodCardBinding binding2 = fragment.getBinding();
            Intrinsics.checkNotNull(binding2);
            EditText searchField2 = binding2.etCountBasket;
            Intrinsics.checkNotNullExpressionValue(searchField2, "binding.etCountBasket");
            // For example, "3" parses to 3 and the field becomes "4".
            int count = Integer.parseInt(searchField2.getText().toString());
            FragmentGoodCardBinding binding3 = fragment.getBinding();
            Intrinsics.checkNotNull(binding3);
            // The value is written back as text; at Integer.MAX_VALUE the addition wraps to
            // Integer.MIN_VALUE.
            binding3.etCountBasket.setText(String.valueOf(count + 1));
        }
    }
}
