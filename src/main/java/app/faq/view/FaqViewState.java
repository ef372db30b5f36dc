/*
 * Records and forwards FaqView calls for the FAQ screen. Each public method wraps its arguments in
 * a command, lets viewCommands place it by its strategy, calls every attached view and then
 * reports the command back. The FAQ list, loading and error state stay queued for views that
 * attach later, while messages and data-error dialogs are dropped once applied.
 */
package app.faq.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Faq;

public class FaqViewState extends MvpViewState<FaqView> implements FaqView {

    public class SetErrorCommand extends ViewCommand<FaqView> {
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
        public void apply(FaqView faqView) {
            faqView.setError(this.flag, this.title, this.message);
        }
    }

    /**
     * Holds the FAQ list reference as given; replay hands that same list to the view.
     */
    public class SetFaqsCommand extends ViewCommand<FaqView> {
        public final List<Faq> faqs;

        public SetFaqsCommand(List<Faq> faqs) {
            super("setFaqs", AddToEndSingleStrategy.class);
            this.faqs = faqs;
        }

        @Override
        public void apply(FaqView faqView) {
            faqView.setFaqs(this.faqs);
        }
    }

    public class SetLoadingCommand extends ViewCommand<FaqView> {
        public final boolean loading;

        public SetLoadingCommand(boolean loading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(FaqView faqView) {
            faqView.setLoading(this.loading);
        }
    }

    public class ShowDataErrorDialogCommand extends ViewCommand<FaqView> {
        public final DataError error;

        public ShowDataErrorDialogCommand(DataError dataError) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.error = dataError;
        }

        @Override
        public void apply(FaqView faqView) {
            faqView.showDataErrorDialog(this.error);
        }
    }

    /**
     * One-execution command: a message reaches the views attached at the time, or the first one to
     * attach, and is then removed.
     */
    public class ShowMessageCommand extends ViewCommand<FaqView> {
        public final String message;

        public ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(FaqView faqView) {
            faqView.showMessage(this.message);
        }
    }

    @Override
    public void showMessage(String message) {
        // With no view attached this only queues the command, so the message still reaches the
        // next view, once.
        ViewCommand<FaqView> command = new ShowMessageCommand(message);
        this.viewCommands.beforeApply(command);
        // The views loop and afterApply run only when at least one view is attached.
        if (!hasNotView()) {
            for (FaqView view : views) {
                view.showMessage(message);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void setError(boolean flag, String title, String message) {
        ViewCommand<FaqView> command = new SetErrorCommand(flag, title, message);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (FaqView view : views) {
                view.setError(flag, title, message);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showDataErrorDialog(DataError error) {
        // Shares the one-execution handling of showMessage: applied to the views present and then
        // dropped from the queue.
        ViewCommand<FaqView> command = new ShowDataErrorDialogCommand(error);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (FaqView view : views) {
                view.showDataErrorDialog(error);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Example: setLoading(true) then setLoading(false) with no view attached leaves just the
        // false command, so a new view never gets a stale loading state.
        ViewCommand<FaqView> command = new SetLoadingCommand(loading);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (FaqView view : views) {
                view.setLoading(loading);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void setFaqs(List<Faq> faqs) {
        // Calling setFaqs again replaces the previously queued list command, so reattaching views
        // receive only the latest list.
        ViewCommand<FaqView> command = new SetFaqsCommand(faqs);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (FaqView view : views) {
                view.setFaqs(faqs);
            }
            this.viewCommands.afterApply(command);
        }
    }
}
