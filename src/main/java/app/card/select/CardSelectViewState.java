/*
 * Moxy view state for CardSelectView that turns each call into a command and forwards it to every
 * attached view. Each method builds its command, passes it to viewCommands.beforeApply, and
 * returns early when no view is attached. Otherwise it calls the same method on all views, then
 * calls afterApply. Each command's strategy decides what stays queued for a view that attaches
 * later.
 */
package app.card.select;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.Card;
import ru.pelvonor.farmakopeika.domain.models.DataError;

public class CardSelectViewState extends MvpViewState<CardSelectView> implements CardSelectView {

    /**
     * Keeps the list reference given to showCards so apply can replay it to a view that attaches
     * later.
     */
    public class SetCardsCommand extends ViewCommand<CardSelectView> {
        public final List<Card> cards;

        public SetCardsCommand(List<Card> list) {
            // Under AddToEndSingleStrategy a new SetCardsCommand drops the queued one. After
            // showCards(a) then showCards(b) with no view attached, an attaching view receives
            // only b.
            super("setCards", AddToEndSingleStrategy.class);
            this.cards = list;
        }

        @Override
        public void apply(CardSelectView view) {
            view.showCards(this.cards);
        }
    }

    @Override
    public void showCards(List<Card> list) {
        SetCardsCommand setCardsCommand = new SetCardsCommand(list);
        // The command is queued before the view check, so it is held even while no view is
        // attached and reaches the next view that attaches.
        this.viewCommands.beforeApply(setCardsCommand);

        // Returning here skips afterApply. For one-execution commands this leaves the command
        // queued until a view attaches and receives it.
        if (this.hasNotView()) {
            return;
        }

        for (CardSelectView view : this.views) {
            view.showCards(list);
        }

        // Under OneExecutionStateStrategy this removes the delivered command, while under
        // AddToEndSingleStrategy the command stays for later views.
        this.viewCommands.afterApply(setCardsCommand);
    }

    public class SetLoadingCommand extends ViewCommand<CardSelectView> {
        public final boolean loading;

        public SetLoadingCommand(boolean z) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = z;
        }

        @Override
        public void apply(CardSelectView view) {
            view.setLoading(this.loading);
        }
    }

    @Override
    public void setLoading(boolean z) {
        // As with cards, only the newest loading flag is kept, so setLoading(true) then
        // setLoading(false) replays false alone.
        SetLoadingCommand setLoadingCommand = new SetLoadingCommand(z);
        this.viewCommands.beforeApply(setLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        for (CardSelectView view : this.views) {
            view.setLoading(z);
        }

        this.viewCommands.afterApply(setLoadingCommand);
    }

    public class ShowMessageCommand extends ViewCommand<CardSelectView> {
        public final String message;

        public ShowMessageCommand(String str) {
            // Delivered once: a message already shown is not replayed to a view that attaches
            // afterwards.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = str;
        }

        @Override
        public void apply(CardSelectView view) {
            view.showMessage(this.message);
        }
    }

    @Override
    public void showMessage(String str) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(str);
        this.viewCommands.beforeApply(showMessageCommand);

        if (this.hasNotView()) {
            return;
        }

        for (CardSelectView view : this.views) {
            view.showMessage(str);
        }

        this.viewCommands.afterApply(showMessageCommand);
    }

    public class ShowDialogCommand extends ViewCommand<CardSelectView> {
        public final DataError error;

        public ShowDialogCommand(DataError dataError) {
            // Same one-time delivery as messages, so a dialog is not reopened for a view that
            // attaches later.
            super("showDialog", OneExecutionStateStrategy.class);
            this.error = dataError;
        }

        @Override
        public void apply(CardSelectView view) {
            view.showDialog(this.error);
        }
    }

    @Override
    public void showDialog(DataError dataError) {
        ShowDialogCommand showDialogCommand = new ShowDialogCommand(dataError);
        this.viewCommands.beforeApply(showDialogCommand);

        if (this.hasNotView()) {
            return;
        }

        for (CardSelectView view : this.views) {
            view.showDialog(dataError);
        }

        this.viewCommands.afterApply(showDialogCommand);
    }

    /**
     * Carries no data; one queued instance is kept and replayed on every attach, so a later view
     * still receives setTitle.
     */
    public class SetTitleCommand extends ViewCommand<CardSelectView> {

        SetTitleCommand() {
            super("setTitle", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CardSelectView mvpView) {
            mvpView.setTitle();
        }
    }

    @Override
    public void setTitle() {
        SetTitleCommand command = new SetTitleCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (CardSelectView view : this.views) {
            view.setTitle();
        }

        this.viewCommands.afterApply(command);
    }
}
