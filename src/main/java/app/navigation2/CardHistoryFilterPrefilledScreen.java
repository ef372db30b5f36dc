package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import ru.pelvonor.farmakopeika.domain.models.FilterCardLocal;
import ru.pelvonor.farmakopeika.ui.main.card.history.filter.CardHistoryFilterFragment;

public final class CardHistoryFilterPrefilledScreen<A, R> implements Creator {
    public final FilterCardLocal filter;

    @Override
    public Object create(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        FilterCardLocal filter = this.filter;
        Fragment fragment = new CardHistoryFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("filter", filter);
        fragment.setArguments(bundle);
        return fragment;
    }

    public CardHistoryFilterPrefilledScreen(FilterCardLocal filter) {
        this.filter = filter;
    }
}
