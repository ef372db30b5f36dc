/*
 * Moxy view state for CityPharmaciesView: every interface call is wrapped in a command object,
 * queued through viewCommands, then forwarded to each attached view. The queue lets a view that
 * attaches later, or reattaches after recreation, receive the latest state by replaying the stored
 * commands' apply methods. Each command's tag is its method name and its strategy matches the
 * interface annotation, so the queue decides which calls survive.
 */
package app.pharmacies.rx;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;

public class CityPharmaciesViewState extends MvpViewState<CityPharmaciesView> implements CityPharmaciesView {

    @Override
    public void setPharmacies(List<Pharmacy> pharmacies, List<Pharmacy> favoritePharmacies) {

        // The command is queued before the view check so the call is remembered even with no view
        // attached; with AddToEndSingle an earlier setPharmacies command is dropped, so after
        // setPharmacies(a, f) then setPharmacies(b, g) only (b, g) is replayed.
        SetPharmaciesCommand command = new SetPharmaciesCommand(pharmacies, favoritePharmacies);
        viewCommands.beforeApply(command);

        // With no view attached the method returns after queuing; afterApply is skipped, which for
        // a one-execution command keeps it waiting until a view appears.
        if (hasNotView()) {
            return;
        }

        // Every attached view receives the call directly; the queued command is only used for
        // later replay.
        for (CityPharmaciesView view : views) {
            view.setPharmacies(pharmacies, favoritePharmacies);
        }

        // afterApply lets the strategy finish: for AddToEndSingle the command stays queued, and
        // for OneExecution it is removed once delivered.
        viewCommands.afterApply(command);
    }

    @Override
    public void deletePharmacy(Pharmacy pharmacy) {

        // Add and delete each use AddToEndSingle under their own tags, so only the most recent
        // deletePharmacy is kept for replay: deleting A then B with no view attached replays only
        // the deletion of B.
        DeletePharmacyCommand command = new DeletePharmacyCommand(pharmacy);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CityPharmaciesView view : views) {
            view.deletePharmacy(pharmacy);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {

        // Delivered at most once per call; with no view attached, the message waits for the next
        // attach.
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CityPharmaciesView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setError(boolean visibility, String message, String timeText) {

        // Each error state replaces the previous one in the queue, so a later setError(false,
        // null, null) makes a reattached view see only the cleared state.
        SetErrorCommand command = new SetErrorCommand(visibility, message, timeText);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CityPharmaciesView view : views) {
            view.setError(visibility, message, timeText);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean loading) {

        // Only the last loading flag is replayed, so true then false restores a view as not
        // loading.
        SetLoadingCommand command = new SetLoadingCommand(loading);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CityPharmaciesView view : views) {
            view.setLoading(loading);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(DataError error, Function0<Unit> function0) {

        // The callback travels inside the command, so a dialog queued while detached still gets
        // its Function0 when replayed.
        ShowDialogCommand command = new ShowDialogCommand(error, function0);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CityPharmaciesView view : views) {
            view.showDialog(error, function0);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setNameCity(String cityName) {

        SetNameCityCommand command = new SetNameCityCommand(cityName);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CityPharmaciesView view : views) {
            view.setNameCity(cityName);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void addPharmacy(Pharmacy pharmacy) {

        // Only the latest addPharmacy survives in the queue; adding A then B while detached
        // replays only B.
        AddPharmacyCommand command = new AddPharmacyCommand(pharmacy);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CityPharmaciesView view : views) {
            view.addPharmacy(pharmacy);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateFragment() {

        // Takes no arguments; repeated calls collapse to one queued command.
        UpdateFragmentCommand command = new UpdateFragmentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CityPharmaciesView view : views) {
            view.updateFragment();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each nested command stores the call's arguments in final fields, and its apply re-invokes
     * the same view method with them; the tag passed to super is what AddToEndSingle compares.
     */
    public class DeletePharmacyCommand extends ViewCommand<CityPharmaciesView> {

        public final Pharmacy pharmacy;

        public DeletePharmacyCommand(Pharmacy pharmacy) {
            super("deletePharmacy", AddToEndSingleStrategy.class);
            this.pharmacy = pharmacy;
        }

        @Override
        public void apply(CityPharmaciesView mvpView) {
            mvpView.deletePharmacy(pharmacy);
        }
    }

    public class AddPharmacyCommand extends ViewCommand<CityPharmaciesView> {

        public final Pharmacy pharmacy;

        public AddPharmacyCommand(Pharmacy pharmacy) {
            super("addPharmacy", AddToEndSingleStrategy.class);
            this.pharmacy = pharmacy;
        }

        @Override
        public void apply(CityPharmaciesView mvpView) {
            mvpView.addPharmacy(pharmacy);
        }
    }

    public class SetNameCityCommand extends ViewCommand<CityPharmaciesView> {

        public final String cityName;

        public SetNameCityCommand(String cityName) {
            super("setNameCity", AddToEndSingleStrategy.class);
            this.cityName = cityName;
        }

        @Override
        public void apply(CityPharmaciesView mvpView) {
            mvpView.setNameCity(cityName);
        }
    }

    public class UpdateFragmentCommand extends ViewCommand<CityPharmaciesView> {

        public UpdateFragmentCommand() {
            super("updateFragment", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CityPharmaciesView mvpView) {
            mvpView.updateFragment();
        }
    }

    public class SetErrorCommand extends ViewCommand<CityPharmaciesView> {

        public final boolean visibility;
        public final String message;
        public final String timeText;

        public SetErrorCommand(boolean visibility, String message, String timeText) {
            super("setError", AddToEndSingleStrategy.class);
            this.visibility = visibility;
            this.message = message;
            this.timeText = timeText;
        }

        @Override
        public void apply(CityPharmaciesView view) {
            view.setError(visibility, message, timeText);
        }

    }

    public class SetLoadingCommand extends ViewCommand<CityPharmaciesView> {

        public final boolean loading;

        public SetLoadingCommand(boolean loading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(CityPharmaciesView view) {
            view.setLoading(loading);
        }

    }

    public class ShowDialogCommand extends ViewCommand<CityPharmaciesView> {

        public final DataError error;
        public final Function0<Unit> function0;

        public ShowDialogCommand(DataError error, Function0<Unit> function0) {
            // Uses OneExecution, matching the interface annotation, so a replayed dialog is shown
            // only once.
            super("showDialog", OneExecutionStateStrategy.class);
            this.error = error;
            this.function0 = function0;
        }

        @Override
        public void apply(CityPharmaciesView view) {
            view.showDialog(error, function0);
        }

    }

    public class ShowMessageCommand extends ViewCommand<CityPharmaciesView> {

        public final String message;

        public ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CityPharmaciesView view) {
            view.showMessage(message);
        }

    }

    public class SetPharmaciesCommand extends ViewCommand<CityPharmaciesView> {

        public final List<Pharmacy> pharmacies;
        public final List<Pharmacy> favoritePharmacies;

        /**
         * The cities parameter holds the pharmacy list and is stored as pharmacies.
         */
        public SetPharmaciesCommand(List<Pharmacy> cities, List<Pharmacy> favoritePharmacies) {
            super("setPharmacies", AddToEndSingleStrategy.class);
            this.pharmacies = cities;
            this.favoritePharmacies = favoritePharmacies;
        }

        @Override
        public void apply(CityPharmaciesView view) {
            view.setPharmacies(pharmacies, favoritePharmacies);
        }

    }
}
