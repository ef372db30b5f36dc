/*
 * Debounces edits in one EditText. Each change cancels the runnable posted earlier and posts a new
 * one after delayMillis on the given handler. Once the delay passes with no further edits, empty
 * text or text equal to matchValue is replaced by resetValue, and then the field is focused. The
 * pending runnable is held in a Ref that the caller supplies, so it can be seen outside this
 * watcher.
 */
package app.payment;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.common.view.UiExtensions;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DebouncedTextWatcher implements TextWatcher {

    //region Fields

    public final EditText editText;
    public final Ref.ObjectRef pendingRunnable;
    public final Handler handler;
    public final int matchValue;
    public final int resetValue;
    public final long delayMillis;

    //endregion

    //region Constructor of class

    public DebouncedTextWatcher(EditText editText, Ref.ObjectRef pendingRunnable, Handler handler, int matchValue, int resetValue, long delayMillis) {
        this.editText = editText;
        this.pendingRunnable = pendingRunnable;
        this.handler = handler;
        this.matchValue = matchValue;
        this.resetValue = resetValue;
        this.delayMillis = delayMillis;
    }

    //endregion

    //region Class Methods

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Runnable runnable = (Runnable) this.pendingRunnable.element;
        // Removing the earlier callback is what makes this a debounce. Without it, every keystroke
        // would run its own reset and focus.
        if (runnable != null) {
            this.handler.removeCallbacks(runnable);
        }
        this.pendingRunnable.element = new Runnable() {
            @Override
            public final void run() {
                // The runnable checks the text captured at this change. Example: with matchValue 0
                // and resetValue 1, typing "0" or clearing the field becomes "1" after the delay,
                // while "10" is left alone.
                if (String.valueOf(charSequence).length() == 0 || Intrinsics.areEqual(String.valueOf(charSequence), String.valueOf(matchValue))) {
                    // setText fires this watcher again, which schedules one more delayed pass over
                    // the new text.
                    editText.setText(String.valueOf(resetValue));
                }
                UiExtensions.focus(editText);
            }
        };
        Handler handler2 = this.handler;
        Runnable runnable2 = (Runnable) this.pendingRunnable.element;
        if (runnable2 != null) {
            handler2.postDelayed(runnable2, this.delayMillis);
        }
    }

    //endregion
}
