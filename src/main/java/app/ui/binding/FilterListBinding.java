package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.pelvonor.farmakopeika.ui.common.view.DottedProgress;
import ru.pelvonor.farmakopeika.ui.common.view.DoubleRadioGroup;

/**
 * Holds the views of a filtered list screen; fields are final and set once.
 */
public final class FilterListBinding {

    public final Button actionButton;
    public final DottedProgress progress;
    public final DoubleRadioGroup radioGroup;
    public final RecyclerView list;
    public final Button retryButton;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView messageView;

    public final ErrorStateBinding errorState;
    public final ConstraintLayout container;

    /**
     * The field refreshLayout takes the first SwipeRefreshLayout argument, and messageView the
     * first of the two trailing TextViews; same-typed swaps compile silently.
     */
    public FilterListBinding(SwipeRefreshLayout refreshLayout, Button actionButton,
                             ConstraintLayout container, ErrorStateBinding errorState,
                             LinearLayout radioLayout, DottedProgress progress,
                             DoubleRadioGroup radioGroup, RecyclerView list, Button retryButton,
                             SwipeRefreshLayout refreshLayout2, TextView messageView,
                             TextView statusView) {

        this.refreshLayout = refreshLayout;
        this.actionButton = actionButton;
        this.container = container;
        // errorState is a nested binding; its repeat button and message are reached through it.
        this.errorState = errorState;

        this.progress = progress;
        this.radioGroup = radioGroup;
        this.list = list;
        this.retryButton = retryButton;
        this.messageView = messageView;
    }

}
