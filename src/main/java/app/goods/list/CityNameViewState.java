/*
 * Moxy view state for MessageView: showMessage is recorded as a one-shot command, delivered to
 * every attached view, and then removed from the queue.
 */
package app.goods.list;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CityNameViewState extends MvpViewState<MessageView> implements MessageView {

    @Override
    public void showMessage(String message) {
        CityMessageCommand cityMessageCommand = new CityMessageCommand(message);
        viewCommands.beforeApply(cityMessageCommand);

        // With no view attached the command stays queued, so the next view to attach receives the
        // message once.
        if (hasNotView()) {
            return;
        }

        for (MessageView view : views) {
            view.showMessage(message);
        }

        // Under OneExecutionStateStrategy this removes the command, so a later reattach does not
        // show the message again.
        viewCommands.afterApply(cityMessageCommand);
    }

    public class CityMessageCommand extends ViewCommand<MessageView> {
        public final String message;

        public CityMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MessageView mvpView) {
            mvpView.showMessage(message);
        }
    }
}
