package app.ui.help;

import app.ui.adapters.FaqAdapter;
import app.navigation2.FaqDetailScreen;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.domain.models.Faq;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;
import ru.pelvonor.farmakopeika.ui.main.help.FaqListFragment;

import u0.h.a.a.o;
import app.navigation.fragment.e;

/**
 * Opens the detail screen for a tapped question through the presenter's router.
 */
public final class FaqSelectionHandler implements FaqAdapter.FaqClickListener {
    public final FaqListFragment fragment;

    @Override
    public void onItemClick(Faq faq) {
        Intrinsics.e(faq, "faq");
        BasePresenter presenter = this.fragment.presenter;
        // A missing presenter aborts with an exception instead of ignoring the tap.
        if (presenter == null) {
            Intrinsics.m("presenter");
            throw null;
        }
        Intrinsics.e(faq, "faq");
        o router = presenter.router;
        // With no router the tap is silently dropped.
        if (router != null) {
            Intrinsics.e(faq, "faq");
            // Opens the detail screen of the chosen question.
            o.f(router, new e(null, new FaqDetailScreen(faq), 1), false, 2, null);
        }
    }

    public FaqSelectionHandler(FaqListFragment faqListFragment) {
        this.fragment = faqListFragment;
    }
}
