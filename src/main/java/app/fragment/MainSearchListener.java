/*
 * Turns a tap on the main screen's search view into two steps: first a switch to bottom tab 1 of
 * the enclosing MainFlowFragment, then opening SearchScreen through that fragment's local router.
 * Both steps find the flow fragment the same way, two parents up, and each step is skipped on its
 * own when the fragment is not found.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

import app.navigation2.SearchScreen;

import ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView;
import ru.pelvonor.farmakopeika.ui.main.MainFlowFragment;
import ru.pelvonor.farmakopeika.ui.main.MainFragment;

public final class MainSearchListener implements CustomSearchView.OnMainClickListener {
    public final MainFragment fragment;

    public MainSearchListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override // ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView.OnMainClickListener
    public void onMainClick() {
        Fragment parentFragment = fragment.getParentFragment();
        Fragment parentFragment1 = parentFragment != null ? parentFragment.getParentFragment() : null;
        // Only the grandparent is checked, so a MainFlowFragment at any other depth is not found.
        MainFlowFragment mainFlowFragment = parentFragment1 instanceof MainFlowFragment
                ? (MainFlowFragment) parentFragment1 : null;
        if (mainFlowFragment != null) {
            int tabIndex = MainFlowFragment.defaultTabIndex;
            mainFlowFragment.selectBottomTab(1, true);
        }
        // The parent chain is walked a second time instead of reusing mainFlowFragment. The search
        // screen is opened after the tab switch has been requested.
        Fragment parentFragment2 = fragment.getParentFragment();
        Fragment parentFragment3 = parentFragment2 != null ? parentFragment2.getParentFragment() : null;
        MainFlowFragment mainFlowFragment2 = parentFragment3 instanceof MainFlowFragment
                ? (MainFlowFragment) parentFragment3 : null;
        if (mainFlowFragment2 != null) {
            // SearchScreen(true) goes to the flow fragment's local router, not to the presenter
            // router used by the other listeners.
            mainFlowFragment2.forwardToLocalRouter(com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke(null, true, new SearchScreen(true)));
        }
    }
}
