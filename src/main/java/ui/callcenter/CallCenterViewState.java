/*
 * Moxy view state for the call-center screen. Each call is wrapped in a command, queued by its
 * strategy and forwarded to every attached view. The command is kept, so a view that attaches
 * later still receives the latest response and loading flag.
 */
package ui.callcenter;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import ru.pelvonor.farmakopeika.domain.models.response.CallCenterResponse;

public class CallCenterViewState extends MvpViewState<CallCenterView> implements CallCenterView {

    /**
     * Replays setCallCenter with the stored response on a view that attaches after the call.
     */
    public class SetCallCenterCommand extends ViewCommand<CallCenterView> {
        public final CallCenterResponse response;

        public SetCallCenterCommand(CallCenterResponse response) {
            super("setCallCenter", AddToEndSingleStrategy.class);
            this.response = response;
        }

        public void apply(CallCenterView mvpView) {
            mvpView.setCallCenter(this.response);
        }
    }

    public class SetLoadingCommand extends ViewCommand<CallCenterView> {
        /**
         * Flag to replay. The AddToEndSingle strategy keeps only the newest setLoading command, so
         * a reattached view sees the last value.
         */
        public final boolean loading;

        public SetLoadingCommand(boolean loading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        public void apply(CallCenterView mvpView) {
            mvpView.setLoading(this.loading);
        }
    }

    @Override // ui.callcenter.CallCenterView
    public void setLoading(boolean loading) {
        SetLoadingCommand command = new SetLoadingCommand(loading);
        // The command is queued before delivery, so it is kept even when no view is attached.
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((CallCenterView) it.next()).setLoading(loading);
            }
            // afterApply lets the strategy adjust the queue once the views have been updated.
            this.viewCommands.afterApply(command);
        }
    }

    @Override // ui.callcenter.CallCenterView
    public void setCallCenter(CallCenterResponse response) {
        SetCallCenterCommand command = new SetCallCenterCommand(response);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((CallCenterView) it.next()).setCallCenter(response);
            }
            this.viewCommands.afterApply(command);
        }
    }
}
