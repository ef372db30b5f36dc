package app.news;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.News;

/**
 * Queues each NewsView call as a Moxy command and forwards it to every attached view, so screen
 * state survives a view being detached and attached again. Each method builds a command and hands
 * it to beforeApply. It returns early when no view is attached; otherwise it calls every view and
 * then afterApply. Commands built with AddToEndSingleStrategy keep only their latest instance in
 * the queue for replay. showMessage, showDialog and setDischargePages use
 * OneExecutionStateStrategy, so they run once and are then dropped.
 */
public class NewsViewState extends MvpViewState<NewsView> implements NewsView {
    @Override
    public void setNews(List<News> news) {
        SetNewsCommand setNewsCommand = new SetNewsCommand(news);
        // beforeApply queues the command under its strategy, and for setNews that replaces any
        // earlier setNews command.
        viewCommands.beforeApply(setNewsCommand);

        // Returning here skips afterApply, so the queued command waits and is applied when a view
        // next attaches.
        if (hasNotView()) return;

        for (NewsView newsView : views) {
            newsView.setNews(news);
        }

        viewCommands.afterApply(setNewsCommand);
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        // Under OneExecutionStateStrategy the message is queued here and removed by afterApply
        // once it has been shown.
        viewCommands.beforeApply(showMessageCommand);

        // If no view is attached, the message stays queued, is shown once on the next attach and
        // is then removed.
        if (hasNotView()) return;

        for (NewsView newsView : views) {
            newsView.showMessage(message);
        }

        // afterApply removes the one-shot command, so a view that attaches again later does not
        // show the message a second time.
        viewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void setError(boolean isError, String title, String message) {
        SetErrorCommand setErrorCommand = new SetErrorCommand(isError, title, message);
        viewCommands.beforeApply(setErrorCommand);

        // setError uses AddToEndSingleStrategy, so the last error state is restored when a view
        // attaches.
        if (hasNotView()) return;

        for (NewsView newsView : views) {
            newsView.setError(isError, title, message);
        }

        viewCommands.afterApply(setErrorCommand);
    }

    @Override
    public void showDialog(DataError error) {
        ShowDialogCommand showDialogCommand = new ShowDialogCommand(error);
        viewCommands.beforeApply(showDialogCommand);

        if (hasNotView()) return;

        for (NewsView newsView : views) {
            newsView.showDialog(error);
        }

        viewCommands.afterApply(showDialogCommand);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Only the latest loading flag is kept, so an attaching view sees whether a load is still
        // running.
        SetLoadingCommand setLoadingCommand = new SetLoadingCommand(isLoading);
        viewCommands.beforeApply(setLoadingCommand);

        if (hasNotView()) return;

        for (NewsView newsView : views) {
            newsView.setLoading(isLoading);
        }

        viewCommands.afterApply(setLoadingCommand);
    }

    @Override
    public void setNextNews(List<News> news) {
        // Only the latest appended batch is kept for replay, because each new setNextNews command
        // replaces the earlier one.
        SetNextNewsCommand setNextNewsCommand = new SetNextNewsCommand(news);
        viewCommands.beforeApply(setNextNewsCommand);

        if (hasNotView()) return;

        for (NewsView newsView : views) {
            newsView.setNextNews(news);
        }

        viewCommands.afterApply(setNextNewsCommand);
    }

    @Override
    public void setDischargePages() {
        // The command carries no arguments and only triggers setDischargePages on the view.
        SetDischargePagesCommand setDischargePagesCommand = new SetDischargePagesCommand();
        viewCommands.beforeApply(setDischargePagesCommand);

        if (hasNotView()) return;

        for (NewsView newsView : views) {
            newsView.setDischargePages();
        }

        viewCommands.afterApply(setDischargePagesCommand);
    }

    @Override
    public void setCurrentPage(int currentPage) {
        // Only the latest page number is kept, so an attaching view shows the page the last
        // response reported.
        SetCurrentPageCommand setCurrentPageCommand = new SetCurrentPageCommand(currentPage);
        viewCommands.beforeApply(setCurrentPageCommand);

        if (hasNotView()) return;

        for (NewsView newsView : views) {
            newsView.setCurrentPage(currentPage);
        }

        viewCommands.afterApply(setCurrentPageCommand);
    }

    @Override
    public void setPaginatePagTotal(int maxPage) {
        // maxPage is stored in the command's field named totalPages.
        SetPaginatePagTotalCommand setPaginatePagTotalCommand = new SetPaginatePagTotalCommand(maxPage);
        viewCommands.beforeApply(setPaginatePagTotalCommand);

        if (hasNotView()) return;

        for (NewsView newsView : views) {
            newsView.setPaginatePagTotal(maxPage);
        }

        viewCommands.afterApply(setPaginatePagTotalCommand);
    }

    public class SetNewsCommand extends ViewCommand<NewsView> {

        public final List<News> news;

        public SetNewsCommand(List<News> news) {
            super("setNews", AddToEndSingleStrategy.class);
            this.news = news;
        }

        @Override
        public void apply(NewsView mvpView) {
            mvpView.setNews(news);
        }
    }

    public class SetLoadingCommand extends ViewCommand<NewsView> {

        public final boolean isLoading;

        public SetLoadingCommand(boolean isLoading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(NewsView mvpView) {
            mvpView.setLoading(isLoading);
        }
    }

    public class ShowDialogCommand extends ViewCommand<NewsView> {

        public final DataError error;

        public ShowDialogCommand(DataError error) {
            // The strategy passed to super matches the NewsView annotation, so the dialog is shown
            // once and not replayed.
            super("showDialog", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(NewsView mvpView) {
            mvpView.showDialog(error);
        }
    }

    public class ShowMessageCommand extends ViewCommand<NewsView> {

        public final String message;

        public ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NewsView mvpView) {
            mvpView.showMessage(message);
        }
    }

    public class SetNextNewsCommand extends ViewCommand<NewsView> {

        public final List<News> news;

        public SetNextNewsCommand(List<News> news) {
            super("setNextNews", AddToEndSingleStrategy.class);
            this.news = news;
        }

        @Override
        public void apply(NewsView mvpView) {
            mvpView.setNextNews(news);
        }
    }

    public class SetCurrentPageCommand extends ViewCommand<NewsView> {

        /**
         * The page number is passed back unchanged to setCurrentPage whenever the command is
         * applied or replayed.
         */
        public final int page;

        public SetCurrentPageCommand(int page) {
            super("setCurrentPage", AddToEndSingleStrategy.class);
            this.page = page;
        }

        @Override
        public void apply(NewsView mvpView) {
            mvpView.setCurrentPage(page);
        }
    }

    public class SetPaginatePagTotalCommand extends ViewCommand<NewsView> {

        public final int totalPages;

        public SetPaginatePagTotalCommand(int totalPages) {
            super("setPaginatePagTotal", AddToEndSingleStrategy.class);
            this.totalPages = totalPages;
        }

        @Override
        public void apply(NewsView mvpView) {
            mvpView.setPaginatePagTotal(totalPages);
        }
    }

    public class SetErrorCommand extends ViewCommand<NewsView> {

        public final boolean isError;
        public final String title;
        public final String message;

        public SetErrorCommand(boolean isError, String title, String message) {
            super("setError", AddToEndSingleStrategy.class);
            this.isError = isError;
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(NewsView mvpView) {
            mvpView.setError(isError, title, message);
        }
    }
    public class SetDischargePagesCommand extends ViewCommand<NewsView> {

        public SetDischargePagesCommand() {
            // After this one-shot command runs on a view, afterApply removes it from the queue.
            super("setDischargePages", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewsView mvpView) {
            mvpView.setDischargePages();
        }
    }
}
