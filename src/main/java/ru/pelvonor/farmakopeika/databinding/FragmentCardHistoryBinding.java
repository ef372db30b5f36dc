/*
 * bind finds all six views before calling the constructor, so a binding is built complete or not
 * at all. The two empty-state blocks are bound as LinearLayouts, and their children get no fields
 * here. The root must be a FrameLayout.
 */
package ru.pelvonor.farmakopeika.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.common.view.DottedProgress;

/**
 * View binding of layout/fragment_card_history.xml, written by hand (this build generates none).
 */
public final class FragmentCardHistoryBinding {

    /**
     * Binding of an empty-state block: only its root view.
     */
    public static final class EmptyStateBinding {
        private final LinearLayout rootView;

        /**
         * Private, yet the enclosing binding may call it because the class is nested; nothing else
         * can create one.
         */
        private EmptyStateBinding(LinearLayout rootView) {
            this.rootView = rootView;
        }

        public LinearLayout getRoot() {
            return rootView;
        }
    }

    private final FrameLayout rootView;

    public final Button btnFilter;
    public final EmptyStateBinding emptyCardHistory;
    public final EmptyStateBinding emptyCardHistoryFilters;
    public final LinearLayout layoutCard;
    public final DottedProgress progressBar;
    public final RecyclerView rvHistory;

    private FragmentCardHistoryBinding(FrameLayout rootView, Button btnFilter, EmptyStateBinding emptyCardHistory,
                                       EmptyStateBinding emptyCardHistoryFilters, LinearLayout layoutCard,
                                       DottedProgress progressBar, RecyclerView rvHistory) {
        this.rootView = rootView;
        this.btnFilter = btnFilter;
        this.emptyCardHistory = emptyCardHistory;
        this.emptyCardHistoryFilters = emptyCardHistoryFilters;
        this.layoutCard = layoutCard;
        this.progressBar = progressBar;
        this.rvHistory = rvHistory;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * No parent: the root's layout_* attributes are not applied, and nothing is attached.
     */
    public static FragmentCardHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCardHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_card_history, parent, false);
        // The root is added before bind runs, so a missing view throws with the root already
        // inside the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id when a view is missing from the layout.
     */
    public static FragmentCardHistoryBinding bind(View rootView) {
        // Arguments are evaluated left to right, the FrameLayout cast first and then btnFilter,
        // emptyCardHistory and the rest, so the first missing id in that order is the one
        // reported.
        return new FragmentCardHistoryBinding(
                (FrameLayout) rootView,
                require(rootView, R.id.btnFilter, "btnFilter"),
                new EmptyStateBinding(FragmentCardHistoryBinding.<LinearLayout>require(rootView, R.id.emptyCardHistory, "emptyCardHistory")),
                new EmptyStateBinding(FragmentCardHistoryBinding.<LinearLayout>require(rootView, R.id.emptyCardHistoryFilters, "emptyCardHistoryFilters")),
                require(rootView, R.id.layoutCard, "layoutCard"),
                require(rootView, R.id.progressBar, "progressBar"),
                require(rootView, R.id.rvHistory, "rvHistory"));
    }

    /**
     * findViewById covers the root and its descendants; T comes from each call site, so a view of
     * the wrong class fails there.
     */
    private static <T extends View> T require(View rootView, int id, String name) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
