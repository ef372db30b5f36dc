/*
 * Handles the boolean result of sending feedback. Loading is turned off whatever the result. Only
 * a true result leaves the form.
 */
package app.feedback.upload;

import app.navigation2.SimpleFragmentScreen;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.ui.main.feedback.FeedbackPresenter;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class FeedbackSendConsumer<T> implements Consumer<Boolean> {

    public final FeedbackPresenter presenter;

    public FeedbackSendConsumer(FeedbackPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean sent) {
        presenter.getViewState().setLoading(false);
        if (sent) {
            Router router = presenter.router;
            if (router != null) {
                // replaceScreen swaps out the current screen instead of pushing a new one, so the
                // feedback form is not left behind it. A null router skips this step.
                router.replaceScreen(
                    FragmentScreen.Companion.invoke(null, true, SimpleFragmentScreen.INSTANCE)
                );
            }
        }
    }
}
