/*
 * Moxy view state for CitiesView. Every call becomes a command object, is recorded in the command
 * queue under its strategy, and is applied at once to each attached view. When no view is attached
 * the command only stays queued, so it reaches the view once one attaches. AddToEndSingleStrategy
 * keeps just the latest command per tag, while OneExecutionStateStrategy commands run once and are
 * then dropped.
 */
package app.pharmacies.rx.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Location;

public class CitiesViewState extends MvpViewState<CitiesView> implements CitiesView {

    /**
     * Replays showCities with the stored list. Its tag is setCities rather than the method name,
     * and deduplication groups by that tag.
     */
    public class SetCitiesCommand extends ViewCommand<CitiesView> {
        public final List<Location> cities;

        public SetCitiesCommand(List<Location> cities) {
            super("setCities", AddToEndSingleStrategy.class);
            this.cities = cities;
        }

        @Override
        public void apply(CitiesView citiesView) {
            citiesView.showCities(this.cities);
        }
    }

    /**
     * Carries the error flag, title and text together, so setError can be replayed with all three.
     */
    public class SetErrorCommand extends ViewCommand<CitiesView> {
        public final String errorText;
        public final String errorTitle;
        public final boolean isError;

        public SetErrorCommand(boolean isError, String str, String str2) {
            super("setError", AddToEndSingleStrategy.class);
            this.isError = isError;
            this.errorTitle = str;
            this.errorText = str2;
        }

        @Override
        public void apply(CitiesView citiesView) {
            citiesView.setError(this.isError, this.errorTitle, this.errorText);
        }
    }

    /**
     * Only the latest loading flag survives: setLoading(true) followed by setLoading(false) with
     * no view attached queues just false.
     */
    public class SetLoadingCommand extends ViewCommand<CitiesView> {
        public final boolean loading;

        public SetLoadingCommand(boolean loading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(CitiesView citiesView) {
            citiesView.setLoading(this.loading);
        }
    }

    /**
     * Uses the one-shot strategy, so a dialog raised while detached is shown once on attach and
     * never again.
     */
    public class ShowDialogCommand extends ViewCommand<CitiesView> {
        public final DataError error;

        public ShowDialogCommand(DataError dataError) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.error = dataError;
        }

        @Override
        public void apply(CitiesView citiesView) {
            citiesView.showDialog(this.error);
        }
    }

    public class ShowMessageCommand extends ViewCommand<CitiesView> {
        public final String message;

        public ShowMessageCommand(String str) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = str;
        }

        @Override
        public void apply(CitiesView citiesView) {
            citiesView.showMessage(this.message);
        }
    }

    @Override
    public void showCities(List<Location> list) {
        SetCitiesCommand setCitiesCommand = new SetCitiesCommand(list);
        // beforeApply runs before any view is touched, so the queue records this call even when no
        // view is attached.
        this.viewCommands.beforeApply(setCitiesCommand);
        if (!hasNotView()) {
            for (CitiesView citiesView : this.views) {
                citiesView.showCities(list);
            }
            // afterApply runs only after delivery, which is when one-shot commands leave the
            // queue. Without a view they stay pending.
            this.viewCommands.afterApply(setCitiesCommand);
        }
    }

    @Override
    public void showMessage(String str) {
        // A message sent while no view is attached is held and delivered once when a view appears.
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(str);
        this.viewCommands.beforeApply(showMessageCommand);
        if (!hasNotView()) {
            for (CitiesView citiesView : this.views) {
                citiesView.showMessage(str);
            }
            this.viewCommands.afterApply(showMessageCommand);
        }
    }

    @Override
    public void setError(boolean z, String str, String str2) {
        // The flag and both strings are stored as one command, and a later setError replaces it as
        // a whole.
        SetErrorCommand setErrorCommand = new SetErrorCommand(z, str, str2);
        this.viewCommands.beforeApply(setErrorCommand);
        if (!hasNotView()) {
            for (CitiesView citiesView : this.views) {
                citiesView.setError(z, str, str2);
            }
            this.viewCommands.afterApply(setErrorCommand);
        }
    }

    @Override
    public void showDialog(DataError dataError) {
        ShowDialogCommand showDialogCommand = new ShowDialogCommand(dataError);
        this.viewCommands.beforeApply(showDialogCommand);
        if (!hasNotView()) {
            for (CitiesView citiesView : this.views) {
                citiesView.showDialog(dataError);
            }
            this.viewCommands.afterApply(showDialogCommand);
        }
    }

    @Override
    public void setLoading(boolean z) {
        SetLoadingCommand setLoadingCommand = new SetLoadingCommand(z);
        this.viewCommands.beforeApply(setLoadingCommand);
        if (!hasNotView()) {
            for (CitiesView citiesView : this.views) {
                citiesView.setLoading(z);
            }
            this.viewCommands.afterApply(setLoadingCommand);
        }
    }
}
