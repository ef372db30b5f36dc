/*
 * Moxy view state that stands between the feedback presenter and its views. Each method wraps its
 * call in a command object and records it with beforeApply. If views are attached, it forwards the
 * call to each of them and then calls afterApply. Commands are tagged with their method name under
 * AddToEndSingleStrategy, so the queue holds at most one command per method. A view that attaches
 * later has the queued commands replayed through apply.
 */
package app.feedback.upload;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class FeedbackViewState extends MvpViewState<FeedbackView> implements FeedbackView {

    /**
     * Carries no arguments. Replaying it to a newly attached view shows the auth prompt again.
     */
    public  class ShowAuthCommand extends ViewCommand<FeedbackView> {
        public ShowAuthCommand() {
            super("showAuth", AddToEndSingleStrategy.class);
        }

        public void apply(FeedbackView view) {
            view.showAuth();
        }
    }

    /**
     * Stores both arguments, so a replay restores the same error flag and message.
     */
    public  class SetErrorCommand extends ViewCommand<FeedbackView> {
        public final boolean hasError;

        public final String errorMessage;

        public SetErrorCommand(boolean hasError, String errorMessage) {
            super("setError", AddToEndSingleStrategy.class);
            this.hasError = hasError;
            this.errorMessage = errorMessage;
        }

        public void apply(FeedbackView view) {
            view.setError(this.hasError, this.errorMessage);
        }
    }

    /**
     * The field names differ from FeedbackView's parameter names, formatSize and maxFilesCount.
     * Values keep their position, so the first argument always goes back into the first slot of
     * setFilesConfig.
     */
    public  class SetFilesConfigCommand extends ViewCommand<FeedbackView> {
        public final Integer maxSize;

        public final Integer minSize;

        public final List<String> formats;

        public SetFilesConfigCommand(Integer minSize, Integer maxSize, List<String> formats) {
            // The tag string is what the strategy uses to find and drop an earlier setFilesConfig
            // command.
            super("setFilesConfig", AddToEndSingleStrategy.class);
            this.minSize = minSize;
            this.maxSize = maxSize;
            this.formats = formats;
        }

        public void apply(FeedbackView view) {
            view.setFilesConfig(this.minSize, this.maxSize, this.formats);
        }
    }

    /**
     * Because only one command is kept per tag, setLoading(true) followed by setLoading(false)
     * leaves just the false command, and a reattached view sees loading off.
     */
    public  class SetLoadingCommand extends ViewCommand<FeedbackView> {
        public final boolean loading;

        public SetLoadingCommand(boolean loading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        public void apply(FeedbackView view) {
            view.setLoading(this.loading);
        }
    }

    /**
     * Carries no arguments, so a replay only repeats the call.
     */
    public  class SetAttachmentsVisibilityCommand extends ViewCommand<FeedbackView> {
        public SetAttachmentsVisibilityCommand() {
            super("setAttachmentsVisibility", AddToEndSingleStrategy.class);
        }

        public void apply(FeedbackView view) {
            view.setAttachmentsVisibility();
        }
    }

    /**
     * Keeps the visibility flag together with the text, so a replay restores both.
     */
    public  class SetButtonVisibilityCommand extends ViewCommand<FeedbackView> {
        public final boolean visible;

        public final String text;

        public SetButtonVisibilityCommand(boolean visible, String text) {
            super("setButtonVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
            this.text = text;
        }

        public void apply(FeedbackView view) {
            view.setButtonVisibility(this.visible, this.text);
        }
    }



    /**
     * beforeApply runs even when no view is attached, so the command is queued and reaches a view
     * that attaches later.
     */
    public void setError(boolean hasError, String errorMessage) {
        SetErrorCommand viewCommand = new SetErrorCommand(hasError, errorMessage);
        this.viewCommands.beforeApply(viewCommand);
        // hasNotView is true when no view is attached. In that case the call is only queued and
        // afterApply is skipped.
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((FeedbackView) it.next()).setError(hasError, errorMessage);
            }
            // afterApply runs only after every attached view has received the call.
            this.viewCommands.afterApply(viewCommand);
        }
    }

    public void setButtonVisibility(boolean visible, String text) {
        SetButtonVisibilityCommand viewCommand = new SetButtonVisibilityCommand(visible, text);
        this.viewCommands.beforeApply(viewCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((FeedbackView) it.next()).setButtonVisibility(visible, text);
            }
            this.viewCommands.afterApply(viewCommand);
        }
    }

    public void setAttachmentsVisibility() {
        SetAttachmentsVisibilityCommand viewCommand = new SetAttachmentsVisibilityCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((FeedbackView) it.next()).setAttachmentsVisibility();
            }
            this.viewCommands.afterApply(viewCommand);
        }
    }

    /**
     * Same record-then-forward pattern. Since the command stays queued, the auth prompt is shown
     * again to any view that reattaches.
     */
    public void showAuth() {
        ShowAuthCommand viewCommand = new ShowAuthCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((FeedbackView) it.next()).showAuth();
            }
            this.viewCommands.afterApply(viewCommand);
        }
    }

    /**
     * Passes minSize, maxSize and formats straight through in the same order they arrive.
     */
    public void setFilesConfig(Integer minSize, Integer maxSize, List<String> formats) {
        SetFilesConfigCommand viewCommand = new SetFilesConfigCommand(minSize, maxSize, formats);
        this.viewCommands.beforeApply(viewCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((FeedbackView) it.next()).setFilesConfig(minSize, maxSize, formats);
            }
            this.viewCommands.afterApply(viewCommand);
        }
    }

    /**
     * Each loading change replaces the previous one in the queue instead of adding a new entry.
     */
    public void setLoading(boolean loading) {
        SetLoadingCommand viewCommand = new SetLoadingCommand(loading);
        this.viewCommands.beforeApply(viewCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((FeedbackView) it.next()).setLoading(loading);
            }
            this.viewCommands.afterApply(viewCommand);
        }
    }
}
