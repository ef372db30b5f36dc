/*
 * Moxy view state for AuthCodeView that turns each interface call into a ViewCommand, queues it in
 * viewCommands and, when views are attached, applies it to all of them. Presenters call this
 * object instead of a view, so calls made while no view is attached are kept and replayed when a
 * view attaches. Each nested command class stores the call's arguments and its strategy, and the
 * strategy decides whether the command stays in the queue.
 */
package app.auth.viewstate;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.DataError;

public class AuthCodeViewState extends MvpViewState<AuthCodeView> implements AuthCodeView {
    /**
     * Every method here follows the same steps: build the command, let its strategy queue it with
     * beforeApply, stop if no view is attached, otherwise call the method on each attached view
     * and let afterApply finish. With AddToEndSingleStrategy, showSpinKit(true) followed by
     * showSpinKit(false) leaves only the false command queued, so a view that attaches later sees
     * the spinner hidden.
     */
    @Override
    public void showSpinKit(boolean isShow) {
        AuthCodeViewState.AuthCodeShowSpinKitCommand command = new AuthCodeViewState.AuthCodeShowSpinKitCommand(isShow);
        // The command is queued before the view check, so the call is remembered even when nothing
        // is attached.
        this.viewCommands.beforeApply(command);
        // Returning here skips afterApply, so the command stays queued and is applied when a view
        // attaches.
        if (this.hasNotView()) {
            return;
        }

        // Several views may be attached, and each gets the same arguments.
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            AuthCodeView view = (AuthCodeView) iterator.next();
            view.showSpinKit(isShow);
        }

        // For this strategy afterApply leaves the command in the queue for later replay.
        this.viewCommands.afterApply(command);
    }

    /**
     * The code-state flag is kept as state, so a view that attaches again gets the last value
     * passed.
     */
    @Override
    public void setCodeState(boolean isCodeState) {
        AuthCodeViewState.AuthCodeStateCommand command = new AuthCodeViewState.AuthCodeStateCommand(isCodeState);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            AuthCodeView view = (AuthCodeView) iterator.next();
            view.setCodeState(isCodeState);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot message that is queued if no view is attached and removed by afterApply once a view
     * has shown it.
     */
    @Override
    public void showMessage(String message) {
        AuthCodeViewState.AuthCodeShowMessageCommand command = new AuthCodeViewState.AuthCodeShowMessageCommand(message);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            AuthCodeView view = (AuthCodeView) iterator.next();
            view.showMessage(message);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The third parameter, named phone here, is stored as the command's details field and handed
     * to each view unchanged.
     */
    @Override
    public void setError(boolean isError, String message, String phone) {
        AuthCodeViewState.AuthCodeSetErrorCommand command = new AuthCodeViewState.AuthCodeSetErrorCommand(isError, message, phone);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            AuthCodeView view = (AuthCodeView) iterator.next();
            view.setError(isError, message, phone);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Dialog for a DataError, also one-shot, so it is not shown again after the view attaches
     * again.
     */
    @Override
    public void showDialog(DataError error) {
        AuthCodeViewState.AuthCodeShowDialogCommand command = new AuthCodeViewState.AuthCodeShowDialogCommand(error);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            AuthCodeView view = (AuthCodeView) iterator.next();
            view.showDialog(error);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The location request has no arguments, and under AddToEndSingleStrategy it stays queued and
     * runs again on each view that attaches later.
     */
    @Override
    public void getLocation() {
        AuthCodeViewState.AuthCodeGetLocationCommand command = new AuthCodeViewState.AuthCodeGetLocationCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            AuthCodeView view = (AuthCodeView) iterator.next();
            view.getLocation();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The error text is kept as state, so the last message is shown again to a view that attaches
     * later.
     */
    @Override
    public void showError(String message) {
        AuthCodeViewState.AuthCodeShowErrorCommand command = new AuthCodeViewState.AuthCodeShowErrorCommand(message);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            AuthCodeView view = (AuthCodeView) iterator.next();
            view.showError(message);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Progress flag, where, as with showSpinKit, only the latest value survives in the queue.
     */
    @Override
    public void showProgressBar(boolean isShow) {
        AuthCodeViewState.AuthCodeShowProgressBarCommand command = new AuthCodeViewState.AuthCodeShowProgressBarCommand(isShow);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            AuthCodeView view = (AuthCodeView) iterator.next();
            view.showProgressBar(isShow);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Command without fields whose apply just calls getLocation on the view it is given.
     */
    public class AuthCodeGetLocationCommand extends ViewCommand {
        public AuthCodeGetLocationCommand() {
            // The tag comes first, then the strategy class that beforeApply and afterApply consult
            // for this command.
            super("getLocation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((AuthCodeView) view).getLocation();
        }
    }

    /**
     * Holds the three setError arguments so the same values can be applied again on replay.
     */
    public class AuthCodeSetErrorCommand extends ViewCommand {
        public final boolean isError;
        public final String message;
        public final String details;

        public AuthCodeSetErrorCommand(boolean isError, String message, String details) {
            super("setError", AddToEndSingleStrategy.class);
            this.isError = isError;
            this.message = message;
            this.details = details;
        }

        @Override
        public void apply(MvpView view) {
            ((AuthCodeView) view).setError(this.isError, this.message, this.details);
        }
    }

    /**
     * Carries the progress-bar flag captured when the call was made.
     */
    public class AuthCodeShowProgressBarCommand extends ViewCommand {
        public final boolean visible;

        public AuthCodeShowProgressBarCommand(boolean visible) {
            super("showProgressBar", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(MvpView view) {
            ((AuthCodeView) view).showProgressBar(this.visible);
        }
    }

    public class AuthCodeShowSpinKitCommand extends ViewCommand {
        public final boolean visible;

        public AuthCodeShowSpinKitCommand(boolean visible) {
            super("showSpinKit", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(MvpView view) {
            ((AuthCodeView) view).showSpinKit(this.visible);
        }
    }

    /**
     * Uses OneExecutionStateStrategy, matching the annotation on showDialog in the interface.
     */
    public class AuthCodeShowDialogCommand extends ViewCommand {
        public final DataError error;

        public AuthCodeShowDialogCommand(DataError error) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(MvpView view) {
            ((AuthCodeView) view).showDialog(this.error);
        }
    }

    public class AuthCodeStateCommand extends ViewCommand {
        public final boolean codeState;

        public AuthCodeStateCommand(boolean codeState) {
            // Its tag is codeState rather than the method name setCodeState.
            super("codeState", AddToEndSingleStrategy.class);
            this.codeState = codeState;
        }

        @Override
        public void apply(MvpView view) {
            ((AuthCodeView) view).setCodeState(this.codeState);
        }
    }

    public class AuthCodeShowErrorCommand extends ViewCommand {
        public final String message;

        public AuthCodeShowErrorCommand(String message) {
            // Unlike showMessage, the error text uses AddToEndSingleStrategy and stays in the
            // queue.
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MvpView view) {
            ((AuthCodeView) view).showError(this.message);
        }
    }

    public class AuthCodeShowMessageCommand extends ViewCommand {
        public final String message;

        public AuthCodeShowMessageCommand(String message) {
            // OneExecutionStateStrategy here matches the annotation on showMessage in
            // AuthCodeView.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MvpView view) {
            ((AuthCodeView) view).showMessage(this.message);
        }
    }
}
