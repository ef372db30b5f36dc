/*
 * Switches the pharmacy picker between list and map display when a tab of the two-option radio
 * group is chosen, first closing any open selectable-pharmacy list.
 */
package app.filters.pharmacies;

import ru.pelvonor.farmakopeika.ui.common.view.DoubleRadioGroup;
import ru.pelvonor.farmakopeika.ui.main.filters.FilterSelectPharmaciesFragment;

public final class RadioGroupModeListener implements DoubleRadioGroup.OnTabSelectedListener {
    public final FilterSelectPharmaciesFragment $$this$ref;

    public RadioGroupModeListener(FilterSelectPharmaciesFragment filterSelectPharmaciesFragment) {
        this.$$this$ref = filterSelectPharmaciesFragment;
    }

    @Override // ru.pelvonor.farmakopeika.ui.common.view.DoubleRadioGroup.OnTabSelectedListener
    public void onTabSelected(int i) {
        this.$$this$ref.hideSelectablePharmacies();
        // Tab 0 shows the list and tab 1 the map; any other index only hides the list and leaves
        // the mode unchanged.
        if (i == 0) {
            this.$$this$ref.showListMode();
        } else if (i == 1) {
            this.$$this$ref.showMapMode();
        }
    }
}
