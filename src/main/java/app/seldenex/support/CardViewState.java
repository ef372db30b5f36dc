/*
 * Moxy view state for CardView. Each call becomes a command stored in viewCommands according to
 * its strategy and then, if any view is attached, invoked on each one. The queue replays stored
 * commands to views attaching later, so card, conditions, error and progress state survive a
 * recreated view while showMessage is delivered once.
 */
package app.seldenex.support;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.Card;

public class CardViewState extends MvpViewState<CardView> implements CardView {

    /**
     * Replayed to a new view with the card it was created with; a later setCard replaces it in the
     * queue.
     */
    public class SetCardCommand extends ViewCommand<CardView> {

        public final Card card;

        public SetCardCommand(final Card card) {
            super("setCard", AddToEndSingleStrategy.class);
            this.card = card;
        }

        @Override
        public void apply(final CardView cardView) {
            cardView.setCard(this.card);
        }
    }

    /**
     * Stores the showAuth flag in a field named loading; apply passes it back unchanged.
     */
    public class ShowAuthCommand extends ViewCommand<CardView> {

        public final boolean loading;

        public ShowAuthCommand(final boolean loading) {
            super("showAuth", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(final CardView cardView) {
            cardView.showAuth(this.loading);
        }
    }

    /**
     * The only one-execution command here: dropped from the queue once a view has received it.
     */
    public class ShowMessageCommand extends ViewCommand<CardView> {

        public final String message;

        public ShowMessageCommand(final String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(final CardView cardView) {
            cardView.showMessage(this.message);
        }
    }

    /**
     * Keeps loading, title and message together so replay restores the whole error state in one
     * call.
     */
    public class SetErrorCommand extends ViewCommand<CardView> {

        public final boolean loading;

        public final String title;

        public final String message;

        public SetErrorCommand(final boolean loading, final String title, final String message) {
            super("setError", AddToEndSingleStrategy.class);
            this.loading = loading;
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(final CardView cardView) {
            cardView.setError(this.loading, this.title, this.message);
        }
    }

    /**
     * Only the latest progress flag is kept, so a reattached view gets just the final true or
     * false.
     */
    public class ShowProgressBarCommand extends ViewCommand<CardView> {

        public final boolean loading;

        public ShowProgressBarCommand(final boolean loading) {
            super("showProgressBar", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(final CardView cardView) {
            cardView.showProgressBar(this.loading);
        }
    }

    /**
     * Has no payload; as an AddToEndSingleStrategy command it stays queued after running and is
     * applied again to each view that attaches later.
     */
    public class LetShowCustomDialogFragmentCommand extends ViewCommand<CardView> {

        public LetShowCustomDialogFragmentCommand() {
            super("letShowCustomDialogFragment", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final CardView cardView) {
            cardView.letShowCustomDialogFragment();
        }
    }

    /**
     * Carries the conditions string shown on attach; replaced by the next setConditions.
     */
    public class SetConditionsCommand extends ViewCommand<CardView> {

        public final String conditions;

        public SetConditionsCommand(final String conditions) {
            super("setConditions", AddToEndSingleStrategy.class);
            this.conditions = conditions;
        }

        @Override
        public void apply(final CardView cardView) {
            cardView.setConditions(this.conditions);
        }
    }

    @Override
    public void setCard(final Card card) {
        // Every method below follows one pattern: build the command, record it, return early if
        // detached, call each view, then run the strategy's afterApply.
        final SetCardCommand command = new SetCardCommand(card);
        // Recorded before the attachment check so a call made with no view is not lost.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            // afterApply is skipped on this path; the recorded command waits for the next attach.
            return;
        }
        for (final CardView view : views) {
            view.setCard(card);
        }
        // For this strategy afterApply keeps the command, which is what lets the card reappear
        // after a view is recreated.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAuth(final boolean loading) {
        final ShowAuthCommand command = new ShowAuthCommand(loading);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (final CardView view : views) {
            view.showAuth(loading);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(final String message) {
        final ShowMessageCommand command = new ShowMessageCommand(message);
        // Because the command is recorded before the check, a message sent while detached is shown
        // once on attach and then removed.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (final CardView view : views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setError(final boolean loading, final String title, final String message) {
        final SetErrorCommand command = new SetErrorCommand(loading, title, message);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (final CardView view : views) {
            view.setError(loading, title, message);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showProgressBar(final boolean loading) {
        final ShowProgressBarCommand command = new ShowProgressBarCommand(loading);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (final CardView view : views) {
            view.showProgressBar(loading);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void letShowCustomDialogFragment() {
        final LetShowCustomDialogFragmentCommand command = new LetShowCustomDialogFragmentCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (final CardView view : views) {
            view.letShowCustomDialogFragment();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setConditions(final String conditions) {
        final SetConditionsCommand command = new SetConditionsCommand(conditions);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (final CardView view : views) {
            view.setConditions(conditions);
        }
        this.viewCommands.afterApply(command);
    }
}
