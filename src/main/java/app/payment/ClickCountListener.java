/*
 * Counts taps on a view and runs the supplied action once the count has reached the required
 * number, then starts counting again from zero.
 */
package app.payment;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ClickCountListener implements View.OnClickListener {

    //region Fields

    public int clickCount;
    public final int requiredClicks;
    public final Function0 action;

    //endregion

    //region Constructor of class

    public ClickCountListener(int requiredClicks, Function0 action) {
        this.requiredClicks = requiredClicks;
        this.action = action;
    }

    //endregion

    //region Class Methods

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        int i = this.clickCount;
        // The action fires on tap number requiredClicks + 1. Example: with requiredClicks 3, taps
        // one to three raise the count to 3, and the fourth tap resets it and runs the action.
        // With requiredClicks 0, every tap fires the action.
        if (i == this.requiredClicks) {
            this.clickCount = 0;
            this.action.invoke();
            return;
        }
        this.clickCount = i + 1;
    }

    //endregion
}
