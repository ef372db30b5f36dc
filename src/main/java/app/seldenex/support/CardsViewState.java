/*
 * Moxy view state for CardsView: calls are turned into commands, recorded in viewCommands and
 * forwarded to each attached view, and with AddToEndSingleStrategy throughout the last command of
 * each kind is replayed when a view attaches.
 */
package app.seldenex.support;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import ru.pelvonor.farmakopeika.domain.models.Card;

public class CardsViewState extends MvpViewState<CardsView> implements CardsView {

    /**
     * Holds the loading flag; a newer showLoading replaces it, so a reattached view sees only the
     * last value.
     */
    public class ShowLoadingCommand extends ViewCommand<CardsView> {

        public final boolean loading;

        public ShowLoadingCommand(final boolean loading) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(final CardsView cardsView) {
            cardsView.showLoading(this.loading);
        }
    }

    public class ShowAuthCommand extends ViewCommand<CardsView> {

        public ShowAuthCommand() {
            super("showAuth", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final CardsView cardsView) {
            cardsView.showAuth();
        }
    }

    /**
     * Keeps the list reference it was given and hands that same list to views on replay.
     */
    public class SetCardsCommand extends ViewCommand<CardsView> {

        public final List<Card> cards;

        public SetCardsCommand(final List<Card> cards) {
            super("setCards", AddToEndSingleStrategy.class);
            this.cards = cards;
        }

        @Override
        public void apply(final CardsView cardsView) {
            cardsView.setCards(this.cards);
        }
    }

    @Override
    public void setCards(final List<Card> cards) {
        // The command is recorded before checking for views, so cards set while detached still
        // appear on attach.
        final SetCardsCommand command = new SetCardsCommand(cards);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            // Early return skips afterApply; the stored command remains for replay.
            return;
        }
        for (final CardsView view : views) {
            view.setCards(cards);
        }
        // Leaves the command in the queue under this strategy.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAuth() {
        final ShowAuthCommand command = new ShowAuthCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (final CardsView view : views) {
            view.showAuth();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading(final boolean loading) {
        final ShowLoadingCommand command = new ShowLoadingCommand(loading);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (final CardsView view : views) {
            view.showLoading(loading);
        }
        this.viewCommands.afterApply(command);
    }
}
