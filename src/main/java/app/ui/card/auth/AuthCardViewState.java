/*
 * Moxy view state for the card sign-in screen. Every AuthCardView call becomes a command that is
 * recorded in the queue, sent to all attached views, and kept or dropped according to its
 * strategy. setError, showError and showProgress keep only their latest call for replay.
 * showMessage and navigateToMain are delivered once, including when they were issued while no view
 * was attached. The success paths call showProgress(false), then navigate, then setError(false,
 * null, null).
 */
package app.ui.card.auth;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AuthCardViewState extends MvpViewState<AuthCardView> implements AuthCardView {

    /**
     * Holds the three setError arguments; apply passes the title before the message, matching the
     * interface's parameter order.
     */
    public class SetErrorCommand extends ViewCommand<AuthCardView> {
        public final boolean failed;
        public final String message;
        public final String title;

        public void apply(AuthCardView authCardView) {
            authCardView.setError(this.failed, this.title, this.message);
        }

        public SetErrorCommand(boolean z, String str, String str2) {
            super("setError", AddToEndSingleStrategy.class);
            this.failed = z;
            this.title = str;
            this.message = str2;
        }
    }

    public class ShowErrorCommand extends ViewCommand<AuthCardView> {
        public final String message;

        public void apply(AuthCardView authCardView) {
            authCardView.showError(this.message);
        }

        public ShowErrorCommand(String str) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = str;
        }
    }

    public class ShowMessageCommand extends ViewCommand<AuthCardView> {
        public final String message;

        public void apply(AuthCardView authCardView) {
            authCardView.showMessage(this.message);
        }

        public ShowMessageCommand(String str) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = str;
        }
    }

    /**
     * Replays only the last progress flag, so showProgress(true) followed by showProgress(false)
     * leaves an attaching view with progress hidden.
     */
    public class ShowProgressCommand extends ViewCommand<AuthCardView> {
        public final boolean inProgress;

        public void apply(AuthCardView authCardView) {
            authCardView.showProgress(this.inProgress);
        }

        public ShowProgressCommand(boolean z) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.inProgress = z;
        }
    }

    /**
     * Carries no data; the attached view itself performs the move to the main screen.
     */
    public class NavigateToMainCommand extends ViewCommand<AuthCardView> {
        public void apply(AuthCardView authCardView) {
            authCardView.navigateToMain();
        }

        public NavigateToMainCommand() {
            // One-shot: a view attaching after this call still receives the navigation, once.
            super("navigateToMain", OneExecutionStateStrategy.class);
        }
    }

    @Override
    public void setError(boolean failed, String title, String message) {
        AuthCardViewState.SetErrorCommand setErrorCommand = new AuthCardViewState.SetErrorCommand(failed, title, message);
        // Recording comes first, so a detached screen still gets the latest error state on attach;
        // setError(false, null, null) replaces an earlier failure entry.
        this.viewCommands.beforeApply(setErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (AuthCardView authCardView : this.views) {
            authCardView.setError(failed, title, message);
        }

        // Reached only when views were attached; under the replace-latest strategy the command
        // stays queued.
        this.viewCommands.afterApply(setErrorCommand);
    }

    @Override
    public void showError(String msg) {
        AuthCardViewState.ShowErrorCommand showErrorCommand = new AuthCardViewState.ShowErrorCommand(msg);
        this.viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (AuthCardView authCardView : this.views) {
            authCardView.showError(msg);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showMessage(String msg) {
        AuthCardViewState.ShowMessageCommand showMessageCommand = new AuthCardViewState.ShowMessageCommand(msg);
        // A message sent while detached waits in the queue and is shown once on the next attach.
        this.viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (AuthCardView authCardView : this.views) {
            authCardView.showMessage(msg);
        }

        // The one-shot strategy removes the message after delivery, so reattaching does not repeat
        // it.
        this.viewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void showProgress(boolean inProgress) {
        AuthCardViewState.ShowProgressCommand showProgressCommand = new AuthCardViewState.ShowProgressCommand(inProgress);
        // Progress state is recorded even with no view, so a spinner turned off while detached
        // stays off on attach.
        this.viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (AuthCardView authCardView : this.views) {
            authCardView.showProgress(inProgress);
        }

        this.viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void navigateToMain() {
        AuthCardViewState.NavigateToMainCommand navigateToMainCommand = new AuthCardViewState.NavigateToMainCommand();
        this.viewCommands.beforeApply(navigateToMainCommand);

        if (hasNotView()) {
            return;
        }

        for (AuthCardView authCardView : this.views) {
            authCardView.navigateToMain();
        }

        // Removing the command here keeps a later attach from navigating to the main screen a
        // second time.
        this.viewCommands.afterApply(navigateToMainCommand);
    }
}
