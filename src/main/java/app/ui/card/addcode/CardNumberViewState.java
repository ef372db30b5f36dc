/*
 * Moxy view state for the card-number screen, mirroring CardNumberView. Each call becomes a
 * command that is recorded, sent to every attached view and, for one-shot messages, dropped after
 * delivery. The two flag commands use a replace-latest strategy, so a view that attaches later
 * receives only the last card-number state and the last error flag.
 */
package app.ui.card.addcode;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CardNumberViewState extends MvpViewState<CardNumberView> implements CardNumberView {

    /**
     * Because of the replace strategy, calling setCardNumberState(true) and then
     * setCardNumberState(false) while detached leaves a single command, so an attaching view sees
     * only false.
     */
    public class SetCardNumberStateCommand extends ViewCommand<CardNumberView> {
        public final boolean value;

        public void apply(CardNumberView cardNumberView) {
            cardNumberView.setCardNumberState(this.value);
        }

        public SetCardNumberStateCommand(boolean z) {
            super("cardNumberState", AddToEndSingleStrategy.class);
            this.value = z;
        }
    }

    public class ShowErrorCommand extends ViewCommand<CardNumberView> {
        public final boolean value;

        public void apply(CardNumberView cardNumberView) {
            cardNumberView.showError(this.value);
        }

        public ShowErrorCommand(boolean z) {
            super("showError", AddToEndSingleStrategy.class);
            this.value = z;
        }
    }

    public class ShowMessageCommand extends ViewCommand<CardNumberView> {
        public final String message;

        public void apply(CardNumberView cardNumberView) {
            cardNumberView.showMessage(this.message);
        }

        public ShowMessageCommand(String msg) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = msg;
        }
    }

    @Override
    public void setCardNumberState(boolean state) {
        CardNumberViewState.SetCardNumberStateCommand setCardNumberStateCommand = new CardNumberViewState.SetCardNumberStateCommand(state);
        // Recording comes before the no-view check, so a state set while detached is applied on
        // the next attach.
        this.viewCommands.beforeApply(setCardNumberStateCommand);

        if (hasNotView()) {
            return;
        }

        for (CardNumberView cardNumberView : this.views) {
            cardNumberView.setCardNumberState(state);
        }

        // Runs only when views were present, since the early return above skips it.
        this.viewCommands.afterApply(setCardNumberStateCommand);
    }

    @Override
    public void showError(boolean value) {
        CardNumberViewState.ShowErrorCommand showErrorCommand = new CardNumberViewState.ShowErrorCommand(value);
        // Same record-then-deliver order as setCardNumberState; the error flag is kept separately
        // from the card-number flag.
        this.viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (CardNumberView cardNumberView : this.views) {
            cardNumberView.showError(value);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showMessage(String msg) {
        CardNumberViewState.ShowMessageCommand showMessageCommand = new CardNumberViewState.ShowMessageCommand(msg);
        // A message sent while no view is attached stays queued and is shown once when a view
        // attaches.
        this.viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (CardNumberView cardNumberView : this.views) {
            cardNumberView.showMessage(msg);
        }

        // The one-shot strategy removes the message here, so it is not repeated on a later attach.
        this.viewCommands.afterApply(showMessageCommand);
    }
}
