/*
 * Holds the views of a card laid out in a ConstraintLayout: a button, a TriangleView, a title, a
 * percent text and three labels. The constructor stores each reference as passed, and all fields
 * are public and final.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.pelvonor.farmakopeika.ui.common.view.TriangleView;

public final class TriangleCardBinding {

    public final Button button;
    public final TriangleView triangle;
    public final TextView titleView;
    public final TextView percentView;
    public final TextView bloodLabel;
    public final TextView consumptionLabel;
    public final TextView timeLabel;

    public final ConstraintLayout root;

    /**
     * The five TextView parameters after triangle are matched only by position, so swapping two of
     * them still compiles but binds the wrong text.
     */
    public TriangleCardBinding(ConstraintLayout root, Button button, TriangleView triangle,
                               TextView titleView, TextView percentView, TextView bloodLabel,
                               TextView consumptionLabel, TextView timeLabel) {

        this.root = root;

        this.button = button;
        this.triangle = triangle;
        this.titleView = titleView;
        this.percentView = percentView;
        this.bloodLabel = bloodLabel;
        this.consumptionLabel = consumptionLabel;
        this.timeLabel = timeLabel;
    }

}
