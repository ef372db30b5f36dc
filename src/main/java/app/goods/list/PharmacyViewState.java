/*
 * Moxy view state for PharmacyView. Each method wraps its arguments in a command, lets the command
 * queue record it under the command's strategy, forwards the call to every attached view, and then
 * lets the queue finish the command. AddToEndSingleStrategy commands replace the earlier queued
 * command with the same tag, so a view that attaches later gets only the latest call of each kind;
 * OneExecutionStateStrategy commands are dropped once delivered. Each command's tag is the first
 * argument to its super constructor.
 */
package app.goods.list;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;

public class PharmacyViewState extends MvpViewState<PharmacyView> implements PharmacyView {

    /**
     * Only the latest single-pharmacy update survives for replay, because each call replaces the
     * queued UpdatePharmaciesCommand; earlier updates to other pharmacies are not replayed.
     */
    @Override
    public void updatePharmacy(Pharmacy pharmacy) {
        UpdatePharmaciesCommand updatePharmaciesCommand = new UpdatePharmaciesCommand(pharmacy);
        // beforeApply must come before the view check, because it is what stores the command for
        // views that attach later.
        viewCommands.beforeApply(updatePharmaciesCommand);

        // Without an attached view the method stops here, and the command waits in the queue until
        // a view attaches.
        if (hasNotView()) {
            return;
        }

        for (PharmacyView view : views) {
            view.updatePharmacy(pharmacy);
        }

        // Lets the strategy finish the command: an AddToEndSingle command stays queued for replay,
        // and a one-shot command is removed.
        viewCommands.afterApply(updatePharmaciesCommand);
    }

