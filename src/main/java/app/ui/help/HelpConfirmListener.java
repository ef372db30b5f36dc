/*
 * Replaces the whole navigation stack with the auth flow screen through newRootScreen, then
 * cancels the dialog it was built with.
 */
package app.ui.help;

import android.app.Dialog;
import android.view.View;

import app.navigation2.AuthFlowScreen;

import ru.pelvonor.farmakopeika.ui.main.help.HelpFragment;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class HelpConfirmListener implements View.OnClickListener {
    public final HelpFragment fragment;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        // newRootScreen clears the back stack, so back does not return to the help screen.
        this.fragment.getPresenter().router.newRootScreen(FragmentScreen.Companion.invoke(null, true, AuthFlowScreen.INSTANCE));
        // The dialog is cancelled only after navigation has been requested.
        this.dialog.cancel();
    }

    public HelpConfirmListener(HelpFragment helpFragment, Dialog dialog) {
        this.fragment = helpFragment;
        this.dialog = dialog;
    }
}
