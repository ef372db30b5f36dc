/*
 * Moxy view state for TermsView. Each method wraps its arguments in a command, registers it with
 * viewCommands.beforeApply, forwards the call to every attached view and then calls afterApply.
 * With no view attached it returns right after registering, so queued commands reach the next view
 * that attaches. Every command except ShowMessageCommand uses AddToEndSingleStrategy and keeps
 * only the newest command of its kind.
 */
package app.card.terms;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TermsViewState extends MvpViewState<TermsView> implements TermsView {

    public class SetConditionCommand extends ViewCommand<TermsView> {
        public final String condition;

        public SetConditionCommand(String str) {
            // A new condition replaces the queued one, so setCondition("a") then setCondition("b")
            // before attach replays only "b".
            super("setCondition", AddToEndSingleStrategy.class);
            this.condition = str;
        }

        @Override
        public void apply(TermsView view) {
            view.setCondition(this.condition);
        }
    }

    @Override
    public void setCondition(String str) {
        SetConditionCommand setConditionCommand = new SetConditionCommand(str);
        // Registered before the view check, so the text is kept for a view that is not attached
        // yet.
        this.viewCommands.beforeApply(setConditionCommand);

        if (this.hasNotView()) {
            return;
        }

        for (TermsView view : this.views) {
            view.setCondition(str);
        }

        this.viewCommands.afterApply(setConditionCommand);
    }

    public class ShowMessageCommand extends ViewCommand<TermsView> {
        public final String message;

        public ShowMessageCommand(String str) {
            // Delivered once and then dropped, so a message is not shown again to a view that
            // attaches later.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = str;
        }

        @Override
        public void apply(TermsView view) {
            view.showMessage(this.message);
        }
    }

    @Override
    public void showMessage(String str) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(str);
        this.viewCommands.beforeApply(showMessageCommand);

        // Skipping afterApply here keeps the one-time message queued until a view attaches.
        if (this.hasNotView()) {
            return;
        }

        // The explicit iterator does the same as the for-each loops used in the other methods.
        Iterator it = this.views.iterator();

        while (it.hasNext()) {
            TermsView termsView = (TermsView) it.next();
            termsView.showMessage(str);
        }

        this.viewCommands.afterApply(showMessageCommand);
    }

    public class SetErrorCommand extends ViewCommand<TermsView> {
        public final boolean flag;
        public final String text;
        public final String title;

        /**
         * Arguments map to flag, title and text, the same order as TermsView.setError, even though
         * the fields are declared in another order.
         */
        public SetErrorCommand(boolean z, String str, String str2) {
            super("setError", AddToEndSingleStrategy.class);
            this.flag = z;
            this.title = str;
            this.text = str2;
        }

        @Override
        public void apply(TermsView view) {
            view.setError(this.flag, this.title, this.text);
        }
    }

    @Override
    public void setError(boolean z, String str, String str2) {
        SetErrorCommand setErrorCommand = new SetErrorCommand(z, str, str2);
        // Only the newest error state is kept, so setError(false, null, null) after an error
        // leaves a later view with the error cleared.
        this.viewCommands.beforeApply(setErrorCommand);

        if (this.hasNotView()) {
            return;
        }

        for (TermsView view : this.views) {
            view.setError(z, str, str2);
        }

        this.viewCommands.afterApply(setErrorCommand);
    }

    public class ShowProgressBarCommand extends ViewCommand<TermsView> {
        public final boolean visible;

        public ShowProgressBarCommand(boolean z) {
            super("showProgressBar", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        @Override
        public void apply(TermsView view) {
            view.showProgressBar(this.visible);
        }
    }

    @Override
    public void showProgressBar(boolean z) {
        ShowProgressBarCommand showProgressBarCommand = new ShowProgressBarCommand(z);
        // The latest visibility wins: showProgressBar(true) then showProgressBar(false) replays
        // just false.
        this.viewCommands.beforeApply(showProgressBarCommand);

        if (this.hasNotView()) {
            return;
        }

        for (TermsView view : this.views) {
            view.showProgressBar(z);
        }

        this.viewCommands.afterApply(showProgressBarCommand);
    }

    public class ShowCustomDialogCommand extends ViewCommand<TermsView> {
        public ShowCustomDialogCommand() {
            // The tag text differs from the method name, but apply still calls showCustomDialog.
            super("letShowCustomDialogFragment", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TermsView view) {
            view.showCustomDialog();
        }
    }

    @Override
    public void showCustomDialog() {
        ShowCustomDialogCommand showCustomDialogCommand = new ShowCustomDialogCommand();
        // Kept under AddToEndSingleStrategy, so the dialog call stays queued and is replayed to
        // each view that attaches after it.
        this.viewCommands.beforeApply(showCustomDialogCommand);

        if (this.hasNotView()) {
            return;
        }

        for (TermsView view : this.views) {
            view.showCustomDialog();
        }

        this.viewCommands.afterApply(showCustomDialogCommand);
    }
}
