/*
 * Holds the views of a list screen with a swipe-refresh root: a button, a container, a progress
 * indicator, a RecyclerView, and header and footer bindings that each wrap one TextView. The
 * constructor stores the views it is given without checks.
 */
package app.ui.binding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.pelvonor.farmakopeika.ui.common.view.DottedProgress;

public final class SwipeListBinding {

    public final Button button;
    public final ConstraintLayout container;

    public final FooterBinding footer;
    public final HeaderBinding header;
    public final DottedProgress progress;
    public final RecyclerView list;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Views are matched only by position. Header and footer are passed already built, so the
     * caller must construct HeaderBinding and FooterBinding first.
     */
    public SwipeListBinding(SwipeRefreshLayout refreshLayout, Button button, HeaderBinding header,
                            FooterBinding footer, ConstraintLayout container, ErrorStateBinding errorState,
                            DottedProgress progress, RecyclerView list, SwipeRefreshLayout refreshLayout2) {

        this.refreshLayout = refreshLayout;
        this.button = button;
        this.header = header;
        this.footer = footer;
        this.container = container;

        this.progress = progress;
        this.list = list;
    }

}
