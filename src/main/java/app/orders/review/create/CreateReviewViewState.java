/*
 * Moxy view state for CreateReviewView. Each method wraps its arguments in a command and queues it
 * with viewCommands. It then either leaves the command queued when no view is attached, or calls
 * every attached view directly and runs afterApply. Queued commands reach views that attach later
 * through their apply methods.
 */
package app.orders.review.create;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.response.ErrorResponse;

public class CreateReviewViewState extends MvpViewState<CreateReviewView> implements CreateReviewView {

    public class SetErrorCommand extends ViewCommand<CreateReviewView> {
        public final boolean visible;
        public final String title;
        public final String message;

        @Override
        public void apply(CreateReviewView createReviewView) {
            createReviewView.setError(this.visible, this.title, this.message);
        }

        public SetErrorCommand(boolean z, String str, String str2) {
            super("setError", AddToEndSingleStrategy.class);
            this.visible = z;
            this.title = str;
            this.message = str2;
        }
    }

    /**
     * Its tag is "showError" while the method is showErrors; the strategy replaces queued commands
     * by class, so the latest list is the one replayed.
     */
    public class ShowErrorsCommand extends ViewCommand<CreateReviewView> {
        public final List<ErrorResponse.ValidationError> errors;

        @Override
        public void apply(CreateReviewView createReviewView) {
            createReviewView.showErrors(this.errors);
        }

        public ShowErrorsCommand(List<ErrorResponse.ValidationError> list) {
            super("showError", AddToEndSingleStrategy.class);
            this.errors = list;
        }
    }

    public class ShowDialogCommand extends ViewCommand<CreateReviewView> {
        public final DataError error;

        @Override
        public void apply(CreateReviewView createReviewView) {
            createReviewView.showDialog(this.error);
        }

        public ShowDialogCommand(DataError dataError) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.error = dataError;
        }
    }

    /**
     * One-execution: a message is removed after it is applied, so a recreated view does not show
     * it again.
     */
    public class ShowMessageCommand extends ViewCommand<CreateReviewView> {
        public final String message;

        @Override
        public void apply(CreateReviewView createReviewView) {
            createReviewView.showMessage(this.message);
        }

        public ShowMessageCommand(String str) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = str;
        }
    }

    /**
     * With no arguments and add-to-end-single, the finish state stays queued and is reapplied to
     * any view that attaches later.
     */
    public class ShowFinishReviewCommand extends ViewCommand<CreateReviewView> {
        @Override
        public void apply(CreateReviewView createReviewView) {
            createReviewView.showFinishReview();
        }

        public ShowFinishReviewCommand() {
            super("showFinishReview", AddToEndSingleStrategy.class);
        }
    }

    @Override
    public void showFinishReview() {
        ShowFinishReviewCommand showFinishReviewCommand = new ShowFinishReviewCommand();
        this.viewCommands.beforeApply(showFinishReviewCommand);
        // Queueing first means a call made while no view is attached is not lost; this early
        // return skips afterApply, so the command waits for a view.
        if (hasNotView()) {
            return;
        }
        for (CreateReviewView createReviewView : this.views) {
            createReviewView.showFinishReview();
        }
        // Leaves the add-to-end-single command in the queue for later replay.
        this.viewCommands.afterApply(showFinishReviewCommand);
    }

    @Override
    public void showErrors(List<ErrorResponse.ValidationError> list) {
        ShowErrorsCommand showErrorsCommand = new ShowErrorsCommand(list);
        this.viewCommands.beforeApply(showErrorsCommand);
        if (hasNotView()) {
            return;
        }
        for (CreateReviewView createReviewView : this.views) {
            createReviewView.showErrors(list);
        }
        this.viewCommands.afterApply(showErrorsCommand);
    }

    @Override
    public void showMessage(String str) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(str);
        this.viewCommands.beforeApply(showMessageCommand);
        if (hasNotView()) {
            return;
        }
        for (CreateReviewView createReviewView : this.views) {
            createReviewView.showMessage(str);
        }
        // Removes the one-execution message command once every attached view has shown it.
        this.viewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void setError(boolean z, String str, String str2) {
        SetErrorCommand setErrorCommand = new SetErrorCommand(z, str, str2);
        this.viewCommands.beforeApply(setErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (CreateReviewView createReviewView : this.views) {
            createReviewView.setError(z, str, str2);
        }
        this.viewCommands.afterApply(setErrorCommand);
    }

    @Override
    public void showDialog(DataError dataError) {
        ShowDialogCommand showDialogCommand = new ShowDialogCommand(dataError);
        this.viewCommands.beforeApply(showDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (CreateReviewView createReviewView : this.views) {
            createReviewView.showDialog(dataError);
        }
        // Likewise for the dialog: after all attached views show it, the command is removed and is
        // not replayed.
        this.viewCommands.afterApply(showDialogCommand);
    }
}
