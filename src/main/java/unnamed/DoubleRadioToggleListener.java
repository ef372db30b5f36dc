/*
 * Click handler for the two tabs of a DoubleRadioGroup: type 0 selects the first tab and type 1
 * the second. Each sets firstTabSelected, repaints with updateTabColors and then tells the
 * optional tabListener the tab index, 0 or 1.
 */
package unnamed;

import android.view.View;

import ru.pelvonor.farmakopeika.ui.common.view.DoubleRadioGroup;

public final class DoubleRadioToggleListener implements View.OnClickListener {
    public final int type;

    public DoubleRadioToggleListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
    public final Object target;
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                DoubleRadioGroup doubleRadioGroup = (DoubleRadioGroup) this.target;
                // A click on the tab that is already selected changes nothing and sends no
                // callback, so the listener only hears real switches.
                if (!doubleRadioGroup.firstTabSelected) {
                    doubleRadioGroup.firstTabSelected = true;
                    doubleRadioGroup.updateTabColors();
                    // The listener is read after the flag and colours change, so it sees the new
                    // selection; a null listener is skipped.
                    DoubleRadioGroup.OnTabSelectedListener orderListener = ((DoubleRadioGroup) this.target).tabListener;
                    if (orderListener != null) {
                        orderListener.onTabSelected(0);
                    }
                }
                return;
            }
            case 1: {
                DoubleRadioGroup doubleRadioGroup2 = (DoubleRadioGroup) this.target;
                if (doubleRadioGroup2.firstTabSelected) {
                    doubleRadioGroup2.firstTabSelected = false;
                    doubleRadioGroup2.updateTabColors();
                    DoubleRadioGroup.OnTabSelectedListener orderListener2 = ((DoubleRadioGroup) this.target).tabListener;
                    if (orderListener2 != null) {
                        orderListener2.onTabSelected(1);
                    }
                }
                return;
            }
            default:
                throw null;
        }
    }
}
