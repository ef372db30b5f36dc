/*
 * Moxy view state for the city-check screen. Each call wraps its arguments in a ViewCommand and
 * hands it to the command queue. The call is then forwarded to every attached view, and afterApply
 * lets the strategy prune the queue. Commands still queued are replayed to a view that attaches
 * later.
 */
package app.auth.city;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CityCheckViewState extends MvpViewState<CityCheckView> implements CityCheckView {

    /**
     * Carries the message text. Its one-execution strategy drops it from the queue once a view has
     * shown it.
     */
    public class ShowMessageCommand extends ViewCommand<CityCheckView> {
        public final String message;

        public ShowMessageCommand(String str) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = str;
        }

        @Override
        public void apply(CityCheckView mvpView) {
            mvpView.showMessage(this.message);
        }
    }

    public class NavigateToMainCommand extends ViewCommand<CityCheckView> {
        public NavigateToMainCommand() {
            // One-shot: the navigation reaches the current view, or the next one to attach, once.
            super("navigateToMain", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CityCheckView mvpView) {
            mvpView.navigateToMain();
        }
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        // The message is queued before the view check, so one sent while no view is attached still
        // reaches the next view.
        this.viewCommands.beforeApply(showMessageCommand);
        if (hasNotView()) {
            return;
        }
        for (CityCheckView showMessage : this.views) {
            showMessage.showMessage(message);
        }
        // Reached only when views exist. With the one-execution strategy, this is where the
        // command leaves the queue.
        this.viewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void navigateToMain() {
        NavigateToMainCommand navigateToMainCommand = new NavigateToMainCommand();
        this.viewCommands.beforeApply(navigateToMainCommand);
        if (hasNotView()) {
            return;
        }
        for (CityCheckView navigateToMain : this.views) {
            navigateToMain.navigateToMain();
        }
        this.viewCommands.afterApply(navigateToMainCommand);
    }
}
