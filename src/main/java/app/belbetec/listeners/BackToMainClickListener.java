/*
 * Click handler that switches the main flow to bottom tab 1 through the fragment's
 * getMainFlowFragment, and does nothing when that returns null.
 */
package app.belbetec.listeners;

import android.view.View;

import ru.pelvonor.farmakopeika.ui.main.MainFlowFragment;
import ru.pelvonor.farmakopeika.ui.main.search.good.BelbeTecFragment;

public final class BackToMainClickListener implements View.OnClickListener {

    public final BelbeTecFragment fragment;

    public BackToMainClickListener(BelbeTecFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        MainFlowFragment mainFragment = fragment.getMainFlowFragment();
        if (mainFragment != null) {
            mainFragment.selectBottomTab(1, true);
        }
    }
}
