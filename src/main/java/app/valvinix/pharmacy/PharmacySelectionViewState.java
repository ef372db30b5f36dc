/*
 * Implements PharmacySelectionView by turning each call into a tagged ViewCommand, passing it to
 * Moxy's queue, and forwarding it to every attached view. Each method runs the same steps in
 * order: queue the command, return if no view is attached, call the views, then let the strategy
 * finish. Commands built with AddToEndSingle keep only the newest call per tag for replay on
 * attach; the OneExecution ones, for messages and dialogs, are removed after they run once.
 */
package app.valvinix.pharmacy;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.domain.models.Variant;

public class PharmacySelectionViewState
        extends MvpViewState<PharmacySelectionView>
        implements PharmacySelectionView {

    @Override
    public void setPharmacies(List<Variant> variantList, List<Pharmacy> pharmacyList) {
        PharmaciesCommand command = new PharmaciesCommand(variantList, pharmacyList);
        // beforeApply comes first so the command is kept even without a view; for AddToEndSingle
        // it also removes the earlier setPharmacies command.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, leaving the command queued for the next view that
        // attaches.
        if (hasNotView()) {
            return;
        }

        for (PharmacySelectionView view : views) {
            view.setPharmacies(variantList, pharmacyList);
        }

        // afterApply removes one-shot commands after delivery and leaves AddToEndSingle ones in
        // place.
        viewCommands.afterApply(command);
    }

    public class PharmaciesCommand extends ViewCommand {
        public final List<Variant> variants;
        /**
         * Both lists travel in one command and are stored as references, so changes made to them
         * after the call are what a later replay shows.
         */
        public final List<Pharmacy> pharmacies;

        public PharmaciesCommand(List<Variant> variants, List<Pharmacy> pharmacies) {
            super("setPharmacies", AddToEndSingleStrategy.class);
            this.variants = variants;
            this.pharmacies = pharmacies;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PharmacySelectionView) mvpView).setPharmacies(variants, pharmacies);
        }
    }

    @Override
    public void showMessage(String message) {
        MessageCommand command = new MessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PharmacySelectionView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(command);
    }

    public class MessageCommand extends ViewCommand {
        public final String message;

        public MessageCommand(String message) {
            // One-shot: shown by the current view, or held until a view attaches, then removed so
            // recreation does not show it again.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PharmacySelectionView) mvpView).showMessage(message);
        }
    }

    @Override
    public void setError(boolean shouldShow, String title, String caption) {
        ErrorCommand command = new ErrorCommand(shouldShow, title, caption);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PharmacySelectionView view : views) {
            view.setError(shouldShow, title, caption);
        }

        viewCommands.afterApply(command);
    }

    public class ErrorCommand extends ViewCommand {
        public final boolean hasError;
        public final String title;
        /**
         * Carries the caption argument; apply passes it back in the caption position.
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
            ((PharmacySelectionView) mvpView).setError(hasError, title, message);
        }
    }

    @Override
    public void showDialog(DataError error) {
        DialogCommand command = new DialogCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PharmacySelectionView view : views) {
            view.showDialog(error);
        }

        viewCommands.afterApply(command);
    }

    public class DialogCommand extends ViewCommand {
        public final DataError error;

        public DialogCommand(DataError error) {
            // One-shot like showMessage, so a dialog already shown does not reopen on recreation.
            super("showDialog", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PharmacySelectionView) mvpView).showDialog(error);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Example: setLoading(true) then setLoading(false) leaves only the false command queued,
        // so a reattached view starts with loading off.
        LoadingCommand command = new LoadingCommand(loading);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PharmacySelectionView view : views) {
            view.setLoading(loading);
        }

        viewCommands.afterApply(command);
    }

    public class LoadingCommand extends ViewCommand {
        public final boolean loading;

        public LoadingCommand(boolean loading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PharmacySelectionView) mvpView).setLoading(loading);
        }
    }

    @Override
    public void setNameCity(String name) {
        CityNameCommand command = new CityNameCommand(name);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PharmacySelectionView view : views) {
            view.setNameCity(name);
        }

        viewCommands.afterApply(command);
    }

    public class CityNameCommand extends ViewCommand {
        public final String cityName;

        public CityNameCommand(String cityName) {
            // Only the newest city name survives in the queue; an earlier setNameCity command is
            // removed when a new one arrives.
            super("setNameCity", AddToEndSingleStrategy.class);
            this.cityName = cityName;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PharmacySelectionView) mvpView).setNameCity(cityName);
        }
    }

    @Override
    public void updateFragment() {
        UpdateFragmentCommand command = new UpdateFragmentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PharmacySelectionView view : views) {
            view.updateFragment();
        }

        viewCommands.afterApply(command);
    }

    public class UpdateFragmentCommand extends ViewCommand {

        public UpdateFragmentCommand() {
            // Kept under AddToEndSingle, so after any number of calls one updateFragment is queued
            // and a reattached view runs it once more.
            super("updateFragment", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PharmacySelectionView) mvpView).updateFragment();
        }
    }
}
