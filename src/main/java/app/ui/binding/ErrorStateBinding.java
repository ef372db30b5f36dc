/*
 * Binds an error-state layout, a LinearLayout root holding a repeat button and a message text, by
 * finding both children by id under the given root. FilterListBinding and SearchScreenBinding
 * build it from included layouts and reach its views through its fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.pelvonor.farmakopeika.R;

public final class ErrorStateBinding {

    public final LinearLayout root;
    public final Button repeatButton;
    public final TextView messageView;

    public ErrorStateBinding(LinearLayout root, Button repeatButton, TextView messageView) {
        this.root = root;
        this.repeatButton = repeatButton;
        this.messageView = messageView;
    }

    /**
     * id always holds the id currently being looked up, so the thrown NullPointerException names
     * the first child that was not found. rootView must be a LinearLayout, or the cast throws
     * ClassCastException once both children have been found.
     */
    public static ErrorStateBinding bind(View rootView) {
        int id = R.id.btnRepeat;
        Button repeatButton = (Button) rootView.findViewById(R.id.btnRepeat);
        if (repeatButton != null) {
            id = R.id.tvMessage;
            TextView messageView = (TextView) rootView.findViewById(R.id.tvMessage);
            if (messageView != null) {
                return new ErrorStateBinding((LinearLayout) rootView, repeatButton, messageView);
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
