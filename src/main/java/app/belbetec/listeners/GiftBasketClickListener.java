/*
 * Handles taps on the card's gift variant of the basket button and picks the action from its
 * current label. Make-order switches the main flow to bottom tab 2, and request-good opens the
 * home screen. Anything else adds the typed quantity of currentGood to the cart.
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

/**
 * Same flow as the main basket button, but it reads and restyles binding.btnInBasketWithGift.
 */
public final class GiftBasketClickListener implements View.OnClickListener {
    public final BelbeTecFragment fragment;

    @Override
    public final void onClick(View it) {
        FragmentGoodCardBinding detailScreenBinding = this.fragment.getBinding();
        Intrinsics.checkNotNull(detailScreenBinding);
        EditText editText = detailScreenBinding.etCountBasket;
        Intrinsics.checkNotNullExpressionValue(editText, "binding.etCountBasket");
        // The count comes from the same etCountBasket field the main basket button reads, so both
        // buttons add the quantity shown there.
        String countText = editText.getText().toString();
        FragmentGoodCardBinding detailScreenBinding2 = this.fragment.getBinding();
        Intrinsics.checkNotNull(detailScreenBinding2);
        Button button = detailScreenBinding2.btnInBasketWithGift;
        Intrinsics.checkNotNullExpressionValue(button, "binding.btnInBasketWithGift");
        // Only this button's own label is compared, so this button and the main one can take
        // different branches at the same moment.
        String btnText = button.getText().toString();
        if (Intrinsics.areEqual((Object) btnText, (Object) this.fragment.getString(R.string.btn_make_order))) {
            MainFlowFragment mainFlowFragment = this.fragment.getMainFlowFragment();
            if (mainFlowFragment != null) {
                int defaultTabIndex = MainFlowFragment.defaultTabIndex;
                mainFlowFragment.selectBottomTab(2, true);
            }
        } else if (Intrinsics.areEqual((Object) btnText, (Object) this.fragment.getString(R.string.btn_request_good))) {
            this.fragment.requirePresenter().openHomeScreen();
        } else if (countText.length() > 0 && Integer.parseInt(countText) != 0) {
            // Reached for non-empty, non-zero text only. For example, "2" adds currentGood with
            // quantity 2, while "" or "0" leaves the cart and the button untouched.
            Good currentGood = this.fragment.currentGood;
            if (currentGood != null) {
                this.fragment.requirePresenter().addToCart(currentGood, Integer.parseInt(countText));
            }
            FragmentGoodCardBinding detailScreenBinding3 = this.fragment.getBinding();
            Intrinsics.checkNotNull(detailScreenBinding3);
            // Restyled even if currentGood is null; only the gift button changes, and the main
            // basket button keeps its style.
            Button button2 = detailScreenBinding3.btnInBasketWithGift;
            Intrinsics.checkNotNullExpressionValue(button2, "binding.btnInBasketWithGift");
            UiExtensions.buttonInBasket(button2, true);
        }
    }

    public GiftBasketClickListener(BelbeTecFragment belbeTecFragment) {
        this.fragment = belbeTecFragment;
    }
}
