/*
 * Moxy view state for the city-list screen. Every view call becomes a tagged ViewCommand that is
 * first offered to the queue, then applied to each attached view, and finally passed to
 * afterApply. Add-to-end-single commands keep only their newest instance for replay. One-execution
 * commands stay only until they are delivered.
 */
package app.auth.city;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.Location;

public class CityListViewState extends MvpViewState<CityListView> implements CityListView {

    /**
     * Holds the list reference as given. A newer setCities replaces this command in the queue, so
     * only the latest list is replayed.
     */
    public class SetCitiesCommand extends ViewCommand<CityListView> {
        public final List<Location> cities;

        public SetCitiesCommand(List<Location> list) {
            super("setCities", AddToEndSingleStrategy.class);
            this.cities = list;
        }

        @Override
        public void apply(CityListView mvpView) {
            mvpView.setCities(this.cities);
        }
    }

    public class ShowMessageCommand extends ViewCommand<CityListView> {
        public final String message;

        public ShowMessageCommand(String str) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = str;
        }

        @Override
        public void apply(CityListView mvpView) {
            mvpView.showMessage(this.message);
        }
    }

    /**
     * Only the last loading value survives in the queue. A view that attaches mid-load therefore
     * sees the current state, not every toggle; for example, true then false leaves only false.
     */
    public class SetLoadingCommand extends ViewCommand<CityListView> {
        public final boolean loading;

        public SetLoadingCommand(boolean z) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = z;
        }

        @Override
        public void apply(CityListView mvpView) {
            mvpView.setLoading(this.loading);
        }
    }

    /**
     * Uses one-execution, so the navigation is applied once and then removed rather than repeated
     * on every reattach.
     */
    public class NavigateToMainCommand extends ViewCommand<CityListView> {
        public NavigateToMainCommand() {
            super("navigateToMain", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CityListView mvpView) {
            mvpView.navigateToMain();
        }
    }

    @Override
    public void setCities(List<Location> cities) {
        SetCitiesCommand setCitiesCommand = new SetCitiesCommand(cities);
        // The command is recorded before checking for views. With no view attached, the method
        // returns at the next step and the command waits in the queue for the next attach.
        this.viewCommands.beforeApply(setCitiesCommand);
        if (hasNotView()) {
            return;
        }
        for (CityListView view : this.views) {
            view.setCities(cities);
        }
        // Lets the strategy tidy the queue after a live delivery. The early return skips this
        // step.
        this.viewCommands.afterApply(setCitiesCommand);
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        this.viewCommands.beforeApply(showMessageCommand);
        if (hasNotView()) {
            return;
        }
        for (CityListView showMessage : this.views) {
            showMessage.showMessage(message);
        }
        this.viewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void setLoading(boolean loading) {
        SetLoadingCommand setLoadingCommand = new SetLoadingCommand(loading);
        this.viewCommands.beforeApply(setLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (CityListView view : this.views) {
            view.setLoading(loading);
        }
        this.viewCommands.afterApply(setLoadingCommand);
    }

    @Override
    public void navigateToMain() {
        NavigateToMainCommand navigateToMainCommand = new NavigateToMainCommand();
        this.viewCommands.beforeApply(navigateToMainCommand);
        if (hasNotView()) {
            return;
        }
        for (CityListView navigateToMain : this.views) {
            navigateToMain.navigateToMain();
        }
        this.viewCommands.afterApply(navigateToMainCommand);
    }
}
