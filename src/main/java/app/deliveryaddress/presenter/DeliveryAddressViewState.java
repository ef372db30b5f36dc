/*
 * Stands between the presenter and any attached views. Each view method builds a command holding
 * its arguments, registers it with the inherited command queue, forwards the call to every
 * attached view, and then marks the command as applied. The command classes let the queue replay a
 * call later by invoking the same view method with the stored arguments. Each command is tagged
 * with its method name and the one-execution strategy. When no view is attached, a method
 * registers the command and returns early, so afterApply is skipped for it.
 */
package app.deliveryaddress.presenter;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.AddressSuggestion;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.DeliveryAddress;
import ru.pelvonor.farmakopeika.domain.models.response.ErrorResponse;

public class DeliveryAddressViewState extends MvpViewState<DeliveryAddressView> implements DeliveryAddressView {

    /**
     * Stores the city id and address for a later replay of setDeliveryAddress. Both are kept by
     * reference, not copied.
     */
    public class SetDeliveryAddressCommand extends ViewCommand<DeliveryAddressView> {
        public final String cityId;
        public final DeliveryAddress deliveryAddress;

        public SetDeliveryAddressCommand(String argCityId, DeliveryAddress argDeliveryAddress) {
            super("setDeliveryAddress", OneExecutionStateStrategy.class);
            this.cityId = argCityId;
            this.deliveryAddress = argDeliveryAddress;
        }

        @Override
        public void apply(DeliveryAddressView view) {
            view.setDeliveryAddress(this.cityId, this.deliveryAddress);
        }
    }

    /**
     * Keeps the suggestion list reference as given, so changes made to that list before a replay
     * show up in the replayed call.
     */
    public class SetSuggestionsCommand extends ViewCommand<DeliveryAddressView> {
        public final List<AddressSuggestion> suggestions;

        public SetSuggestionsCommand(List<AddressSuggestion> argSuggestions) {
            super("setSuggestions", OneExecutionStateStrategy.class);
            this.suggestions = argSuggestions;
        }

        @Override
        public void apply(DeliveryAddressView view) {
            view.setSuggestions(this.suggestions);
        }
    }

    public class ShowMessageCommand extends ViewCommand<DeliveryAddressView> {
        public final String message;

        public ShowMessageCommand(String argMessage) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = argMessage;
        }

