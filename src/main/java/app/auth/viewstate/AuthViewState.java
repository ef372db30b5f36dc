/*
 * Moxy view state for AuthView that wraps each call in a ViewCommand, queues it in viewCommands
 * according to its strategy, and applies it to every attached view if there are any. Presenters
 * talk to this object, so calls made while the screen is detached are kept and replayed when a
 * view attaches. It has the same commands as AuthCodeViewState except setCodeState and
 * getLocation, and it adds showCustomDialogFragment.
 */
package app.auth.viewstate;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.DataError;

public class AuthViewState extends MvpViewState<AuthView> implements AuthView {
    /**
     * Each method follows the same sequence: beforeApply queues the command, an empty view set
     * ends the call early, and otherwise every attached view is called and afterApply runs.
     */
    @Override
    public void showSpinKit(boolean isShow) {
        AuthViewState.AuthShowSpinKitCommand command = new AuthViewState.AuthShowSpinKitCommand(isShow);
        // The command is queued before the view check, so a detached screen still receives the
        // call later.
        this.viewCommands.beforeApply(command);
        // The early return skips afterApply, so a one-shot command waits in the queue until a view
        // attaches.
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            AuthView view = (AuthView) iterator.next();
            view.showSpinKit(isShow);
        }

        // For AddToEndSingleStrategy this leaves the command queued for replay.
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot message: after a view shows it, afterApply removes it, so it is not repeated when
     * the view attaches again.
     */
    @Override
    public void showMessage(String message) {
        AuthViewState.AuthShowMessageCommand command = new AuthViewState.AuthShowMessageCommand(message);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            AuthView view = (AuthView) iterator.next();
            view.showMessage(message);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The three arguments are kept in AuthSetErrorCommand, and a later setError call replaces the
     * queued one.
     */
    @Override
    public void setError(boolean isError, String message, String details) {
        AuthViewState.AuthSetErrorCommand command = new AuthViewState.AuthSetErrorCommand(isError, message, details);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            AuthView view = (AuthView) iterator.next();
            view.setError(isError, message, details);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot dialog for a DataError.
     */
    @Override
    public void showDialog(DataError error) {
        AuthViewState.AuthShowDialogCommand command = new AuthViewState.AuthShowDialogCommand(error);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            AuthView view = (AuthView) iterator.next();
            view.showDialog(error);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The error text is kept as state, so the latest one is shown again to a view that attaches
     * later.
     */
    @Override
    public void showError(String message) {
        AuthViewState.AuthShowErrorCommand command = new AuthViewState.AuthShowErrorCommand(message);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            AuthView view = (AuthView) iterator.next();
            view.showError(message);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Only the most recent progress flag stays queued, so true followed by false leaves false.
     */
    @Override
    public void showProgressBar(boolean isShow) {
        AuthViewState.AuthShowProgressBarCommand command = new AuthViewState.AuthShowProgressBarCommand(isShow);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            AuthView view = (AuthView) iterator.next();
            view.showProgressBar(isShow);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The command stays queued under AddToEndSingleStrategy, so a view that attaches later also
     * shows the custom dialog fragment.
     */
    @Override
    public void showCustomDialogFragment() {
        AuthViewState.AuthShowCustomDialogFragmentCommand command = new AuthViewState.AuthShowCustomDialogFragmentCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            AuthView view = (AuthView) iterator.next();
            view.showCustomDialogFragment();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Command with no fields whose tag is letShowCustomDialogFragment, which differs from the
     * method name.
     */
    public class AuthShowCustomDialogFragmentCommand extends ViewCommand {
        public AuthShowCustomDialogFragmentCommand() {
            super("letShowCustomDialogFragment", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((AuthView) view).showCustomDialogFragment();
        }
    }

    /**
     * Stores the error flag, message and details so replay uses the same values.
     */
    public class AuthSetErrorCommand extends ViewCommand {
        public final boolean isError;
        public final String message;
        public final String details;

        public AuthSetErrorCommand(boolean isError, String message, String details) {
            super("setError", AddToEndSingleStrategy.class);
            this.isError = isError;
            this.message = message;
            this.details = details;
        }

        @Override
        public void apply(MvpView view) {
            ((AuthView) view).setError(this.isError, this.message, this.details);
        }
    }

    /**
     * Holds the progress flag captured when the call was made.
     */
    public class AuthShowProgressBarCommand extends ViewCommand {
        public final boolean visible;

        public AuthShowProgressBarCommand(boolean visible) {
            super("showProgressBar", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(MvpView view) {
            ((AuthView) view).showProgressBar(this.visible);
        }
    }

    /**
     * Holds the spinner flag and is queued under AddToEndSingleStrategy.
     */
    public class AuthShowSpinKitCommand extends ViewCommand {
        public final boolean visible;

        public AuthShowSpinKitCommand(boolean visible) {
            super("showSpinKit", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(MvpView view) {
            ((AuthView) view).showSpinKit(this.visible);
        }
    }

    public class AuthShowDialogCommand extends ViewCommand {
        public final DataError error;

        public AuthShowDialogCommand(DataError error) {
            // OneExecutionStateStrategy matches the annotation on showDialog in AuthView.
            super("showDialog", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(MvpView view) {
            ((AuthView) view).showDialog(this.error);
        }
    }

    public class AuthShowErrorCommand extends ViewCommand {
        public final String message;

        public AuthShowErrorCommand(String message) {
            // Uses AddToEndSingleStrategy, unlike showMessage, so the error text stays in the
            // queue.
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MvpView view) {
            ((AuthView) view).showError(this.message);
        }
    }

    public class AuthShowMessageCommand extends ViewCommand {
        public final String message;

        public AuthShowMessageCommand(String message) {
            // One-shot strategy that matches the annotation on showMessage.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MvpView view) {
            ((AuthView) view).showMessage(this.message);
        }
    }
}
