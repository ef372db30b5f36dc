/*
 * Completion action for the phone-based card sign-in. It hides progress, opens the phone code
 * screen with the phone held in the shared Kotlin reference, and then clears the error state.
 */
package app.ui.card.auth;

import app.common.view.UiExtensions;
import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import app.navigation2.AuthCardCodePhoneScreen;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Ref;

import ru.pelvonor.farmakopeika.presentation.main.card.auth.AuthCardPresenter;

public final class AuthCardCompletedAction implements Action {
    public final AuthCardPresenter presenter;
    /**
     * A mutable reference shared with the code that builds this action. Its element is read only
     * when run executes, so a value assigned after construction is the one used.
     */
    public final Ref.ObjectRef phoneRef;

    public AuthCardCompletedAction(AuthCardPresenter authCardPresenter, Ref.ObjectRef phoneRef) {
        this.presenter = authCardPresenter;
        this.phoneRef = phoneRef;
    }

    @Override
    public final void run() {
        // Progress is hidden even when the router is null and no navigation happens.
        this.presenter.getViewState().showProgress(false);
        Router router = this.presenter.router;
        if (router != null) {
            // Casting a null element yields null, which is passed on to the screen as is.
            String str = (String) this.phoneRef.element;
            router.navigateTo(FragmentScreen.Companion.invoke(null, true, new AuthCardCodePhoneScreen(str)));
        }
        this.presenter.getViewState().setError(false, null, null);
    }
}
