/*
 * Handles a tap on a question in the FAQ list by opening its detail screen through the router of
 * the FaqListFragment's presenter. A tap throws if the presenter is unset and does nothing while
 * the router is null.
 */
package app.ui.help;

import app.ui.adapters.FaqAdapter;
import app.navigation2.FaqDetailScreen;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.domain.models.Faq;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;
import ru.pelvonor.farmakopeika.ui.main.help.FaqListFragment;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class FaqSelectionHandler implements FaqAdapter.FaqClickListener {
    public final FaqListFragment fragment;

    @Override
    public void onItemClick(Faq faq) {
        Intrinsics.checkNotNullParameter(faq, "faq");
        BasePresenter presenter = this.fragment.presenter;
        // Kotlin lateinit semantics: the presenter must be set before the first tap.
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // Repeats the check at the top of the method, so it cannot fail here.
        Intrinsics.checkNotNullParameter(faq, "faq");
        Router router = presenter.router;
        // With no router the tap has no effect.
        if (router != null) {
            Intrinsics.checkNotNullParameter(faq, "faq");
            // Opens the detail screen of the chosen question.
            router.navigateTo(FragmentScreen.Companion.invoke(null, true, new FaqDetailScreen(faq)));
        }
    }

    public FaqSelectionHandler(FaqListFragment faqListFragment) {
        this.fragment = faqListFragment;
    }
}
