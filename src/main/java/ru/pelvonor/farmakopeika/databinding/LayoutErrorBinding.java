/*
 * Wraps a screen's error block: a retry button and a message text inside a LinearLayout. It serves
 * both for inflating layout_error on its own and for binding an included copy found by id, as
 * FragmentGoodCardBinding.bind does.
 */
package ru.pelvonor.farmakopeika.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.pelvonor.farmakopeika.R;

/**
 * View binding of res/layout/layout_error.xml, written by hand in the form the view binding
 * generator gives (this build generates no view bindings).
 */
public final class LayoutErrorBinding {
    private final LinearLayout rootView;

    public final Button btnRepeat;

    public final TextView tvMessage;

    private LayoutErrorBinding(LinearLayout rootView, Button btnRepeat, TextView tvMessage) {
        this.rootView = rootView;
        this.btnRepeat = btnRepeat;
        this.tvMessage = tvMessage;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutErrorBinding bind(View rootView) {
        // id is overwritten before each lookup, so the throw below names whichever view was
        // missing first. If both views are absent, it reports btnRepeat.
        int id = R.id.btnRepeat;
        Button btnRepeat = rootView.findViewById(id);
        if (btnRepeat != null) {
            id = R.id.tvMessage;
            TextView tvMessage = rootView.findViewById(id);
            if (tvMessage != null) {
                // Built only when both views exist. The root must be a LinearLayout, or the cast
                // throws.
                return new LayoutErrorBinding((LinearLayout) rootView, btnRepeat, tvMessage);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
