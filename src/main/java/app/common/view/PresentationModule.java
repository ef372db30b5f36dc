package app.common.view;

import com.github.terrakok.cicerone.Router;

import ru.pelvonor.farmakopeika.presentation.main.help.HelpPresenter;
import ru.pelvonor.farmakopeika.presentation.main.help.faq.FaqListPresenter;
import ru.pelvonor.farmakopeika.presentation.main.profile.ProfilePresenter;

/**
 * Holds no state; the presenter factories only require a non-null instance.
 */
public final class PresentationModule {

    /**
     * Each call builds a new presenter; the router is the app router the screen leaves by.
     */
    public final HelpPresenter createHelpPresenter(Router globalRouter) {
        return new HelpPresenter(globalRouter);
    }

    public final FaqListPresenter createFaqListPresenter() {
        return new FaqListPresenter();
    }

    public final ProfilePresenter provideProfilePresenter(Router globalRouter) {
        return new ProfilePresenter(globalRouter);
    }
}