        @Override
        public void apply(DeliveryAddressView view) {
            view.showMessage(this.message);
        }
    }

    /**
     * The constructor takes title before message, and apply passes flag, title and message back to
     * setError in that same order.
     */
    public class SetErrorCommand extends ViewCommand<DeliveryAddressView> {
        public final boolean flag;

        public final String message;

        public final String title;

        public SetErrorCommand(boolean argFlag, String argTitle, String argMessage) {
            super("setError", OneExecutionStateStrategy.class);
            this.flag = argFlag;
            this.title = argTitle;
            this.message = argMessage;
        }

        @Override
        public void apply(DeliveryAddressView view) {
            view.setError(this.flag, this.title, this.message);
        }
    }

    public class ShowDialogCommand extends ViewCommand<DeliveryAddressView> {
        public final DataError error;

        public ShowDialogCommand(DataError argError) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.error = argError;
        }

        @Override
        public void apply(DeliveryAddressView view) {
            view.showDialog(this.error);
        }
    }

    public class SetLoadingCommand extends ViewCommand<DeliveryAddressView> {
        public final boolean loading;

        public SetLoadingCommand(boolean argLoading) {
            super("setLoading", OneExecutionStateStrategy.class);
            this.loading = argLoading;
        }

        @Override
        public void apply(DeliveryAddressView view) {
            view.setLoading(this.loading);
        }
    }

    public class ShowProgressCommand extends ViewCommand<DeliveryAddressView> {
        public final boolean visible;

        public ShowProgressCommand(boolean argVisible) {
            super("showProgress", OneExecutionStateStrategy.class);
            this.visible = argVisible;
        }

        @Override
        public void apply(DeliveryAddressView view) {
            view.showProgress(this.visible);
        }
    }

    /**
     * Holds the error flag together with the validation list. The callers in this package pass
     * false with an empty list.
     */
    public class SetErrorsCommand extends ViewCommand<DeliveryAddressView> {
        public final List<ErrorResponse.ValidationError> errors;

        public final boolean hasError;

        public SetErrorsCommand(boolean argHasError, List<ErrorResponse.ValidationError> argErrors) {
            super("setErrors", OneExecutionStateStrategy.class);
            this.hasError = argHasError;
            this.errors = argErrors;
        }

        @Override
        public void apply(DeliveryAddressView view) {
            view.setErrors(this.hasError, this.errors);
        }
    }

    @Override
    public void setDeliveryAddress(String cityId, DeliveryAddress deliveryAddress) {
        SetDeliveryAddressCommand setDeliveryAddressCommand = new SetDeliveryAddressCommand(cityId, deliveryAddress);
        // beforeApply must come first so the queue knows of the command before any view runs it.
        // afterApply must follow the loop so the command counts as finished only after every view
        // has received it.
        this.viewCommands.beforeApply(setDeliveryAddressCommand);
        if (hasNotView())
            return;
        Iterator<DeliveryAddressView> iterator;
        // The for-loop header does all the work: its update clause fetches the next view and calls
        // it, so the body is empty.
        for (iterator = this.views.iterator(); iterator.hasNext(); ((DeliveryAddressView)iterator.next()).setDeliveryAddress(cityId, deliveryAddress));
        this.viewCommands.afterApply(setDeliveryAddressCommand);
    }

    @Override
    public void setSuggestions(List<AddressSuggestion> suggestions) {
        SetSuggestionsCommand setSuggestionsCommand = new SetSuggestionsCommand(suggestions);
        this.viewCommands.beforeApply(setSuggestionsCommand);
        if (hasNotView())
            return;
        Iterator<DeliveryAddressView> iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ((DeliveryAddressView)iterator.next()).setSuggestions(suggestions));
        this.viewCommands.afterApply(setSuggestionsCommand);
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        this.viewCommands.beforeApply(showMessageCommand);
        if (hasNotView())
            return;
        Iterator<DeliveryAddressView> iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ((DeliveryAddressView)iterator.next()).showMessage(message));
        this.viewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void setError(boolean flag, String title, String message) {
        SetErrorCommand setErrorCommand = new SetErrorCommand(flag, title, message);
        this.viewCommands.beforeApply(setErrorCommand);
        if (hasNotView())
            return;
        Iterator<DeliveryAddressView> iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ((DeliveryAddressView)iterator.next()).setError(flag, title, message));
        this.viewCommands.afterApply(setErrorCommand);
    }

    @Override
    public void showDialog(DataError error) {
        ShowDialogCommand showDialogCommand = new ShowDialogCommand(error);
        this.viewCommands.beforeApply(showDialogCommand);
        if (hasNotView())
            return;
        Iterator<DeliveryAddressView> iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ((DeliveryAddressView)iterator.next()).showDialog(error));
        this.viewCommands.afterApply(showDialogCommand);
    }

    @Override
    public void setLoading(boolean loading) {
        SetLoadingCommand setLoadingCommand = new SetLoadingCommand(loading);
        this.viewCommands.beforeApply(setLoadingCommand);
        if (hasNotView())
            return;
        Iterator<DeliveryAddressView> iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ((DeliveryAddressView)iterator.next()).setLoading(loading));
        this.viewCommands.afterApply(setLoadingCommand);
    }

    @Override
    public void showProgress(boolean visible) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(visible);
        this.viewCommands.beforeApply(showProgressCommand);
        if (hasNotView())
            return;
        Iterator<DeliveryAddressView> iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ((DeliveryAddressView)iterator.next()).showProgress(visible));
        this.viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void setErrors(boolean hasError, List<ErrorResponse.ValidationError> errors) {
        SetErrorsCommand setErrorsCommand = new SetErrorsCommand(hasError, errors);
        this.viewCommands.beforeApply(setErrorsCommand);
        if (hasNotView())
            return;
        Iterator<DeliveryAddressView> iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ((DeliveryAddressView)iterator.next()).setErrors(hasError, errors));
        this.viewCommands.afterApply(setErrorsCommand);
    }
}
