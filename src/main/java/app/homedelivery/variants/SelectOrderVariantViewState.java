package app.homedelivery.variants;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.VariantDelivery;

/**
 * Records each SelectOrderVariantView call as a command in Moxy's viewCommands queue and forwards
 * it to every attached view, so a view that attaches later, for example after being recreated,
 * gets the queued state replayed. Every public method takes the same three steps. It builds a
 * command and passes it to beforeApply. Then, only if at least one view is attached, it calls the
 * method on each view and reports afterApply. All commands use AddToEndSingleStrategy, so the
 * queue holds at most the latest command of each kind. The nested command classes carry the
 * arguments and call the view method again when replayed.
 */
public class SelectOrderVariantViewState extends MvpViewState<SelectOrderVariantView> implements SelectOrderVariantView {

    @Override
    public void setEmptyVariants(boolean isEmpty) {
        // The command is built before the view check, so the call is recorded even when no view is
        // attached.
        SetEmptyVariantsCommand setEmptyVariantsCommand = new SetEmptyVariantsCommand(isEmpty);
        // Under AddToEndSingleStrategy, beforeApply drops any earlier setEmptyVariants command and
        // appends this one, so a replay shows only the latest flag.
        viewCommands.beforeApply(setEmptyVariantsCommand);

        // With no attached view the method returns before afterApply, and the queued command is
        // applied once a view attaches.
        if (hasNotView()) return;

        for (SelectOrderVariantView selectOrderVariantView: views) {
            selectOrderVariantView.setEmptyVariants(isEmpty);
        }

        // afterApply lets the strategy act after delivery; with AddToEndSingleStrategy the command
        // stays queued for later replay.
        viewCommands.afterApply(setEmptyVariantsCommand);
    }

    @Override
    public void setVariants(List<VariantDelivery> variants) {
        // The command holds the list reference it was given, so a replay hands the view that same
        // list object.
        SetVariantsCommand setVariantsCommand = new SetVariantsCommand(variants);
        viewCommands.beforeApply(setVariantsCommand);

        if (hasNotView()) return;

        for (SelectOrderVariantView selectOrderVariantView: views) {
            selectOrderVariantView.setVariants(variants);
        }

        viewCommands.afterApply(setVariantsCommand);
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        viewCommands.beforeApply(showMessageCommand);

        // showMessage also uses AddToEndSingleStrategy here, so the last message stays queued and
        // is shown again to a view that attaches later.
        if (hasNotView()) return;

        for (SelectOrderVariantView selectOrderVariantView: views) {
            selectOrderVariantView.showMessage(message);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void setError(boolean hasError, String errorTitle, String errorPayload) {
        // Arguments are stored in the order hasError, title, payload, and the command keeps the
        // payload in its field named message.
        SetErrorCommand setErrorCommand = new SetErrorCommand(hasError, errorTitle, errorPayload);
        viewCommands.beforeApply(setErrorCommand);

        if (hasNotView()) return;

        for (SelectOrderVariantView selectOrderVariantView: views) {
            selectOrderVariantView.setError(hasError, errorTitle, errorPayload);
        }

        viewCommands.afterApply(setErrorCommand);
    }

    @Override
    public void showDialog(DataError error) {
        ShowDialogCommand showDialogCommand = new ShowDialogCommand(error);
        viewCommands.beforeApply(showDialogCommand);

        if (hasNotView()) return;

        for (SelectOrderVariantView selectOrderVariantView: views) {
            selectOrderVariantView.showDialog(error);
        }

        viewCommands.afterApply(showDialogCommand);
    }

    @Override
    public void showLoading(boolean isLoading) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(isLoading);
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (SelectOrderVariantView selectOrderVariantView: views) {
            selectOrderVariantView.showLoading(isLoading);
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * The string passed to super is the command's tag and matches the view method it re-invokes.
     */
    public class SetEmptyVariantsCommand extends ViewCommand<SelectOrderVariantView> {

        public final boolean isEmpty;

        public SetEmptyVariantsCommand(boolean isEmpty) {
            super("setEmptyVariants", AddToEndSingleStrategy.class);
            this.isEmpty = isEmpty;
        }

        @Override
        public void apply(SelectOrderVariantView mvpView) {
            mvpView.setEmptyVariants(isEmpty);
        }
    }

    public class SetVariantsCommand extends ViewCommand<SelectOrderVariantView> {

        public final List<VariantDelivery> variants;

        public SetVariantsCommand(List<VariantDelivery> variants) {
            super("setVariants", AddToEndSingleStrategy.class);
            this.variants = variants;
        }

        @Override
        public void apply(SelectOrderVariantView mvpView) {
            mvpView.setVariants(variants);
        }
    }

    public class ShowMessageCommand extends ViewCommand<SelectOrderVariantView> {

        public final String message;

        public ShowMessageCommand(String message) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SelectOrderVariantView mvpView) {
            mvpView.showMessage(message);
        }
    }

    /**
     * title and message hold the errorTitle and errorPayload arguments, and apply passes them back
     * in that same order.
     */
    public class SetErrorCommand extends ViewCommand<SelectOrderVariantView> {

        public final boolean hasError;
        public final String title;
        public final String message;

        public SetErrorCommand(boolean hasError, String title, String message) {
            super("setError", AddToEndSingleStrategy.class);
            this.hasError = hasError;
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(SelectOrderVariantView mvpView) {
            mvpView.setError(hasError, title, message);
        }
    }

    public class ShowDialogCommand extends ViewCommand<SelectOrderVariantView> {

        public final DataError error;

        public ShowDialogCommand(DataError error) {
            super("showDialog", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SelectOrderVariantView mvpView) {
            mvpView.showDialog(error);
        }
    }

    /**
     * Replaying this command sets the loading indicator on a newly attached view to the last
     * requested state.
     */
    public class ShowLoadingCommand extends ViewCommand<SelectOrderVariantView> {

        public final boolean isLoading;

        public ShowLoadingCommand(boolean isLoading) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(SelectOrderVariantView mvpView) {
            mvpView.showLoading(isLoading);
        }
    }
}
