/*
 * Reacts to a two-way tab switch on the sale list by setting the adapter's gift mode and the
 * presenter's view flags, then reloading goods. Tab 0 turns gifts off and grid view on. Any other
 * index turns gifts on, turns grid view off and resets initialLoadCount to 0. Both branches call
 * loadFavorites, and loadGoods runs last in every case that does not throw.
 */
package app.fragment;

import app.ui.adapters.GoodsSaleAdapter;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.ui.common.view.DoubleRadioGroup;
import ru.pelvonor.farmakopeika.ui.main.SaleListFragment;

public final class SaleListFilterListener implements DoubleRadioGroup.OnTabSelectedListener {
    public final SaleListFragment fragment;

    public SaleListFilterListener(SaleListFragment saleListFragment) {
        this.fragment = saleListFragment;
    }

    @Override // ru.pelvonor.farmakopeika.ui.common.view.DoubleRadioGroup.OnTabSelectedListener
    public void onTabSelected(int i) {
        // Only 0 is tested, so any index other than 0, including negatives, takes the gifts
        // branch.
        if (i == 0) {
            // loadFavorites runs before the adapter check in this branch, so it has already been
            // called if the adapter is missing and the branch throws.
            fragment.getSalePresenter().loadFavorites();
            GoodsSaleAdapter goodsSaleAdapter = fragment.saleListAdapter;
            if (goodsSaleAdapter != null) {
                boolean z = goodsSaleAdapter.getShowGifts();
                // The adapter is redrawn only when the flag really changes, so a repeated tap on
                // the same tab does not trigger a full refresh.
                if (z) {
                    goodsSaleAdapter.setShowGifts(false);
                    goodsSaleAdapter.notifyDataSetChanged();
                }
                fragment.getSalePresenter().isGridView = true;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("saleListAdapter");
                throw null;
            }
        } else {
            GoodsSaleAdapter goodsSaleAdapter2 = fragment.saleListAdapter;
            if (goodsSaleAdapter2 != null) {
                boolean z2 = goodsSaleAdapter2.getShowGifts();
                if (true != z2) {
                    goodsSaleAdapter2.setShowGifts(true);
                    goodsSaleAdapter2.notifyDataSetChanged();
                }
                // In this branch loadFavorites runs only after the adapter has been found.
                fragment.getSalePresenter().loadFavorites();
                fragment.getSalePresenter().isGridView = false;
                // Only the gifts tab resets initialLoadCount.
                fragment.getSalePresenter().initialLoadCount = 0;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("saleListAdapter");
                throw null;
            }
        }
        // Goods are reloaded after the flags are set, so the load sees the new isGridView value.
        fragment.getSalePresenter().loadGoods();
    }
}
