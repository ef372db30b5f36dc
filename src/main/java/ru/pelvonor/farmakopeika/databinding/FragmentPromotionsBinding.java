/*
 * Gives typed access to the promotions layout, whose only looked-up view is the rvPromotions
 * RecyclerView. inflate builds the layout and passes its root to bind. bind finds the list, throws
 * if it is absent, and casts the root to FrameLayout.
 */
package ru.pelvonor.farmakopeika.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelvonor.farmakopeika.R;

/**
 * View binding of res/layout/fragment_promotions.xml, written by hand in the form the view binding
 * generator gives (this build generates no view bindings).
 */
public final class FragmentPromotionsBinding {
    private final FrameLayout rootView;

    public final RecyclerView rvPromotions;

    private FragmentPromotionsBinding(FrameLayout rootView, RecyclerView rvPromotions) {
        this.rootView = rootView;
        this.rvPromotions = rvPromotions;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentPromotionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPromotionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root for bind. Attaching,
        // when asked for, happens in the next step and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_promotions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPromotionsBinding bind(View rootView) {
        RecyclerView rvPromotions = rootView.findViewById(R.id.rvPromotions);
        if (rvPromotions == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.rvPromotions)));
        }
        // Throws a ClassCastException if the root is not a FrameLayout.
        return new FragmentPromotionsBinding((FrameLayout) rootView, rvPromotions);
    }
}
