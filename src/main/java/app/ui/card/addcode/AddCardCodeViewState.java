/*
 * Moxy view state for the card-code screen. Each view method wraps its arguments in a command,
 * records the command in the queue and forwards the call to every attached view. Commands recorded
 * while no view is attached are replayed by the library when a view attaches.
 */
package app.ui.card.addcode;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AddCardCodeViewState extends MvpViewState<AddCardCodeView> implements AddCardCodeView {

    /**
     * Replays showError with the captured flag; a newer showError replaces the older one in the
     * queue, so only the latest flag is restored.
     */
    public class ShowErrorCommand extends ViewCommand<AddCardCodeView> {
        public final boolean value;

        public void apply(AddCardCodeView addCardCodeView) {
            addCardCodeView.showError(this.value);
        }

        public ShowErrorCommand(boolean z) {
            super("showError", AddToEndSingleStrategy.class);
            this.value = z;
        }
    }

    public class ShowMessageCommand extends ViewCommand<AddCardCodeView> {
        public final String message;

        public void apply(AddCardCodeView addCardCodeView) {
            addCardCodeView.showMessage(this.message);
        }

        public ShowMessageCommand(String msg) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = msg;
        }
    }

    @Override
    public void showError(boolean value) {
        AddCardCodeViewState.ShowErrorCommand showErrorCommand = new AddCardCodeViewState.ShowErrorCommand(value);
        // Recording happens before the no-view check, so the call is not lost while the screen is
        // detached.
        this.viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (AddCardCodeView addCardCodeView : this.views) {
            addCardCodeView.showError(value);
        }

        // Reached only when views were attached; under the replace-latest strategy the command
        // stays queued for later attaches.
        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showMessage(String msg) {
        AddCardCodeViewState.ShowMessageCommand showMessageCommand = new AddCardCodeViewState.ShowMessageCommand(msg);
        this.viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (AddCardCodeView addCardCodeView : this.views) {
            addCardCodeView.showMessage(msg);
        }

        // The one-shot strategy removes the message here, so a later attach does not show it
        // again.
        this.viewCommands.afterApply(showMessageCommand);
    }
}
