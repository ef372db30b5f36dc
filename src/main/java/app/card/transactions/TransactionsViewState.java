/*
 * Moxy view state for TransactionsView that queues each call as a command and forwards it to every
 * attached view. Each method builds its command, passes it to viewCommands.beforeApply, and
 * returns early when no view is attached. Otherwise it calls the view method on all views before
 * afterApply. The transaction list and messages use OneExecutionStateStrategy and reach a view
 * once, while the three boolean flags use AddToEndSingleStrategy and replay their latest value.
 */
package app.card.transactions;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.CardTransaction;

public class TransactionsViewState extends MvpViewState<TransactionsView> implements TransactionsView {

    public class SetTransactionsCommand extends ViewCommand<TransactionsView> {
        public final List<CardTransaction> transactions;

        public SetTransactionsCommand(List<CardTransaction> list) {
            // The tag text differs from the method, but apply calls showTransactions. Once
            // delivered, the list is dropped, so a view attaching afterwards gets no list from
            // this view state.
            super("setCard", OneExecutionStateStrategy.class);
            this.transactions = list;
        }

        @Override
        public void apply(TransactionsView view) {
            view.showTransactions(this.transactions);
        }
    }

    @Override
    public void showTransactions(List<CardTransaction> list) {
        SetTransactionsCommand setTransactionsCommand = new SetTransactionsCommand(list);
        // Queued before the view check, so a list sent while no view is attached is delivered when
        // one attaches.
        this.viewCommands.beforeApply(setTransactionsCommand);

        // Returning skips afterApply, which is what keeps an undelivered list queued.
        if (this.hasNotView()) {
            return;
        }

        for (TransactionsView view : this.views) {
            view.showTransactions(list);
        }

        // Removes the delivered list from the queue under OneExecutionStateStrategy.
        this.viewCommands.afterApply(setTransactionsCommand);
    }

    public class SetLoadingCommand extends ViewCommand<TransactionsView> {
        public final boolean loading;

        public SetLoadingCommand(boolean z) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = z;
        }

        @Override
        public void apply(TransactionsView view) {
            view.setLoading(this.loading);
        }
    }

    @Override
    public void setLoading(boolean z) {
        SetLoadingCommand setLoadingCommand = new SetLoadingCommand(z);
        // Only the newest loading flag is kept, so setLoading(true) then setLoading(false) before
        // attach replays false alone.
        this.viewCommands.beforeApply(setLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        for (TransactionsView view : this.views) {
            view.setLoading(z);
        }

        this.viewCommands.afterApply(setLoadingCommand);
    }

    /**
     * SetEmptyCommand and SetEmptyFilterCommand are separate command classes, so each keeps its
     * own latest flag and neither replaces the other.
     */
    public class SetEmptyCommand extends ViewCommand<TransactionsView> {
        public final boolean empty;

        public SetEmptyCommand(boolean z) {
            super("setEmpty", AddToEndSingleStrategy.class);
            this.empty = z;
        }

        @Override
        public void apply(TransactionsView view) {
            view.setEmpty(this.empty);
        }
    }

    @Override
    public void setEmpty(boolean z) {
        SetEmptyCommand setEmptyCommand = new SetEmptyCommand(z);
        this.viewCommands.beforeApply(setEmptyCommand);

        if (this.hasNotView()) {
            return;
        }

        for (TransactionsView view : this.views) {
            view.setEmpty(z);
        }

        this.viewCommands.afterApply(setEmptyCommand);
    }

    public class SetEmptyFilterCommand extends ViewCommand<TransactionsView> {
        public final boolean empty;

        public SetEmptyFilterCommand(boolean z) {
            super("setEmptyFilter", AddToEndSingleStrategy.class);
            this.empty = z;
        }

        @Override
        public void apply(TransactionsView view) {
            view.setEmptyFilter(this.empty);
        }
    }

    @Override
    public void setEmptyFilter(boolean z) {
        SetEmptyFilterCommand setEmptyFilterCommand = new SetEmptyFilterCommand(z);
        this.viewCommands.beforeApply(setEmptyFilterCommand);

        if (this.hasNotView()) {
            return;
        }

        for (TransactionsView view : this.views) {
            view.setEmptyFilter(z);
        }

        this.viewCommands.afterApply(setEmptyFilterCommand);
    }

    public class ShowMessageCommand extends ViewCommand<TransactionsView> {
        public final String message;

        public ShowMessageCommand(String str) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = str;
        }

        @Override
        public void apply(TransactionsView view) {
            view.showMessage(this.message);
        }
    }

    @Override
    public void showMessage(String str) {
        // Shown once; a message already delivered is not repeated for a view that attaches later.
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(str);
        this.viewCommands.beforeApply(showMessageCommand);

        if (this.hasNotView()) {
            return;
        }

        for (TransactionsView view : this.views) {
            view.showMessage(str);
        }

        this.viewCommands.afterApply(showMessageCommand);
    }
}
