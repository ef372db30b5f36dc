/*
 * Pairs a ConstraintLayout root with the RecyclerView inside it; both references are stored as
 * passed and never change.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding {

    public final RecyclerView list;

    public final ConstraintLayout root;

    public ListBinding(ConstraintLayout root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }

}
