/*
 * Runs once a code request completes. It hides progress, opens the code-entry screen for the phone
 * with the closeOnSuccess flag, and clears any error. The phone is read from a shared holder only
 * when run executes, so a value set after construction is the one that is passed on.
 */
package app.profile.auth;

import app.common.view.UiExtensions;
import app.navigation2.ProfileCodeWithPhoneScreen;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Ref;

import ru.pelvonor.farmakopeika.presentation.main.profile.ProfileAuthPresenter;

public final class ProfileAuthSendCodeAction implements Action {
    public final ProfileAuthPresenter presenter;
    /**
     * A mutable holder shared with the code that builds this action; element is read only at run
     * time.
     */
    public final Ref.ObjectRef<String> phoneRef;
    public final boolean closeOnSuccess;

    public ProfileAuthSendCodeAction(ProfileAuthPresenter profileAuthPresenter, Ref.ObjectRef<String> phoneRef, boolean closeOnSuccess) {
        this.presenter = profileAuthPresenter;
        this.phoneRef = phoneRef;
        this.closeOnSuccess = closeOnSuccess;
    }

    @Override
    public final void run() {
        this.presenter.getViewState().showProgress(false);
        // With a null router, navigation is skipped, but the progress and error resets on either
        // side still take place.
        Router router = this.presenter.router;
        if (router != null) {
            String phone = this.phoneRef.element;
            boolean closeOnSuccess = this.closeOnSuccess;
            router.navigateTo(FragmentScreen.Companion.invoke(null, true, new ProfileCodeWithPhoneScreen(phone, closeOnSuccess)));
        }
        this.presenter.getViewState().setError(false, null, null);
    }
}
