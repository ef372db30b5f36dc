/*
 * Stands between the call-me presenter and its screens. Each CallMeView call is wrapped in a
 * command object, recorded in the viewCommands queue, forwarded to every attached view and then
 * handed back to the queue. The queue applies each command's strategy, so a view that attaches
 * later gets back its loading, user, error and dialog state. The nested classes only hold a call's
 * arguments and repeat the call in apply.
 */
package app.callme.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Profile;
import ru.pelvonor.farmakopeika.domain.models.response.ErrorResponse;

public class CallMeViewState extends MvpViewState<CallMeView> implements CallMeView {

    /**
     * Holds one setError call. The tag and strategy given to the base class tell the queue how to
     * treat it, and apply replays the stored arguments on a view.
     */
    public class SetErrorCommand extends ViewCommand<CallMeView> {
        public final boolean flag;
        public final String message;
        public final String title;

        public SetErrorCommand(boolean flag, String title, String message) {
            super("setError", AddToEndSingleStrategy.class);
            this.flag = flag;
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(CallMeView callMeView) {
            callMeView.setError(this.flag, this.title, this.message);
        }
    }

    public class SetLoadingCommand extends ViewCommand<CallMeView> {
        public final boolean loading;

        public SetLoadingCommand(boolean loading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(CallMeView callMeView) {
            callMeView.setLoading(this.loading);
        }
    }

    /**
     * Keeps the last Profile sent, so a view that attaches later still gets the user shown.
     */
    public class SetUserCommand extends ViewCommand<CallMeView> {
        public final Profile profile;

        public SetUserCommand(Profile profile) {
            super("setUser", AddToEndSingleStrategy.class);
            this.profile = profile;
        }

        @Override
        public void apply(CallMeView callMeView) {
            callMeView.setUser(this.profile);
        }
    }

    public class ShowDataErrorDialogCommand extends ViewCommand<CallMeView> {
        public final DataError error;

        public ShowDataErrorDialogCommand(DataError dataError) {
            // Uses OneExecutionStateStrategy, matching the annotation on CallMeView, so once
            // applied to a view this command leaves the queue and the dialog is not replayed.
            super("showDialog", OneExecutionStateStrategy.class);
            this.error = dataError;
        }

        @Override
        public void apply(CallMeView callMeView) {
            callMeView.showDataErrorDialog(this.error);
        }
    }

    public class ShowDialogCommand extends ViewCommand<CallMeView> {
        public final boolean show;

        public ShowDialogCommand(boolean show) {
            super("showDialog", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(CallMeView callMeView) {
            callMeView.showDialog(this.show);
        }
    }

    public class ShowDialogErrorCommand extends ViewCommand<CallMeView> {
        public final String message;

        public ShowDialogErrorCommand(String message) {
            super("showDialogError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CallMeView callMeView) {
            callMeView.showDialogError(this.message);
        }
    }

    /**
     * Carries no arguments; replaying it only repeats the success dialog.
     */
    public class ShowDialogSuccessfulCommand extends ViewCommand<CallMeView> {
        public ShowDialogSuccessfulCommand() {
            super("showDialogSuccessful", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CallMeView callMeView) {
            callMeView.showDialogSuccessful();
        }
    }

    public class ShowValidationErrorsCommand extends ViewCommand<CallMeView> {
        public final boolean flag;
        public final List<ErrorResponse.ValidationError> validationErrors;

        public ShowValidationErrorsCommand(boolean flag, List<ErrorResponse.ValidationError> validationErrors) {
            super("showError", AddToEndSingleStrategy.class);
            this.flag = flag;
            this.validationErrors = validationErrors;
        }

        @Override
        public void apply(CallMeView callMeView) {
            callMeView.showValidationErrors(this.flag, this.validationErrors);
        }
    }

    /**
     * With no view attached, the command is only recorded, so a later attach replays
     * showValidationErrors(flag, list) with the same list reference the command stored.
     */
    @Override
    public void showValidationErrors(boolean flag, List<ErrorResponse.ValidationError> validationErrors) {
        ViewCommand<CallMeView> command = new ShowValidationErrorsCommand(flag, validationErrors);
        // beforeApply must run before the views are called, so the strategy can place the command
        // in the queue and drop any older ones it replaces.
        this.viewCommands.beforeApply(command);
        // hasNotView is true when no view is attached; then the loop and afterApply are skipped
        // and the command waits in the queue.
        if (!hasNotView()) {
            for (CallMeView it : views) {
                it.showValidationErrors(flag, validationErrors);
            }
            // afterApply runs only after every view has received the call; for one-execution
            // commands this is where they leave the queue.
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void setError(boolean flag, String title, String message) {
        ViewCommand<CallMeView> command = new SetErrorCommand(flag, title, message);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (CallMeView view : views) {
                view.setError(flag, title, message);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showDataErrorDialog(DataError error) {
        // Recorded with a one-execution strategy, so if no view is attached it waits for the next
        // one and is then discarded.
        ViewCommand<CallMeView> command = new ShowDataErrorDialogCommand(error);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (CallMeView view : views) {
                view.showDataErrorDialog(error);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void setUser(Profile profile) {
        ViewCommand<CallMeView> command = new SetUserCommand(profile);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (CallMeView view : views) {
                view.setUser(profile);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Loading is kept as latest-value state: setLoading(true) followed by setLoading(false)
        // leaves only the false command for a view that attaches afterwards.
        ViewCommand<CallMeView> command = new SetLoadingCommand(loading);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (CallMeView view : views) {
                view.setLoading(loading);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showDialog(boolean show) {
        // Opens or closes the dialog; CallMeErrorConsumer and CallMeSuccessAction both call this
        // with false before their own follow-up.
        ViewCommand<CallMeView> command = new ShowDialogCommand(show);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (CallMeView view : views) {
                view.showDialog(show);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showDialogSuccessful() {
        ViewCommand<CallMeView> command = new ShowDialogSuccessfulCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (CallMeView view : views) {
                view.showDialogSuccessful();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showDialogError(String message) {
        // The message is stored by reference in the command and sent unchanged to each attached
        // view.
        ViewCommand<CallMeView> command = new ShowDialogErrorCommand(message);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (CallMeView view : views) {
                view.showDialogError(message);
            }
            this.viewCommands.afterApply(command);
        }
    }
}
