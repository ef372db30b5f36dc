/*
 * Moxy view state for ErrorView: setError queues an AddToEndSingle command, forwards the call to
 * attached views, and keeps only the newest error state for replay.
 */
package app.valvinix.pharmacy;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class ErrorViewState extends MvpViewState<ErrorView> implements ErrorView {

    @Override
    public void setError(boolean isHave, String title, String caption) {
        ErrorCommand command = new ErrorCommand(isHave, title, caption);
        viewCommands.beforeApply(command);

        // With no view attached the command stays queued and is applied once a view attaches.
        if (hasNotView()) {
            return;
        }

        for (ErrorView view : views) {
            view.setError(isHave, title, caption);
        }

        viewCommands.afterApply(command);
    }

    public class ErrorCommand extends ViewCommand {
        public final boolean hasError;
        public final String title;
        /**
         * Holds the caption argument and passes it back in the caption position of setError.
         */
        public final String message;

        public ErrorCommand(boolean hasError, String title, String message) {
            super("setError", AddToEndSingleStrategy.class);
            this.hasError = hasError;
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ErrorView) mvpView).setError(hasError, title, message);
        }
    }
}
