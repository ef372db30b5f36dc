/*
 * Handles the two buttons of the card result screen. Action 0 simply leaves the screen. Action 1
 * continues to the second order-creation screen when the bottom navigation's current item is 2;
 * otherwise it clears the fragment back stack and installs another screen as the new root.
 */
package unnamed;

import android.view.View;

import app.navigation2.SeldeNexScreen;
import app.navigation2.CreateOrderSecondScreen;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;
import ru.pelvonor.farmakopeika.ui.main.card.add_card.GetCardResultFragment;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class OrderCardClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public OrderCardClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
    @Override
    public final void onClick(View param) {
        switch (this.action) {
            case 0: {
                // If the router is null, the tap does nothing.
                Router router = ((GetCardResultFragment) this.target).getRouter();
                if(router != null)
                    router.exit();
                return;
            }
            case 1: {
                GetCardResultFragment target = (GetCardResultFragment) this.target;
                AHBottomNavigation navigation = target.getBottomNavigation();
                // A missing navigation view takes the else branch, the same as any current item
                // other than 2.
                if(navigation != null && navigation.getCurrentItem() == 2) {
                    BasePresenter presenter = target.getPresenter();
                    // The presenter is late-initialised; before it is set this throws an
                    // UninitializedPropertyAccessException.
                    if (presenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        throw null;
                    }
                    Router router2 = presenter.router;
                    if(router2 != null)
                        router2.navigateTo(FragmentScreen.Companion.invoke("createOrder", true, CreateOrderSecondScreen.INSTANCE));
                }
                else {
                    // With a null name and flag 1 (POP_BACK_STACK_INCLUSIVE), every back-stack
                    // entry is popped before the new root is set.
                    target.getParentFragmentManager().popBackStack(null, 1);
                    BasePresenter presenter2 = target.getPresenter();
                    if (presenter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        throw null;
                    }
                    Router router3 = presenter2.router;
                    if(router3 != null)
                        router3.newRootScreen(FragmentScreen.Companion.invoke(null, true, SeldeNexScreen.instance));
                }
                return;
            }
        }
        // Any action other than 0 or 1 raises a NullPointerException.
        throw null;
    }
}
