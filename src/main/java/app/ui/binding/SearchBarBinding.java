/*
 * Holds the close button and custom search view of a search bar layout; the constructor stores
 * both as passed in public final fields.
 */
package app.ui.binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView;

public final class SearchBarBinding {

    public final ImageButton closeButton;

    public final CustomSearchView searchView;

    public SearchBarBinding(LinearLayout searchLayout, ImageButton closeButton, CustomSearchView searchView) {
        this.closeButton = closeButton;
        this.searchView = searchView;
    }

}
