/*
 * Wraps one TextView used as a footer and stores it as passed.
 */
package app.ui.binding;

import android.widget.TextView;

public final class FooterBinding {

    public final TextView footerView;

    public FooterBinding(TextView footerView) {
        this.footerView = footerView;
    }

}
