/*
 * Moxy view state for the profile screen. It builds one command per ProfileView method and records
 * it in the queue before any dispatch. When views are attached, it calls the matching method on
 * each of them and then lets the strategy finish with the command. When none are attached, the
 * command waits in the queue to be replayed. The seven command classes carry arguments and a tag,
 * and their apply methods re-invoke the view.
 */
package app.profile.auth;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Profile;
import ru.pelvonor.farmakopeika.domain.models.response.ErrorResponse;

public class ProfileViewState extends MvpViewState<ProfileView> implements ProfileView {
    /**
     * Unlike the auth screen's dialog command, this one uses AddToEndSingleStrategy, matching the
     * unannotated showDialog in ProfileView, so the last dialog is replayed on reattach.
     */
    public class ShowDialogCommand extends ViewCommand<ProfileView> {
        public final DataError error;

        public ShowDialogCommand(DataError dataError) {
            super("showDialog", AddToEndSingleStrategy.class);
            this.error = dataError;
        }

        @Override
        public void apply(ProfileView profileView) {
            profileView.showDialog(this.error);
        }
    }

    public class ShowProgressCommand extends ViewCommand<ProfileView> {
        public final boolean isVisible;

        public ShowProgressCommand(boolean isVisible) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(ProfileView profileView) {
            profileView.showProgress(this.isVisible);
        }
    }

    /**
     * The list is stored as the same reference that was passed in, so changes made to it before a
     * queued replay show up in the replayed call.
     */
    public class ShowErrorCommand extends ViewCommand<ProfileView> {
        public final List<ErrorResponse.ValidationError> errors;
        public final boolean isError;

        public ShowErrorCommand(boolean isError, List<ErrorResponse.ValidationError> errors) {
            // One-shot, as annotated on ProfileView.showError, so validation errors are not
            // replayed after a reattach.
            super("showError", OneExecutionStateStrategy.class);
            this.isError = isError;
            this.errors = errors;
        }

        @Override
        public void apply(ProfileView profileView) {
            profileView.showError(this.isError, this.errors);
        }
    }

    /**
     * Keeps only the latest profile, so a reattached view is refilled with the most recent user.
     */
    public class SetUserCommand extends ViewCommand<ProfileView> {
        public final Profile profile;

        public SetUserCommand(Profile profile) {
            super("setUser", AddToEndSingleStrategy.class);
            this.profile = profile;
        }

        @Override
        public void apply(ProfileView profileView) {
            profileView.setUser(this.profile);
        }
    }

    /**
     * One-shot: a queued message reaches the next attached view once and is then removed.
     */
    public class ShowMessageCommand extends ViewCommand<ProfileView> {
        public final String message;

        public ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProfileView profileView) {
            profileView.showMessage(this.message);
        }
    }

    /**
     * Holds title and message as given; null values are passed through to the view, as when errors
     * are cleared with setError(false, null, null).
     */
    public class SetErrorCommand extends ViewCommand<ProfileView> {
        public final boolean isError;
        public final String message;
        public final String title;

        public SetErrorCommand(boolean isError, String title, String message) {
            super("setError", AddToEndSingleStrategy.class);
            this.isError = isError;
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(ProfileView profileView) {
            profileView.setError(this.isError, this.title, this.message);
        }
    }

    /**
     * Has its own "setLoading" tag, separate from "showProgress", so each keeps its own latest
     * value.
     */
    public class SetLoadingCommand extends ViewCommand<ProfileView> {
        public final boolean isLoading;

        /**
         * Only the newest loading flag survives in the queue, e.g. true then false leaves false.
         */
        public SetLoadingCommand(boolean isLoading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(ProfileView profileView) {
            profileView.setLoading(this.isLoading);
        }
    }

    @Override
    public void setUser(Profile profile) {
        SetUserCommand setUserCommand = new SetUserCommand(profile);
        // The command is queued before dispatch, so a detached screen still receives the profile
        // once a view attaches.
        this.viewCommands.beforeApply(setUserCommand);
        // With no attached view, the method returns here and the command remains queued for
        // replay.
        if (!hasNotView()) {
            for (ProfileView profileView : this.views) {
                profileView.setUser(profile);
            }
            // afterApply runs only after every attached view has been updated.
            this.viewCommands.afterApply(setUserCommand);
            return;
        }
    }

    @Override
    public void showError(boolean isError, List<ErrorResponse.ValidationError> errors) {
        // The same queue-then-dispatch order as setUser, but this one-shot command is dropped once
        // delivered.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(isError, errors);
        this.viewCommands.beforeApply(showErrorCommand);
        if (!hasNotView()) {
            for (ProfileView profileView : this.views) {
                profileView.showError(isError, errors);
            }
            this.viewCommands.afterApply(showErrorCommand);
            return;
        }
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        // The message is queued first so it is not lost while the view is detached.
        this.viewCommands.beforeApply(showMessageCommand);
        if (!hasNotView()) {
            for (ProfileView profileView : this.views) {
                profileView.showMessage(message);
            }
            this.viewCommands.afterApply(showMessageCommand);
            return;
        }
    }

    @Override
    public void setError(boolean isError, String title, String message) {
        SetErrorCommand setErrorCommand = new SetErrorCommand(isError, title, message);
        this.viewCommands.beforeApply(setErrorCommand);
        if (!hasNotView()) {
            for (ProfileView profileView : this.views) {
                profileView.setError(isError, title, message);
            }
            this.viewCommands.afterApply(setErrorCommand);
            return;
        }
    }

    @Override
    public void showDialog(DataError dataError) {
        ShowDialogCommand showDialogCommand = new ShowDialogCommand(dataError);
        this.viewCommands.beforeApply(showDialogCommand);
        if (!hasNotView()) {
            for (ProfileView profileView : this.views) {
                profileView.showDialog(dataError);
            }
            this.viewCommands.afterApply(showDialogCommand);
            return;
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        SetLoadingCommand setLoadingCommand = new SetLoadingCommand(isLoading);
        this.viewCommands.beforeApply(setLoadingCommand);
        if (!hasNotView()) {
            for (ProfileView profileView : this.views) {
                profileView.setLoading(isLoading);
            }
            this.viewCommands.afterApply(setLoadingCommand);
            return;
        }
    }

    @Override
    public void showProgress(boolean isVisible) {
        // A replayed progress state reflects only the last showProgress call, whatever came before
        // it.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(isVisible);
        this.viewCommands.beforeApply(showProgressCommand);
        if (!hasNotView()) {
            for (ProfileView profileView : this.views) {
                profileView.showProgress(isVisible);
            }
            this.viewCommands.afterApply(showProgressCommand);
            return;
        }
    }
}
