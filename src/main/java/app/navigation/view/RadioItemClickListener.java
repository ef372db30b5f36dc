/*
 * Click handler for one item of a LinearRadioGroup. It unchecks every entry in checkedStates,
 * checks the entry at its own position and refreshes the styles. It then reports that position to
 * the group's item click listener, if one is set.
 */
package app.navigation.view;

import android.view.View;

import ru.pelvonor.farmakopeika.ui.common.view.LinearRadioGroup;

public final class RadioItemClickListener implements View.OnClickListener {
   public final LinearRadioGroup group;
   public final int position;

   public RadioItemClickListener(LinearRadioGroup linearRadioGroup, int i) {
      this.group = linearRadioGroup;
      this.position = i;
   }

   @Override
   public final void onClick(View view) {
      LinearRadioGroup linearRadioGroup = this.group;
      int i = this.position;
      int size = linearRadioGroup.checkedStates.size();
      for (int i2 = 0; i2 < size; i2++) {
         // Clearing every entry before setting one leaves a single checked entry.
         linearRadioGroup.checkedStates.set(i2, Boolean.FALSE);
      }
      linearRadioGroup.checkedStates.set(i, Boolean.TRUE);
      linearRadioGroup.updateStyles();
      LinearRadioGroup.ItemClickListener itemClickListener = this.group.clickListener;
      if (itemClickListener != null) {
         itemClickListener.onItemClick(this.position);
      }
   }
}
