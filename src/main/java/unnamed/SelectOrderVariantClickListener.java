/*
 * Click handler for SelectOrderVariantFragment: mode 0 calls the fragment's onRefresh, and mode 1
 * asks the enclosing MainFlowFragment to select bottom tab 2.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.MainFlowFragment;
import ru.pelvonor.farmakopeika.ui.main.homedelivery.SelectOrderVariantFragment;

public final class SelectOrderVariantClickListener implements View.OnClickListener {
    public final int mode;
    public final Object fragment;

    public SelectOrderVariantClickListener(int mode, Object fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) throw null;
            Fragment parentFragment = ((SelectOrderVariantFragment) fragment).getParentFragment();
            // The MainFlowFragment is looked for two levels up. If either parent is missing, or
            // the grandparent is of another type, the click does nothing.
            Fragment parentFragment2 = (parentFragment == null ? null : parentFragment.getParentFragment());
            MainFlowFragment mainFlowFragment = (MainFlowFragment) (parentFragment2 instanceof MainFlowFragment ? parentFragment2 : null);
            if (mainFlowFragment != null) {
                mainFlowFragment.selectBottomTab(2, true);
            }
        } else {
            ((SelectOrderVariantFragment) fragment).onRefresh();
        }
    }
}
