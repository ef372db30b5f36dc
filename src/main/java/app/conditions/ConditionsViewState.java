/*
 * Implements the conditions view as a Moxy command queue. Each method wraps its arguments in a
 * command, queues it, calls the method directly on every attached view, and then lets the strategy
 * finish. Add-to-end-single commands stay queued, and a newer one replaces an older one with the
 * same tag; apply replays them to views that attach later. One-execution commands leave the queue
 * after one delivery. Every method follows the same order of steps.
 */
package app.conditions;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.DataError;

public class ConditionsViewState extends MvpViewState<ConditionsView> implements ConditionsView {

    /// *** SHOW MESSAGE *** ///

    public class ShowMessageCommand extends ViewCommand<ConditionsView> {
        public final String message;

        public ShowMessageCommand(String message) {
            // The tag and strategy set here decide how the queue handles the command; two methods
            // sharing a tag would replace each other's queued commands.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ConditionsView view) {
            // Replay calls this when a queued command reaches a view that attaches after the
            // original call.
            view.showMessage(this.message);
        }
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        // The command is queued before the view check, so it survives even when no view is
        // attached.
        viewCommands.beforeApply(command);
        // With no view, afterApply is skipped and the message stays queued until the next view
        // attaches, where it is shown once.
        if (hasNotView()) return;
        for (ConditionsView view : views) {
            view.showMessage(message);
        }
        // For this one-execution command, afterApply removes it from the queue so a reattached
        // view does not show it again.
        viewCommands.afterApply(command);
    }

    /// *** SET ERROR *** ///

    public class SetErrorCommand extends ViewCommand<ConditionsView> {
        public final boolean visible;
        public final String message;
        public final String timer;

        public SetErrorCommand(boolean visible, String message, String timer) {
            super("setError", AddToEndSingleStrategy.class);
            this.visible = visible;
            this.message = message;
            this.timer = timer;
        }

        @Override
        public void apply(ConditionsView view) {
            view.setError(this.visible, this.message, this.timer);
        }
    }

    @Override
    public void setError(boolean visible, String message, String timer) {
        // Example: setError(true, "x", "5") followed by setError(false, null, null) leaves only
        // the second command queued, because both share the tag setError.
        SetErrorCommand command = new SetErrorCommand(visible, message, timer);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ConditionsView view : views) {
            view.setError(visible, message, timer);
        }
        viewCommands.afterApply(command);
    }

    /// *** SHOW DIALOG *** ///

    public class ShowDialogCommand extends ViewCommand<ConditionsView> {
        public final DataError error;

        public ShowDialogCommand(DataError error) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ConditionsView view) {
            view.showDialog(this.error);
        }
    }

    @Override
    public void showDialog(DataError error) {
        ShowDialogCommand command = new ShowDialogCommand(error);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ConditionsView view : views) {
            view.showDialog(error);
        }
        viewCommands.afterApply(command);
    }

    /// *** SET LOADING *** ///

    public class SetLoadingCommand extends ViewCommand<ConditionsView> {
        public final boolean loading;

        public SetLoadingCommand(boolean loading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(ConditionsView view) {
            view.setLoading(this.loading);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // With no view attached, setLoading(true) followed by setLoading(false) leaves one queued
        // command, so a returning view sees only false.
        SetLoadingCommand command = new SetLoadingCommand(loading);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ConditionsView view : views) {
            view.setLoading(loading);
        }
        viewCommands.afterApply(command);
    }

    /// *** SET CONDITION *** ///

    public class SetConditionsCommand extends ViewCommand<ConditionsView> {
        public final String conditions;

        public SetConditionsCommand(String conditions) {
            super("setConditions", AddToEndSingleStrategy.class);
            this.conditions = conditions;
        }

        @Override
        public void apply(ConditionsView view) {
            // Replay passes on the stored text as it was given; a later setConditions call
            // replaces it in the queue.
            view.setConditions(this.conditions);
        }
    }

    @Override
    public void setConditions(String conditions) {
        SetConditionsCommand command = new SetConditionsCommand(conditions);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ConditionsView view : views) {
            view.setConditions(conditions);
        }
        viewCommands.afterApply(command);
    }
}
