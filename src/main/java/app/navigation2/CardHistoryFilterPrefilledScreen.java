/*
 * Builds a CardHistoryFilterFragment whose arguments carry a filter chosen at construction, so the
 * filter screen opens with those values already set.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;
import ru.pelvonor.farmakopeika.domain.models.FilterCardLocal;
import ru.pelvonor.farmakopeika.ui.main.card.history.filter.CardHistoryFilterFragment;

public final class CardHistoryFilterPrefilledScreen implements Creator<FragmentFactory, Fragment> {
    public final FilterCardLocal filter;

    @Override
    public Fragment create(FragmentFactory loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        // The filter is not null-checked; a null filter is stored under "filter" as a null
        // Parcelable instead of failing.
        FilterCardLocal filter = this.filter;
        Fragment fragment = new CardHistoryFilterFragment();
        Bundle bundle = new Bundle();
        // The filter goes in as a Parcelable, so it is written to a parcel when the fragment's
        // state is saved.
        bundle.putParcelable("filter", filter);
        fragment.setArguments(bundle);
        return fragment;
    }

    public CardHistoryFilterPrefilledScreen(FilterCardLocal filter) {
        this.filter = filter;
    }
}
