/*
 * Moxy view state behind the pharmacy selection screen. Each interface method builds a command
 * carrying its arguments and hands it to the command queue before delivery. It then calls the same
 * method on every attached view and lets the strategy finish with afterApply. AddToEndSingle
 * commands stay queued, only the latest of each kind, and are replayed when a view attaches.
 * OneExecution commands are removed after their single delivery.
 */
package ui.pharmacy.select;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.domain.models.SelectablePharmacy;

public class PharmacySelectionViewState extends MvpViewState<PharmacySelectionView> implements PharmacySelectionView {

    /**
     * Replays the last field error state. The strategy keeps one command of this kind regardless
     * of its arguments, so a later call for another field replaces an earlier field's error in the
     * queue.
     */
    public class SetErrorCommand extends ViewCommand<PharmacySelectionView> {
        public final boolean hasError;
        public final String fieldName;
        public final String errorText;

        public SetErrorCommand(boolean hasError, String fieldName, String errorText) {
            super("setError", AddToEndSingleStrategy.class);
            this.hasError = hasError;
            this.fieldName = fieldName;
            this.errorText = errorText;
        }

        public void apply(PharmacySelectionView mvpView) {
            mvpView.setError(this.hasError, this.fieldName, this.errorText);
        }
    }

    /**
     * Dialog command under OneExecution. If no view is attached, it waits in the queue, is shown
     * once when a view attaches, and is then removed.
     */
    public class ShowDialogCommand extends ViewCommand<PharmacySelectionView> {
        public final DataError error;

        public ShowDialogCommand(DataError error) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.error = error;
        }

