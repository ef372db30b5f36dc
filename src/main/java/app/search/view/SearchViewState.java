package app.search.view;

import java.util.ArrayList;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.Catalog;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Tap;

/**
 * Moxy view state for the search screen. Each method builds a command holding its arguments and
 * queues it by the command's strategy before checking for views. It then forwards the call to
 * every attached view and finally reports the command as applied. When no view is attached, the
 * queued commands are replayed to the next view that attaches. The four list setters, setError and
 * setLoading keep only their latest call in the queue, while showMessage and showDialog are
 * removed once delivered.
 */
public class SearchViewState extends MvpViewState<SearchView> implements SearchView {

    /**
     * Показать список с историей поиска
     */
    @Override
    public void setSearchHistory(ArrayList<String> history) {
        // The command stores the same list reference it is given, so later changes to that list
        // are what a replay shows.
        SetSearchHistoryCommand viewCommand = new SetSearchHistoryCommand(history);
        viewCommands.beforeApply(viewCommand);

        // Returning here skips afterApply, so the command stays queued and a view attaching later
        // receives it.
        if (hasNotView()) return;

        for (SearchView view : views) {
            view.setSearchHistory(history);
        }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void setGoodsSuggestions(ArrayList<String> suggestions) {
        SetGoodsSuggestionsCommand viewCommand = new SetGoodsSuggestionsCommand(suggestions);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) return;

        for (SearchView view : views) {
            view.setGoodsSuggestions(suggestions);
        }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void setTaps(ArrayList<Tap> taps) {
        SetTapsCommand viewCommand = new SetTapsCommand(taps);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) return;

        for (SearchView view : views) {
            view.setTaps(taps);
        }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void setCatalog(List<Catalog> catalogs) {
        // Under AddToEndSingle a new catalog command replaces any earlier one in the queue, so
        // only the latest catalog list is replayed.
        SetCatalogCommand viewCommand = new SetCatalogCommand(catalogs);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) return;

        for (SearchView view : views) {
            view.setCatalog(catalogs);
        }

        viewCommands.afterApply(viewCommand);
    }


    /**
     * Показать сообщение
     */
    @Override
    public void showMessage(String text) {
        // The message is queued first so it is not lost when no view is attached at this moment.
        ShowMessageCommand viewCommand = new ShowMessageCommand(text);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) return;

        for (SearchView view : views) {
            view.showMessage(text);
        }

        // For the one-shot strategy this drops the message from the queue after delivery, so a
        // later reattach does not repeat it.
        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void setError(boolean status, String errorMessage, String dialogTitle) {
        SetErrorCommand viewCommand = new SetErrorCommand(status, errorMessage, dialogTitle);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) return;

        for (SearchView view : views) {
            view.setError(status, errorMessage, dialogTitle);
        }

        viewCommands.afterApply(viewCommand);
    }


    /**
     * Показать диалоговое окно с ошибкой
     */
    @Override
    public void showDialog(DataError error) {
        // A dialog raised while no view is attached is delivered once to the next view and then
        // dropped.
        ShowDialogCommand viewCommand = new ShowDialogCommand(error);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) return;

        for (SearchView view : views) {
            view.showDialog(error);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * Установить состояние загрузки
     */
    @Override
    public void setLoading(boolean status) {
        // Repeated calls leave one queued loading command holding the last flag, for example true
        // then false leaves only false.
        SetLoadingCommand viewCommand = new SetLoadingCommand(status);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) return;

        for (SearchView view : views) {
            view.setLoading(status);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * Each command class pairs a method name with the strategy it passes to super and replays that
     * method with its stored arguments in apply.
     */
    public class SetSearchHistoryCommand extends ViewCommand<SearchView> {
        public final ArrayList<String> history;

        public SetSearchHistoryCommand(ArrayList<String> history) {
            super("setSearchHistory", AddToEndSingleStrategy.class);
            this.history = history;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.setSearchHistory(history);
        }
    }

    public class SetGoodsSuggestionsCommand extends ViewCommand<SearchView> {
        public final ArrayList<String> suggestions;

        public SetGoodsSuggestionsCommand(ArrayList<String> suggestions) {
            super("setGoodsSuggestions", AddToEndSingleStrategy.class);
            this.suggestions = suggestions;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.setGoodsSuggestions(suggestions);
        }
    }

    public class SetTapsCommand extends ViewCommand<SearchView> {
        public final ArrayList<Tap> taps;

        public SetTapsCommand(ArrayList<Tap> taps) {
            super("setTaps", AddToEndSingleStrategy.class);
            this.taps = taps;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.setTaps(taps);
        }
    }

    public class SetCatalogCommand extends ViewCommand<SearchView> {
        public final List<Catalog> catalogs;

        public SetCatalogCommand(List<Catalog> catalogs) {
            super("setCatalog", AddToEndSingleStrategy.class);
            this.catalogs = catalogs;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.setCatalog(catalogs);
        }
    }

    public class ShowMessageCommand extends ViewCommand<SearchView> {
        public final String message;

        public ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showMessage(message);
        }
    }


    public class SetErrorCommand extends ViewCommand<SearchView> {
        public final boolean flag;
        public final String title;
        public final String text;

        /**
         * The fields keep the arguments in the order received, and apply passes them back in that
         * order, so a replayed setError matches the original call.
         */
        public SetErrorCommand(boolean status, String errorMessage, String dialogTitle) {
            super("setError", AddToEndSingleStrategy.class);
            this.flag = status;
            this.title = errorMessage;
            this.text = dialogTitle;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.setError(flag, title, text);
        }
    }


    public class ShowDialogCommand extends ViewCommand<SearchView> {
        public final DataError error;

        public ShowDialogCommand(DataError error) {
            // OneExecution here matches the annotation on SearchView.showDialog, so the queued and
            // direct paths treat dialogs alike.
            super("showDialog", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showDialog(error);
        }
    }

    public class SetLoadingCommand extends ViewCommand<SearchView> {
        public final boolean loading;

        public SetLoadingCommand(boolean loading) {
            // AddToEndSingle keeps one loading command, so an attaching view gets the current
            // state rather than each toggle.
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.setLoading(loading);
        }
    }
}
