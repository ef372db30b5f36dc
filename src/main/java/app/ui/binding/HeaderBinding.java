/*
 * Wraps one TextView used as a header and stores it as passed.
 */
package app.ui.binding;

import android.widget.TextView;

public final class HeaderBinding {

    public final TextView headerView;

    public HeaderBinding(TextView headerView) {
        this.headerView = headerView;
    }

}
