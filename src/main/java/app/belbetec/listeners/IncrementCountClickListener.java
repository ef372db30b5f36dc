package app.belbetec.listeners;

import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.DetailScreenBinding;
import ru.pelvonor.farmakopeika.ui.main.search.good.BelbeTecFragment;

/**
 * Raises the basket quantity field by one.
 */
public final class IncrementCountClickListener implements View.OnClickListener {

    public final BelbeTecFragment fragment;

    public IncrementCountClickListener(BelbeTecFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DetailScreenBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        EditText searchField = binding.searchField;
        Intrinsics.checkNotNullExpressionValue(searchField, "binding.etCountBasket");
        // An empty field is left untouched. Any other text must parse as an int, because
        // Integer.parseInt throws on anything else.
        boolean hasText2 = searchField.getText().toString().length() > 0;
        if (hasText2) {
            DetailScreenBinding binding2 = fragment.binding;
            Intrinsics.checkNotNull(binding2);
            EditText searchField2 = binding2.searchField;
            Intrinsics.checkNotNullExpressionValue(searchField2, "binding.etCountBasket");
            int count = Integer.parseInt(searchField2.getText().toString());
            DetailScreenBinding binding3 = fragment.binding;
            Intrinsics.checkNotNull(binding3);
            binding3.searchField.setText(String.valueOf(count + 1));
        }
    }
}
