/*
 * Click listener that hides the dialog it was built with; the advertisement dialog uses it for its
 * confirm button.
 */
package app.clipboard;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public final void onClick(View it) {
        this.dialog.hide();
    }

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
