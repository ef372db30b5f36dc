/*
 * Handles taps on the good card's main basket button and picks the action from the button's
 * current label. A make-order label switches the main flow to bottom tab 2, and a request-good
 * label opens the home screen through the presenter. Any other label adds the quantity typed in
 * the count field to the cart and restyles the button.
 */
package app.belbetec.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.common.view.UiExtensions;
import ru.pelvonor.farmakopeika.databinding.FragmentGoodCardBinding;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.ui.main.MainFlowFragment;
import ru.pelvonor.farmakopeika.ui.main.search.good.BelbeTecFragment;

public final class BelbeTecBasketClickListener implements View.OnClickListener {
    public final BelbeTecFragment fragment;

    @Override
    public final void onClick(View view) {
        // binding is checked non-null on each read; the quantity comes from binding.etCountBasket.
        FragmentGoodCardBinding detailScreenBinding = this.fragment.getBinding();
        Intrinsics.checkNotNull(detailScreenBinding);
        EditText editText = detailScreenBinding.etCountBasket;
        Intrinsics.checkNotNullExpressionValue(editText, "binding.etCountBasket");
        String countText = editText.getText().toString();
        FragmentGoodCardBinding detailScreenBinding2 = this.fragment.getBinding();
        Intrinsics.checkNotNull(detailScreenBinding2);
        Button button = detailScreenBinding2.btnInBasket;
        Intrinsics.checkNotNullExpressionValue(button, "binding.btnInBasket");
        String btnText = button.getText().toString();
        // The label is compared with localized string resources, so the branch depends only on the
        // text currently shown on the button.
        if (Intrinsics.areEqual((Object) btnText, (Object) this.fragment.getString(R.string.btn_make_order))) {
            MainFlowFragment mainFlowFragment = this.fragment.getMainFlowFragment();
            if (mainFlowFragment != null) {
                int defaultTabIndex = MainFlowFragment.defaultTabIndex;
                mainFlowFragment.selectBottomTab(2, true);
            }
        } else if (Intrinsics.areEqual((Object) btnText, (Object) this.fragment.getString(R.string.btn_request_good))) {
            this.fragment.requirePresenter().openHomeScreen();
        } else if (countText.length() > 0 && Integer.parseInt(countText) != 0) {
            // Reached only for non-empty text that parses to a non-zero value. For example, "3"
            // adds currentGood with quantity 3, while "" or "0" does nothing. Emptiness is checked
            // first, so parseInt never sees an empty string.
            Good currentGood = this.fragment.currentGood;
            if (currentGood != null) {
                this.fragment.requirePresenter().addToCart(currentGood, Integer.parseInt(countText));
            }
            // The button switches to its in-basket style even when currentGood is null and nothing
            // was added.
            FragmentGoodCardBinding detailScreenBinding3 = this.fragment.getBinding();
            Intrinsics.checkNotNull(detailScreenBinding3);
            Button button2 = detailScreenBinding3.btnInBasket;
            Intrinsics.checkNotNullExpressionValue(button2, "binding.btnInBasket");
            UiExtensions.buttonInBasket(button2, true);
        }
    }

    public BelbeTecBasketClickListener(BelbeTecFragment belbeTecFragment) {
        this.fragment = belbeTecFragment;
    }
}
