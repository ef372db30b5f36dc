/*
 * Moxy view state for FavoritePharmacyView: each call becomes a command queued in viewCommands and
 * is then sent to all attached views. Stored commands are replayed to views that attach later.
 * Tags equal the method names, so the AddToEndSingle commands keep one entry per method, while the
 * OneExecution commands wait until they are delivered once.
 */
package app.pharmacies.rx;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;

public class FavoritePharmacyViewState extends MvpViewState<FavoritePharmacyView> implements FavoritePharmacyView {

    @Override
    public void setPharmacy(Pharmacy pharmacy) {

        // The command is queued first so the pharmacy survives a detach; a later setPharmacy
        // replaces it, so setting A then B replays only B.
        SetPharmacyCommand command = new SetPharmacyCommand(pharmacy);
        viewCommands.beforeApply(command);

        // With no views, afterApply is skipped and the queued command waits for an attach.
        if (hasNotView()) {
            return;
        }

        // Attached views are called directly; the stored command is only for replay.
        for (FavoritePharmacyView view : views) {
            view.setPharmacy(pharmacy);
        }

        // For AddToEndSingle this keeps the command; for OneExecution it removes the command after
        // this delivery.
        viewCommands.afterApply(command);
    }

    @Override
    public void setFavoritePharmacies(List<Pharmacy> favoritePharmacies) {

        // setPharmacy and setFavoritePharmacies have separate tags, so both are replayed, in the
        // order they were last called.
        SetFavoritePharmaciesCommand command = new SetFavoritePharmaciesCommand(favoritePharmacies);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FavoritePharmacyView view : views) {
            view.setFavoritePharmacies(favoritePharmacies);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {

        ShowMessageCommand command = new ShowMessageCommand(message);
        // A message sent while no view is attached is shown once when a view attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FavoritePharmacyView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setError(boolean visibility, String message, String timeText) {

        // Only the newest error state is replayed: setError(true, m, t) followed by
        // setError(false, null, null) restores a view without the error.
        SetErrorCommand command = new SetErrorCommand(visibility, message, timeText);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FavoritePharmacyView view : views) {
            view.setError(visibility, message, timeText);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(DataError error) {

        // The DataError travels in the command, so a dialog raised while detached still opens on
        // attach.
        ShowDialogCommand command = new ShowDialogCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FavoritePharmacyView view : views) {
            view.showDialog(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean loading) {

        // The last loading flag wins, so true then false replays as not loading.
        SetLoadingCommand command = new SetLoadingCommand(loading);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FavoritePharmacyView view : views) {
            view.setLoading(loading);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openAuthScreen() {

        // One-shot: after delivery, the auth screen does not open again on reattach.
        OpenAuthScreenCommand command = new OpenAuthScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FavoritePharmacyView view : views) {
            view.openAuthScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Nested commands hold the call's arguments in final fields, and apply re-invokes the same
     * view method; the strategy passed to super matches the interface annotation.
     */
    public class OpenAuthScreenCommand extends ViewCommand<FavoritePharmacyView> {

        public OpenAuthScreenCommand() {
            super("openAuthScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FavoritePharmacyView view) {
            view.openAuthScreen();
        }
    }

    public class SetPharmacyCommand extends ViewCommand<FavoritePharmacyView> {

        public final Pharmacy pharmacy;

        public SetPharmacyCommand(Pharmacy pharmacy) {
            super("setPharmacy", AddToEndSingleStrategy.class);
            this.pharmacy = pharmacy;
        }

        @Override
        public void apply(FavoritePharmacyView mvpView) {
            mvpView.setPharmacy(pharmacy);
        }
    }

    public class SetFavoritePharmaciesCommand extends ViewCommand<FavoritePharmacyView> {

        public final List<Pharmacy> favoritePharmacies;

        public SetFavoritePharmaciesCommand(List<Pharmacy> favoritePharmacies) {
            super("setFavoritePharmacies", AddToEndSingleStrategy.class);
            this.favoritePharmacies = favoritePharmacies;
        }

        @Override
        public void apply(FavoritePharmacyView mvpView) {
            mvpView.setFavoritePharmacies(favoritePharmacies);
        }
    }

    public class SetLoadingCommand extends ViewCommand<FavoritePharmacyView> {

        public final boolean loading;

        public SetLoadingCommand(boolean loading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(FavoritePharmacyView view) {
            view.setLoading(loading);
        }

    }

    public class ShowDialogCommand extends ViewCommand<FavoritePharmacyView> {

        public final DataError error;

        public ShowDialogCommand(DataError error) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(FavoritePharmacyView view) {
            view.showDialog(error);
        }

    }

    public class ShowMessageCommand extends ViewCommand<FavoritePharmacyView> {

        public final String message;

        public ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(FavoritePharmacyView view) {
            view.showMessage(message);
        }

    }

    public class SetErrorCommand extends ViewCommand<FavoritePharmacyView> {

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
        public void apply(FavoritePharmacyView view) {
            view.setError(visibility, message, timeText);
        }

    }
}