    /**
     * One-shot: a message sent while no view is attached is shown once to the next view, then
     * dropped.
     */
    @Override
    public void showMessage(String message) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (PharmacyView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    /**
     * Flag, title and code travel in one command, so a reattached view gets the last full error
     * state, including the latest flag value.
     */
    @Override
    public void showError(boolean flag, String title, String code) {
        SetErrorCommand setErrorCommand = new SetErrorCommand(flag, title, code);
        viewCommands.beforeApply(setErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (PharmacyView view : views) {
            view.showError(flag, title, code);
        }

        viewCommands.afterApply(setErrorCommand);
    }

    /**
     * One-shot, like showMessage, so a dialog is not reopened on reattach.
     */
    @Override
    public void showDialog(DataError error) {
        ShowDialogCommand showDialogCommand = new ShowDialogCommand(error);
        viewCommands.beforeApply(showDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (PharmacyView view : views) {
            view.showDialog(error);
        }

        viewCommands.afterApply(showDialogCommand);
    }

    /**
     * Only the last loading value is replayed; for example, true followed by false replays just
     * false.
     */
    @Override
    public void setLoading(boolean loading) {
        SetLoadingCommand setLoadingCommand = new SetLoadingCommand(loading);
        viewCommands.beforeApply(setLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (PharmacyView view : views) {
            view.setLoading(loading);
        }

        viewCommands.afterApply(setLoadingCommand);
    }

    /**
     * A reattached view gets the most recent city name only.
     */
    @Override
    public void setCityName(String name) {
        SetNameCityCommand setCityNameCommand = new SetNameCityCommand(name);
        viewCommands.beforeApply(setCityNameCommand);

        if (hasNotView()) {
            return;
        }

        for (PharmacyView view : views) {
            view.setCityName(name);
        }

        viewCommands.afterApply(setCityNameCommand);
    }

    /**
     * The command has no arguments, but as AddToEndSingle its latest call stays queued, so a
     * reattached view runs updateFragment once more.
     */
    @Override
    public void updateFragment() {
        UpdateFragmentCommand updateFragmentCommand = new UpdateFragmentCommand();
        viewCommands.beforeApply(updateFragmentCommand);

        if (hasNotView()) {
            return;
        }

        for (PharmacyView view : views) {
            view.updateFragment();
        }

        viewCommands.afterApply(updateFragmentCommand);
    }

    /**
     * The command keeps the list reference it was given, so a replay passes that same list object
     * as it is at replay time.
     */
    @Override
    public void setPharmacies(List<Pharmacy> pList) {
        SetPharmaciesCommand setPharmaciesCommand = new SetPharmaciesCommand(pList);
        viewCommands.beforeApply(setPharmaciesCommand);

        if (hasNotView()) {
            return;
        }

        for (PharmacyView view : views) {
            view.setPharmacies(pList);
        }

        viewCommands.afterApply(setPharmaciesCommand);
    }

    /**
     * One-shot, so a close requested while no view is attached reaches the next view once and is
     * then dropped.
     */
    @Override
    public void closeScreen() {
        CloseScreenCommand closeScreenCommand = new CloseScreenCommand();
        viewCommands.beforeApply(closeScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (PharmacyView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(closeScreenCommand);
    }

    /**
     * Its tag is used by no other command here, so only updatePharmacy calls replace one another.
     */
    public class UpdatePharmaciesCommand extends ViewCommand<PharmacyView> {
        public final Pharmacy pharmacy;

        public UpdatePharmaciesCommand(Pharmacy pharmacy) {
            super("updatePharmaciesList", AddToEndSingleStrategy.class);
            this.pharmacy = pharmacy;
        }

        @Override
        public void apply(PharmacyView mvpView) {
            mvpView.updatePharmacy(pharmacy);
        }
    }

    public class ShowMessageCommand extends ViewCommand<PharmacyView> {
        public final String message;

        public ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PharmacyView mvpView) {
            mvpView.showMessage(message);
        }
    }

    /**
     * The tag "setError" differs from the method name showError, and only this command uses it.
     */
    public class SetErrorCommand extends ViewCommand<PharmacyView> {
        public final boolean flag;
        public final String title;
        public final String code;

        public SetErrorCommand(boolean flag, String title, String code) {
            super("setError", AddToEndSingleStrategy.class);
            this.flag = flag;
            this.title = title;
            this.code = code;
        }

        @Override
        public void apply(PharmacyView mvpView) {
            mvpView.showError(flag, title, code);
        }
    }

    public class ShowDialogCommand extends ViewCommand<PharmacyView> {
        public final DataError error;

        public ShowDialogCommand(DataError error) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(PharmacyView mvpView) {
            mvpView.showDialog(error);
        }
    }

    /**
     * Each new loading command replaces the queued one with the same tag.
     */
    public class SetLoadingCommand extends ViewCommand<PharmacyView> {
        public final boolean loading;

        public SetLoadingCommand(boolean loading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(PharmacyView mvpView) {
            mvpView.setLoading(loading);
        }
    }

    /**
     * Tagged "setNameCity", so only setCityName calls replace one another.
     */
    public class SetNameCityCommand extends ViewCommand<PharmacyView> {
        public final String name;

        public SetNameCityCommand(String name) {
            super("setNameCity", AddToEndSingleStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(PharmacyView mvpView) {
            mvpView.setCityName(name);
        }
    }

    /**
     * Carries no data; only its presence in the queue matters for replay.
     */
    public class UpdateFragmentCommand extends ViewCommand<PharmacyView> {
        public UpdateFragmentCommand() {
            super("updateFragment", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PharmacyView mvpView) {
            mvpView.updateFragment();
        }
    }

    /**
     * A new list replaces the queued one rather than adding to it.
     */
    public class SetPharmaciesCommand extends ViewCommand<PharmacyView> {
        public final List<Pharmacy> pharmacies;

        public SetPharmaciesCommand(List<Pharmacy> pharmacies) {
            super("setPharmacies", AddToEndSingleStrategy.class);
            this.pharmacies = pharmacies;
        }

        @Override
        public void apply(PharmacyView mvpView) {
            mvpView.setPharmacies(pharmacies);
        }
    }

    /**
     * No arguments; being one-shot, it is removed once delivered.
     */
    public class CloseScreenCommand extends ViewCommand<PharmacyView> {
        public CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PharmacyView mvpView) {
            mvpView.closeScreen();
        }
    }
}
