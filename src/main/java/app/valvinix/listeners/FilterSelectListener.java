/*
 * Passes a chosen filter back from the filter list. The filter screen is first closed through its
 * router, and then the fragment's listener receives the filter and its position.
 */
package app.valvinix.listeners;

import app.ui.adapters.FilterAdapter;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.domain.models.Filter;
import ru.pelvonor.farmakopeika.ui.main.valvinix.FilterOrderFragment;

import com.github.terrakok.cicerone.Router;

public final class FilterSelectListener implements FilterAdapter.FilterClickListener {
    private final FilterOrderFragment fragment;

    public FilterSelectListener(FilterOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterSelected(Filter filter, int i) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        Router router = fragment.getRouter();
        if (router != null) {
            // Exit runs before the listener is told. A null router or a null listener skips only
            // its own step.
            router.exit();
        }
        FilterOrderFragment.FilterListener filterListener = fragment.getListener();
        if (filterListener != null) {
            filterListener.onFilterSelected(filter, i);
        }
    }
}