        public void apply(PharmacySelectionView mvpView) {
            mvpView.showDialog(this.error);
        }
    }

    /**
     * Same one-time delivery as the dialog, used for a plain text message.
     */
    public class ShowMessageCommand extends ViewCommand<PharmacySelectionView> {
        public final String message;

        public ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void apply(PharmacySelectionView mvpView) {
            mvpView.showMessage(this.message);
        }
    }

    /**
     * Keeps the count passed with the selection-count error; only the newest such command is
     * replayed.
     */
    public class ShowSelectedCountErrorCommand extends ViewCommand<PharmacySelectionView> {
        public final int count;

        public ShowSelectedCountErrorCommand(int count) {
            super("showSelectedCountError", AddToEndSingleStrategy.class);
            this.count = count;
        }

        public void apply(PharmacySelectionView mvpView) {
            mvpView.showSelectedCountError(this.count);
        }
    }

    /**
     * Stores the pharmacy and list references as given, without copying, so a replay sees the list
     * as it is at that time.
     */
    public class RemovePharmacyFromSelectedCommand extends ViewCommand<PharmacySelectionView> {
        public final SelectablePharmacy pharmacy;
        public final List<SelectablePharmacy> pharmacies;

        public RemovePharmacyFromSelectedCommand(SelectablePharmacy pharmacy, List<SelectablePharmacy> pharmacies) {
            super("removePharmacyFromSelected", AddToEndSingleStrategy.class);
            this.pharmacy = pharmacy;
            this.pharmacies = pharmacies;
        }

        public void apply(PharmacySelectionView mvpView) {
            mvpView.removePharmacyFromSelected(this.pharmacy, this.pharmacies);
        }
    }

    /**
     * Add and remove are separate kinds, so both stay in the queue. On replay, the newest of each
     * runs in the order they were last issued.
     */
    public class AddPharmacyToSelectedCommand extends ViewCommand<PharmacySelectionView> {
        public final SelectablePharmacy pharmacy;
        public final List<SelectablePharmacy> pharmacies;

        public AddPharmacyToSelectedCommand(SelectablePharmacy pharmacy, List<SelectablePharmacy> pharmacies) {
            super("addPharmacyToSelected", AddToEndSingleStrategy.class);
            this.pharmacy = pharmacy;
            this.pharmacies = pharmacies;
        }

        public void apply(PharmacySelectionView mvpView) {
            mvpView.addPharmacyToSelected(this.pharmacy, this.pharmacies);
        }
    }

    /**
     * Replays only the most recent suggestion list.
     */
    public class SetPharmaciesSuggestionsCommand extends ViewCommand<PharmacySelectionView> {
        public final List<Pharmacy> suggestions;

        public SetPharmaciesSuggestionsCommand(List<Pharmacy> suggestions) {
            super("setPharmaciesSuggestions", AddToEndSingleStrategy.class);
            this.suggestions = suggestions;
        }

        public void apply(PharmacySelectionView mvpView) {
            mvpView.setPharmaciesSuggestions(this.suggestions);
        }
    }

    /**
     * Replays only the most recent address request history list.
     */
    public class SetAddressRequestsHistoryCommand extends ViewCommand<PharmacySelectionView> {
        public final List<String> requests;

        public SetAddressRequestsHistoryCommand(List<String> requests) {
            super("setAddressRequestsHistory", AddToEndSingleStrategy.class);
            this.requests = requests;
        }

        public void apply(PharmacySelectionView mvpView) {
            mvpView.setAddressRequestsHistory(this.requests);
        }
    }

    /**
     * Replays the list from the latest setPharmacies call.
     */
    public class SetPharmaciesCommand extends ViewCommand<PharmacySelectionView> {
        public final List<SelectablePharmacy> pharmacies;

        public SetPharmaciesCommand(List<SelectablePharmacy> pharmacies) {
            super("setPharmacies", AddToEndSingleStrategy.class);
            this.pharmacies = pharmacies;
        }

        public void apply(PharmacySelectionView mvpView) {
            mvpView.setPharmacies(this.pharmacies);
        }
    }

    /**
     * Show and hide are separate kinds, so each keeps its newest copy. For example, after
     * showLoading, hideLoading, showLoading the queue holds hide then show, so a reattached view
     * ends with loading shown.
     */
    public class HideLoadingCommand extends ViewCommand<PharmacySelectionView> {
        public HideLoadingCommand() {
            super("hideLoading", AddToEndSingleStrategy.class);
        }

        public void apply(PharmacySelectionView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Takes no arguments; the command only replays the showLoading call itself.
     */
    public class ShowLoadingCommand extends ViewCommand<PharmacySelectionView> {
        public ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        public void apply(PharmacySelectionView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override // ui.pharmacy.select.PharmacySelectionView
    public void setError(boolean hasError, String fieldName, String errorText) {
        SetErrorCommand command = new SetErrorCommand(hasError, fieldName, errorText);
        // beforeApply runs even without views. For this strategy it drops the previous setError
        // command and appends this one.
        this.viewCommands.beforeApply(command);
        // hasNotView is true when no view is attached. The call then ends here and leaves the
        // command for replay on attach.
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PharmacySelectionView) it.next()).setError(hasError, fieldName, errorText);
            }
            // Runs only after the attached views have received the call, so strategies that remove
            // delivered commands act afterwards.
            this.viewCommands.afterApply(command);
        }
    }

    @Override // ui.pharmacy.select.PharmacySelectionView
    public void showDialog(DataError error) {
        ShowDialogCommand command = new ShowDialogCommand(error);
        // Queued first, so a dialog raised while no view is attached still appears once a view
        // attaches.
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PharmacySelectionView) it.next()).showDialog(error);
            }
            // OneExecution removes the dialog command here, so it is not shown again on reattach.
            this.viewCommands.afterApply(command);
        }
    }

    @Override // ui.pharmacy.select.PharmacySelectionView
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        this.viewCommands.beforeApply(command);
        // When views are attached, the message reaches all of them now and afterApply removes it.
        // Otherwise it waits for the next attach.
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PharmacySelectionView) it.next()).showMessage(message);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override // ui.pharmacy.select.PharmacySelectionView
    public void showSelectedCountError(int count) {
        ShowSelectedCountErrorCommand command = new ShowSelectedCountErrorCommand(count);
        // The count is queued as given; no range is checked here.
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PharmacySelectionView) it.next()).showSelectedCountError(count);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override // ui.pharmacy.select.PharmacySelectionView
    public void removePharmacyFromSelected(SelectablePharmacy pharmacy, List<SelectablePharmacy> pharmacies) {
        RemovePharmacyFromSelectedCommand command = new RemovePharmacyFromSelectedCommand(pharmacy, pharmacies);
        this.viewCommands.beforeApply(command);
        // Views receive the same pharmacy and list instances that the command stores.
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PharmacySelectionView) it.next()).removePharmacyFromSelected(pharmacy, pharmacies);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override // ui.pharmacy.select.PharmacySelectionView
    public void addPharmacyToSelected(SelectablePharmacy pharmacy, List<SelectablePharmacy> pharmacies) {
        AddPharmacyToSelectedCommand command = new AddPharmacyToSelectedCommand(pharmacy, pharmacies);
        this.viewCommands.beforeApply(command);
        // Skipped when no views are attached; the queued add command still reaches the next
        // attached view.
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PharmacySelectionView) it.next()).addPharmacyToSelected(pharmacy, pharmacies);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override // ui.pharmacy.select.PharmacySelectionView
    public void setPharmaciesSuggestions(List<Pharmacy> suggestions) {
        SetPharmaciesSuggestionsCommand command = new SetPharmaciesSuggestionsCommand(suggestions);
        this.viewCommands.beforeApply(command);
        // Attached views get the list immediately, and this command replaces the previously queued
        // suggestions command.
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PharmacySelectionView) it.next()).setPharmaciesSuggestions(suggestions);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override // ui.pharmacy.select.PharmacySelectionView
    public void setAddressRequestsHistory(List<String> requests) {
        SetAddressRequestsHistoryCommand command = new SetAddressRequestsHistoryCommand(requests);
        this.viewCommands.beforeApply(command);
        // Attached views get the address history immediately, and the newest list is kept for
        // replay.
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PharmacySelectionView) it.next()).setAddressRequestsHistory(requests);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override // ui.pharmacy.select.PharmacySelectionView
    public void setPharmacies(List<SelectablePharmacy> pharmacies) {
        // A null list is stored and forwarded unchanged; no check is made here.
        SetPharmaciesCommand command = new SetPharmaciesCommand(pharmacies);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PharmacySelectionView) it.next()).setPharmacies(pharmacies);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override // ui.pharmacy.select.PharmacySelectionView
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        // Queuing hideLoading leaves any queued showLoading in place, so replay order decides the
        // final state.
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PharmacySelectionView) it.next()).hideLoading();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override // ui.pharmacy.select.PharmacySelectionView
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        // Skipped when no views are attached; the queued showLoading still applies on attach.
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((PharmacySelectionView) it.next()).showLoading();
            }
            this.viewCommands.afterApply(command);
        }
    }
}
