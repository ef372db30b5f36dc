/*
 * Handles the search view's main click on a BelbeTecFragment. It switches the MainFlowFragment two
 * levels up to bottom tab 1, then forwards a SearchScreen built with true to that fragment's local
 * router.
 */
package app.belbetec.listeners;

import androidx.fragment.app.Fragment;

import app.navigation2.SearchScreen;
import ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView;
import ru.pelvonor.farmakopeika.ui.main.MainFlowFragment;
import ru.pelvonor.farmakopeika.ui.main.search.good.BelbeTecFragment;

public final class SearchCloseListener implements CustomSearchView.OnMainClickListener {

    public final BelbeTecFragment fragment;

    public SearchCloseListener(BelbeTecFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMainClick() {
        // The grandparent is looked up again for each step, and a step is skipped when it is not a
        // MainFlowFragment.
        Fragment parent1 = fragment.getParentFragment();
        Fragment grandParent1 = parent1 != null ? parent1.getParentFragment() : null;
        MainFlowFragment mainFragment1 = (MainFlowFragment) (!(grandParent1 instanceof MainFlowFragment) ? null : grandParent1);
        if (mainFragment1 != null) {
            mainFragment1.selectBottomTab(1, true);
        }

        Fragment parent2 = fragment.getParentFragment();
        Fragment grandParent2 = parent2 != null ? parent2.getParentFragment() : null;
        MainFlowFragment mainFragment2 = (MainFlowFragment) (!(grandParent2 instanceof MainFlowFragment) ? null : grandParent2);
        // When both steps run, the tab switch always comes before the forward.
        if (mainFragment2 != null) {
            mainFragment2.forwardToLocalRouter(com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke(null, true, new SearchScreen(true)));
        }
    }

}
