/*
 * Moxy view state for the offers list. Each method builds a command, records it in the command
 * queue with beforeApply, forwards the call to every attached view and then calls afterApply.
 * Without an attached view, the call is only queued, and the queue replays it later through the
 * command's apply. State commands use AddToEndSingleStrategy and keep the newest command per tag;
 * showMessage and showDialog use OneExecutionStateStrategy and are dropped once run.
 */
package app.offers;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.PersonalOffer;

public class OffersViewState extends MvpViewState<OffersView> implements OffersView {
    /**
     * Each toast text is queued separately and removed after it has been shown once.
     */
    public void showMessage(String message) {
        OffersViewState.ShowMessageCommand command = new OffersViewState.ShowMessageCommand(message);
        this.viewCommands.beforeApply(command);
        // Because afterApply is skipped when no view is attached, one-shot commands stay queued
        // until a view arrives.
        if (this.hasNotView()) {
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                OffersView view = (OffersView)iterator.next();
                view.showMessage(message);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * A successful load calls this with false and nulls, which replaces any earlier error command
     * under the same tag.
     */
    public void setError(boolean flag, String title, String text) {
        OffersViewState.SetErrorCommand command = new OffersViewState.SetErrorCommand(flag, title, text);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                OffersView view = (OffersView)iterator.next();
                view.setError(flag, title, text);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * One-shot: an error dialog is not replayed on later attaches.
     */
    public void showDialog(DataError error) {
        OffersViewState.ShowDialogCommand command = new OffersViewState.ShowDialogCommand(error);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                OffersView view = (OffersView)iterator.next();
                view.showDialog(error);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Both load success and load failure end with false here, and only that final value is kept
     * for replay.
     */
    public void setLoading(boolean loading) {
        OffersViewState.SetLoadingCommand command = new OffersViewState.SetLoadingCommand(loading);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                OffersView view = (OffersView)iterator.next();
                view.setLoading(loading);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Takes no arguments but is queued with the default strategy, so the latest showAuth remains
     * in the queue and is delivered again each time a view attaches.
     */
    public void showAuth() {
        OffersViewState.ShowAuthCommand command = new OffersViewState.ShowAuthCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                OffersView view = (OffersView)iterator.next();
                view.showAuth();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Stores the list reference from the load response; a replay hands the same list to the newly
     * attached view.
     */
    public void setOffers(List<PersonalOffer> offers) {
        OffersViewState.SetOffersCommand command = new OffersViewState.SetOffersCommand(offers);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                OffersView view = (OffersView)iterator.next();
                view.setOffers(offers);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Queued form of setOffers, applied when the queue replays to an attached view.
     */
    public class SetOffersCommand extends ViewCommand<OffersView> {
        public final List<PersonalOffer> offers;

        public void apply(OffersView view) {
            view.setOffers(this.offers);
        }

        public SetOffersCommand(List<PersonalOffer> offers) {
            super("setOffers", AddToEndSingleStrategy.class);
            this.offers = offers;
        }
    }

    /**
     * Has no fields; apply simply repeats showAuth.
     */
    public class ShowAuthCommand extends ViewCommand<OffersView> {
        public void apply(OffersView view) {
            view.showAuth();
        }

        public ShowAuthCommand() {
            super("showAuth", AddToEndSingleStrategy.class);
        }
    }

    /**
     * Keeps the loading flag for replay.
     */
    public class SetLoadingCommand extends ViewCommand<OffersView> {
        public final boolean loading;

        public void apply(OffersView view) {
            view.setLoading(this.loading);
        }

        public SetLoadingCommand(boolean loading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }
    }

    /**
     * The strategy matches the interface annotation for showDialog, so the queue treats this
     * command as one-shot.
     */
    public class ShowDialogCommand extends ViewCommand<OffersView> {
        public final DataError error;

        public void apply(OffersView view) {
            view.showDialog(this.error);
        }

        public ShowDialogCommand(DataError error) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.error = error;
        }
    }

    /**
     * Stores flag, title and text as passed, nulls included.
     */
    public class SetErrorCommand extends ViewCommand<OffersView> {
        public final boolean flag;
        public final String title;
        public final String text;

        public void apply(OffersView view) {
            view.setError(this.flag, this.title, this.text);
        }

        public SetErrorCommand(boolean flag, String title, String text) {
            super("setError", AddToEndSingleStrategy.class);
            this.flag = flag;
            this.title = title;
            this.text = text;
        }
    }

    /**
     * One-shot message command, removed after it has run.
     */
    public class ShowMessageCommand extends ViewCommand<OffersView> {
        public final String message;

        public void apply(OffersView view) {
            view.showMessage(this.message);
        }

        public ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }
    }
}
