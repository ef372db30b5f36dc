/*
 * Builds a FilterOrderFragment whose arguments carry a callback listener, a checked position and
 * optional purchase-variant metadata. All three are captured at construction and written into a
 * new Bundle on each create call, so the fragment can read them back from its arguments.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;
import ru.pelvonor.farmakopeika.domain.models.response.PurchaseVariantsMeta;
import ru.pelvonor.farmakopeika.ui.main.valvinix.FilterOrderFragment;

public final class FilterOrderWithListenerScreen implements Creator<FragmentFactory, Fragment> {
    public final FilterOrderFragment.FilterListener listener;
    public final int checkPosition;
    public final PurchaseVariantsMeta filtersMeta;

    @Override
    public Fragment create(FragmentFactory loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        FilterOrderFragment.FilterListener listener = this.listener;
        int checkPosition = this.checkPosition;
        PurchaseVariantsMeta filtersMeta = this.filtersMeta;
        // Only the listener is null-checked, and only at create time; a null filtersMeta is stored
        // as a null Parcelable without complaint.
        Intrinsics.checkNotNullParameter(listener, "listener");
        Fragment fragment = new FilterOrderFragment();
        Bundle bundle = new Bundle();
        // The listener is stored as a Serializable, so it and everything it references must
        // serialize when the arguments are saved with fragment state; after a restore from a
        // parcel the fragment holds a deserialized copy, not the caller's object.
        bundle.putSerializable("listener", listener);
        // The position is stored as given; no range check happens here, so a value like -1 reaches
        // the fragment unchanged.
        bundle.putInt("check_position", checkPosition);
        bundle.putParcelable("filters_meta", filtersMeta);
        fragment.setArguments(bundle);
        return fragment;
    }

    public FilterOrderWithListenerScreen(FilterOrderFragment.FilterListener listener, int checkPosition, PurchaseVariantsMeta filtersMeta) {
        this.listener = listener;
        this.checkPosition = checkPosition;
        this.filtersMeta = filtersMeta;
    }
}
