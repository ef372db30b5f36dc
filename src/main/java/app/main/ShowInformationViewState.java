/*
 * Each method builds a command holding its arguments, passes it to the command queue's
 * beforeApply, then, when views are attached, calls each of them directly and finishes with
 * afterApply. The commands' apply methods serve only for replay to a view that attaches later. The
 * strategy class each command gives its super call must stay in step with the annotation on the
 * same method in ShowInformationView.
 */
package app.main;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.NewsArticle;

/**
 * Moxy view state for ShowInformationView: each call is recorded as a command and applied to every
 * attached view.
 */
public class ShowInformationViewState extends MvpViewState<ShowInformationView> implements ShowInformationView {

    /**
     * One-shot: with no view attached it waits in the queue, runs on the next attach, then is
     * removed.
     */
    public class ShowToastCommand extends ViewCommand<ShowInformationView> {
        public final String message;

        public ShowToastCommand(String message) {
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        /**
         * Reached only on replay; live views are called directly by the outer methods, not through
         * apply.
         */
        @Override
        public void apply(ShowInformationView view) {
            view.showToast(this.message);
        }
    }

    /**
     * Under AddToEndSingleStrategy a new news error replaces the queued one, so a view that
     * attaches later gets only the last isError, message and timer.
     */
    public class ShowNewsErrorCommand extends ViewCommand<ShowInformationView> {
        public final boolean isError;
        public final String message;
        public final String timer;

        public ShowNewsErrorCommand(boolean isError, String message, String timer) {
            super("showNewsError", AddToEndSingleStrategy.class);
            this.isError = isError;
            this.message = message;
            this.timer = timer;
        }

        @Override
        public void apply(ShowInformationView view) {
            view.showNewsError(this.isError, this.message, this.timer);
        }
    }

    public class ShowDataErrorCommand extends ViewCommand<ShowInformationView> {
        public final DataError dataError;

        public ShowDataErrorCommand(DataError dataError) {
            super("showDataError", OneExecutionStateStrategy.class);
            this.dataError = dataError;
        }

        @Override
        public void apply(ShowInformationView view) {
            view.showDataError(this.dataError);
        }
    }

    public class ShowArticleCommand extends ViewCommand<ShowInformationView> {
        /**
         * Holds the article reference, not a copy, so later changes to that object show when the
         * command is replayed.
         */
        public final NewsArticle article;

        public ShowArticleCommand(NewsArticle article) {
            super("showArticle", AddToEndSingleStrategy.class);
            this.article = article;
        }

        @Override
        public void apply(ShowInformationView view) {
            view.showArticle(this.article);
        }
    }

    /**
     * For example, showLoading(true) then showLoading(false) with no view attached leaves only the
     * false command, so a view attaching afterwards gets showLoading(false) once.
     */
    public class ShowLoadingCommand extends ViewCommand<ShowInformationView> {
        public final boolean isLoading;

        public ShowLoadingCommand(boolean isLoading) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(ShowInformationView view) {
            view.showLoading(this.isLoading);
        }
    }

    @Override
    public void showToast(String message) {
        ShowToastCommand viewCommand = new ShowToastCommand(message);
        // beforeApply runs first, so the command is queued even when no view is attached to
        // receive it now.
        this.viewCommands.beforeApply(viewCommand);
        // hasNotView is true when no view is attached; the call then ends here and the queued
        // command waits.
        if (!hasNotView()) {
            Iterator<ShowInformationView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showToast(message);
            }
            // For this one-shot strategy afterApply takes the command back out of the queue;
            // skipped, the toast would show again on the next attach.
            this.viewCommands.afterApply(viewCommand);
        }
    }

    @Override
    public void showNewsError(boolean isError, String message, String timer) {
        ShowNewsErrorCommand viewCommand = new ShowNewsErrorCommand(isError, message, timer);
        // beforeApply removes the previous news error command before adding this one, so the queue
        // never holds two.
        this.viewCommands.beforeApply(viewCommand);
        if (!hasNotView()) {
            Iterator<ShowInformationView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showNewsError(isError, message, timer);
            }
            // For this strategy afterApply leaves the command queued for views that attach later.
            this.viewCommands.afterApply(viewCommand);
        }
    }

    @Override
    public void showDataError(DataError dataError) {
        ShowDataErrorCommand viewCommand = new ShowDataErrorCommand(dataError);
        this.viewCommands.beforeApply(viewCommand);
        if (!hasNotView()) {
            Iterator<ShowInformationView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showDataError(dataError);
            }
            this.viewCommands.afterApply(viewCommand);
        }
    }

    @Override
    public void showArticle(NewsArticle article) {
        ShowArticleCommand viewCommand = new ShowArticleCommand(article);
        this.viewCommands.beforeApply(viewCommand);
        if (!hasNotView()) {
            Iterator<ShowInformationView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showArticle(article);
            }
            this.viewCommands.afterApply(viewCommand);
        }
    }

    @Override
    public void showLoading(boolean isLoading) {
        ShowLoadingCommand viewCommand = new ShowLoadingCommand(isLoading);
        this.viewCommands.beforeApply(viewCommand);
        if (!hasNotView()) {
            Iterator<ShowInformationView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showLoading(isLoading);
            }
            this.viewCommands.afterApply(viewCommand);
        }
    }
}
