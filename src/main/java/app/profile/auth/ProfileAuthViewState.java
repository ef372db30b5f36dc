/*
 * Moxy view state for the auth screen. Each view method wraps its arguments in a command and
 * passes it to the command queue. If views are attached, it then calls the same method on every
 * one of them. With no view attached, the command stays queued and is replayed later according to
 * its strategy, so presenters can call these methods at any point in the view's lifecycle.
 */
package app.profile.auth;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.DataError;

public class ProfileAuthViewState extends MvpViewState<ProfileAuthView> implements ProfileAuthView {
    @Override
    public void showMessage(String message) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        // beforeApply comes first so the queue applies the command's strategy even when no view
        // exists to receive the call.
        this.viewCommands.beforeApply(showMessageCommand);
        // hasNotView is true when nothing is attached; the method then ends with the command left
        // only in the queue.
        if (!hasNotView()) {
            for (ProfileAuthView profileAuthView : this.views) {
                profileAuthView.showMessage(message);
            }
            // afterApply lets a one-shot strategy drop the message once it has been delivered, so
            // a reattached view does not show it again.
            this.viewCommands.afterApply(showMessageCommand);
            return;
        }
    }

    @Override
    public void setError(boolean isError, String title, String message) {
        SetErrorCommand setErrorCommand = new SetErrorCommand(isError, title, message);
        // Only the latest setError is kept, so a later setError(false, null, null) replaces a
        // shown error on replay.
        this.viewCommands.beforeApply(setErrorCommand);
        if (!hasNotView()) {
            for (ProfileAuthView profileAuthView : this.views) {
                profileAuthView.setError(isError, title, message);
            }
            this.viewCommands.afterApply(setErrorCommand);
            return;
        }
    }

    @Override
    public void showDialog(DataError dataError) {
        ShowDialogCommand showDialogCommand = new ShowDialogCommand(dataError);
        // A one-shot dialog queued while detached is shown once on the next attach and then
        // removed.
        this.viewCommands.beforeApply(showDialogCommand);
        if (!hasNotView()) {
            for (ProfileAuthView profileAuthView : this.views) {
                profileAuthView.showDialog(dataError);
            }
            this.viewCommands.afterApply(showDialogCommand);
            return;
        }
    }

    @Override
    public void showProgress(boolean isVisible) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(isVisible);
        // Only the last value is replayed; for example, showProgress(true) followed by
        // showProgress(false) leaves just false for a reattaching view.
        this.viewCommands.beforeApply(showProgressCommand);
        if (!hasNotView()) {
            for (ProfileAuthView profileAuthView : this.views) {
                profileAuthView.showProgress(isVisible);
            }
            this.viewCommands.afterApply(showProgressCommand);
            return;
        }
    }

    @Override
    public void showError(String message) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        this.viewCommands.beforeApply(showErrorCommand);
        if (!hasNotView()) {
            for (ProfileAuthView profileAuthView : this.views) {
                profileAuthView.showError(message);
            }
            this.viewCommands.afterApply(showErrorCommand);
            return;
        }
    }

    /**
     * Each command's tag string matches its method name, and AddToEndSingleStrategy uses that tag
     * to find the earlier command it replaces.
     */
    public class SetErrorCommand extends ViewCommand<ProfileAuthView> {
        public final boolean isError;
        public final String message;
        public final String title;

        public SetErrorCommand(boolean isError, String title, String message) {
            // The tag "setError" groups every setError call, whatever its arguments, so one
            // replaces another.
            super("setError", AddToEndSingleStrategy.class);
            this.isError = isError;
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(ProfileAuthView profileAuthView) {
            profileAuthView.setError(this.isError, this.title, this.message);
        }
    }

    public class ShowProgressCommand extends ViewCommand<ProfileAuthView> {
        public final boolean isVisible;

        public ShowProgressCommand(boolean isVisible) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(ProfileAuthView profileAuthView) {
            profileAuthView.showProgress(this.isVisible);
        }
    }

    /**
     * Uses the interface's default strategy, so the latest error text survives a reattach.
     */
    public class ShowErrorCommand extends ViewCommand<ProfileAuthView> {
        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProfileAuthView profileAuthView) {
            profileAuthView.showError(this.message);
        }
    }

    /**
     * The strategy passed here mirrors the annotation on ProfileAuthView.showDialog; changing one
     * without the other makes replay differ from the declared contract.
     */
    public class ShowDialogCommand extends ViewCommand<ProfileAuthView> {
        public final DataError error;

        public ShowDialogCommand(DataError dataError) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.error = dataError;
        }

        @Override
        public void apply(ProfileAuthView profileAuthView) {
            profileAuthView.showDialog(this.error);
        }
    }

    /**
     * One-shot like ShowDialogCommand, so a queued message is delivered once and then discarded.
     */
    public class ShowMessageCommand extends ViewCommand<ProfileAuthView> {
        public final String message;

        public ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProfileAuthView profileAuthView) {
            profileAuthView.showMessage(this.message);
        }
    }
}
