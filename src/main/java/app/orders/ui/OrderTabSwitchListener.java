/*
 * Switches OrderListFragment between its actual and finished orders when a tab of the
 * DoubleRadioGroup is chosen. Tab 0 shows layoutActual and tab 1 shows layoutFinished; each choice
 * hides the other layout and records the choice in the presenter's isActualTab flag. Any other
 * index changes nothing.
 */
package app.orders.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.common.view.DoubleRadioGroup;
import ru.pelvonor.farmakopeika.ui.main.orders.OrderListFragment;

public final class OrderTabSwitchListener implements DoubleRadioGroup.OnTabSelectedListener {
    public final OrderListFragment fragment;

    public OrderTabSwitchListener(OrderListFragment orderListFragment) {
        this.fragment = orderListFragment;
    }

    @Override
    public void onTabSelected(int i) {
        // Index 0 goes to the else branch below. Because of the nested check, values other than 0
        // and 1, such as 2 or -1, leave both layouts and isActualTab untouched.
        if (i != 0) {
            if (i == 1) {
                ConstraintLayout constraintLayout = (ConstraintLayout) this.fragment._$_findCachedViewById(R.id.layoutActual);
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "layoutActual");
                // Only one of the two lists stays visible.
                constraintLayout.setVisibility(View.GONE);
                ConstraintLayout constraintLayout2 = (ConstraintLayout) this.fragment._$_findCachedViewById(R.id.layoutFinished);
                Intrinsics.checkNotNullExpressionValue(constraintLayout2, "layoutFinished");
                constraintLayout2.setVisibility(View.VISIBLE);
                // The presenter's flag mirrors the visible list, false here for finished orders.
                this.fragment.getPresenter().isActualTab = false;
            }
        } else {
            ConstraintLayout constraintLayout3 = (ConstraintLayout) this.fragment._$_findCachedViewById(R.id.layoutActual);
            Intrinsics.checkNotNullExpressionValue(constraintLayout3, "layoutActual");
            constraintLayout3.setVisibility(View.VISIBLE);
            ConstraintLayout constraintLayout4 = (ConstraintLayout) this.fragment._$_findCachedViewById(R.id.layoutFinished);
            Intrinsics.checkNotNullExpressionValue(constraintLayout4, "layoutFinished");
            constraintLayout4.setVisibility(View.GONE);
            this.fragment.getPresenter().isActualTab = true;
        }
    }
}
