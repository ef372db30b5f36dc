/*
 * Handles clicks for CreateOrderFragment, where actionId picks one of two order toggles. Ids 0 and
 * 3 flip the fragment's firstOrderEnabled or secondOrderEnabled flag directly and then call
 * updateCheckoutButton, while the other ids delegate to toggleFirstOrder or toggleSecondOrder.
 */
package unnamed;

import android.view.View;

import ru.pelvonor.farmakopeika.ui.main.valvinix.CreateOrderFragment;

public final class CreateOrderClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public CreateOrderClickListener(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 1, 2, 6 and 7 all call toggleFirstOrder, and ids 4 and 5 call toggleSecondOrder.
        switch (this.actionId) {
            case 0:
                CreateOrderFragment createOrderFragment = (CreateOrderFragment) this.target;
                // The flag is flipped before updateCheckoutButton runs, so the button reads the
                // new value.
                createOrderFragment.firstOrderEnabled = !createOrderFragment.firstOrderEnabled;
                createOrderFragment.updateCheckoutButton(4);
                return;
            case 1:
                ((CreateOrderFragment) this.target).toggleFirstOrder();
                return;
            case 2:
                ((CreateOrderFragment) this.target).toggleFirstOrder();
                return;
            case 3:
                CreateOrderFragment createOrderFragment2 = (CreateOrderFragment) this.target;
                createOrderFragment2.secondOrderEnabled = !createOrderFragment2.secondOrderEnabled;
                createOrderFragment2.updateCheckoutButton(4);
                return;
            case 4:
                ((CreateOrderFragment) this.target).toggleSecondOrder();
                return;
            case 5:
                ((CreateOrderFragment) this.target).toggleSecondOrder();
                return;
            case 6:
                ((CreateOrderFragment) this.target).toggleFirstOrder();
                return;
            case 7:
                ((CreateOrderFragment) this.target).toggleFirstOrder();
                return;
            default:
                // Any id outside 0 to 7 throws a NullPointerException on click.
                throw null;
        }
    }
}
