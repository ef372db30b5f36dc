/*
 * Binds the views of a list screen with a swipe-refresh root: an action button, a content
 * container, a radio-group filter, a progress indicator, a list, a not-found message, a status
 * text and an included error-state layout. bind finds each view under the root by id and checks
 * that it exists, and it builds the binding only when all of them are present. The retry button is
 * not a separate view but the error layout's repeat button.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.common.view.DottedProgress;
import ru.pelvonor.farmakopeika.ui.common.view.DoubleRadioGroup;

public final class FilterListBinding {

    public final Button actionButton;
    public final DottedProgress progress;
    public final DoubleRadioGroup radioGroup;
    public final RecyclerView list;
    /**
     * When the binding is built by bind, retryButton is the same Button object as
     * errorState.repeatButton, so a listener set through either field applies to both.
     */
    public final Button retryButton;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView messageView;
    public final TextView statusView;

    public final ErrorStateBinding errorState;
    public final ConstraintLayout container;

    /**
     * Views are matched to parameters only by position; bind passes the root for both
     * SwipeRefreshLayout parameters, and the first one is stored.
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
        this.errorState = errorState;

        this.progress = progress;
        this.radioGroup = radioGroup;
        this.list = list;
        this.retryButton = retryButton;
        this.messageView = messageView;
        this.statusView = statusView;
    }

    /**
     * Binds fragment_sale_list. id tracks the lookup in progress, so the exception names the first
     * missing view.
     */
    public static FilterListBinding bind(View rootView) {
        int id = R.id.btnFilter;
        Button actionButton = (Button) rootView.findViewById(R.id.btnFilter);
        if (actionButton != null) {
            id = R.id.content;
            ConstraintLayout container = (ConstraintLayout) rootView.findViewById(R.id.content);
            if (container != null) {
                id = R.id.layoutError;
                View errorView = rootView.findViewById(R.id.layoutError);
                if (errorView != null) {
                    // The nested bind runs its own lookups under errorView. If that layout lacks
                    // btnRepeat or tvMessage, the exception comes from ErrorStateBinding.bind and
                    // names that child, not layoutError.
                    ErrorStateBinding errorState = ErrorStateBinding.bind(errorView);
                    id = R.id.llSaleFilters;
                    LinearLayout radioLayout = (LinearLayout) rootView.findViewById(R.id.llSaleFilters);
                    if (radioLayout != null) {
                        id = R.id.progressBar;
                        DottedProgress progress = (DottedProgress) rootView.findViewById(R.id.progressBar);
                        if (progress != null) {
                            id = R.id.rgSale;
                            DoubleRadioGroup radioGroup = (DoubleRadioGroup) rootView.findViewById(R.id.rgSale);
                            if (radioGroup != null) {
                                id = R.id.rvSales;
                                RecyclerView list = (RecyclerView) rootView.findViewById(R.id.rvSales);
                                if (list != null) {
                                    id = R.id.tvNotFound;
                                    TextView messageView = (TextView) rootView.findViewById(R.id.tvNotFound);
                                    if (messageView != null) {
                                        id = R.id.spinnerCategories;
                                        TextView statusView = (TextView) rootView.findViewById(R.id.spinnerCategories);
                                        if (statusView != null) {
                                            // The root is cast only after every child has been
                                            // found, so a root of another type throws
                                            // ClassCastException here instead of the
                                            // NullPointerException below.
                                            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;
                                            // errorState.repeatButton fills the retry-button slot,
                                            // and refreshLayout is passed twice, once for each
                                            // SwipeRefreshLayout parameter.
                                            return new FilterListBinding(refreshLayout, actionButton, container, errorState,
                                                    radioLayout, progress, radioGroup, list, errorState.repeatButton,
                                                    refreshLayout, messageView, statusView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // This line is reached when any lookup returns null, and id still holds that lookup's id.
        // For example, if rvSales is absent, the chain stops after id was set to R.id.rvSales, and
        // the message ends with that id's full resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
