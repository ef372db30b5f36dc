/*
 * Moxy view state for the barcode reader. Each method wraps its call in a command, queues it by
 * the command's strategy, forwards the call to every attached view, then tells the queue the
 * command was applied. Commands left in the queue are replayed to views that attach later, so the
 * presenter can call these methods while no view exists. showMessage is one-shot, and the other
 * three methods keep only their latest call.
 */
package app.search.barcode;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.DataError;

public class BarcodeReaderViewState extends MvpViewState<BarcodeReaderView> implements BarcodeReaderView {

    /**
     * Показать сообщение
     */
    @Override
    public void showMessage(String text) {
        ShowMessageCommand viewCommand = new ShowMessageCommand(text);
        // The command is queued before the view check, so a message sent while no view is attached
        // still reaches the next view that attaches.
        viewCommands.beforeApply(viewCommand);

        // With no views, afterApply is skipped and the command stays queued for replay.
        if (hasNotView()) return;

        for (BarcodeReaderView view : views) {
            view.showMessage(text);
        }

        // For the one-shot strategy this removes the message from the queue, so it is not shown
        // again when a view reattaches.
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void setError(boolean status, String errorMessage, String dialogTitle) {
        SetErrorCommand viewCommand = new SetErrorCommand(status, errorMessage, dialogTitle);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) return;

        for (BarcodeReaderView view : views) {
            view.setError(status, errorMessage, dialogTitle);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * Показать диалоговое окно с ошибкой
     */
    @Override
    public void showDialog(DataError error) {
        ShowDialogCommand viewCommand = new ShowDialogCommand(error);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) return;

        for (BarcodeReaderView view : views) {
            view.showDialog(error);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * Установить состояние загрузки
     */
    @Override
    public void setLoading(boolean status) {
        SetLoadingCommand viewCommand = new SetLoadingCommand(status);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) return;

        for (BarcodeReaderView view : views) {
            view.setLoading(status);
        }

        viewCommands.afterApply(viewCommand);
    }

    public class ShowMessageCommand extends ViewCommand<BarcodeReaderView> {
        public final String message;

        public ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BarcodeReaderView mvpView) {
            mvpView.showMessage(message);
        }
    }


    /**
     * The fields keep the three arguments in the order received, and apply passes them back in
     * that same order, so a replayed call matches the original.
     */
    public class SetErrorCommand extends ViewCommand<BarcodeReaderView> {
        public final boolean flag;
        public final String title;
        public final String text;

        public SetErrorCommand(boolean status, String errorMessage, String dialogTitle) {
            super("setError", AddToEndSingleStrategy.class);
            this.flag = status;
            this.title = errorMessage;
            this.text = dialogTitle;
        }

        @Override
        public void apply(BarcodeReaderView mvpView) {
            mvpView.setError(flag, title, text);
        }
    }


    public class ShowDialogCommand extends ViewCommand<BarcodeReaderView> {
        public final DataError error;

        public ShowDialogCommand(DataError error) {
            // This dialog uses AddToEndSingle, unlike the search screen's, so the last dialog
            // stays queued and is replayed to views that attach later until another showDialog
            // replaces it.
            super("showDialog", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(BarcodeReaderView mvpView) {
            mvpView.showDialog(error);
        }
    }

    public class SetLoadingCommand extends ViewCommand<BarcodeReaderView> {
        public final boolean loading;

        public SetLoadingCommand(boolean loading) {
            // Only the latest flag stays queued, so an attaching view sees the current loading
            // state rather than each toggle.
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(BarcodeReaderView mvpView) {
            mvpView.setLoading(loading);
        }
    }
}
