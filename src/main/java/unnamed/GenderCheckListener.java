/*
 * Writes the selected gender into ProfileFragment's savedProfile when a gender button becomes
 * checked, then refreshes the save button.
 */
package unnamed;

import android.widget.CompoundButton;

import ru.pelvonor.farmakopeika.ui.main.profile.ProfileFragment;

public final class GenderCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int actionId;
    public final Object target;

    public GenderCheckListener(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Id 0 writes "male" and id 1 writes "female". Any other id throws a NullPointerException
        // on the first change.
        int i = this.actionId;
        if (i != 0) {
            if (i == 1) {
                // Only the checked event writes. The uncheck event of the other button is ignored,
                // so one switch in a pair causes one write.
                if (z) {
                    ((ProfileFragment) this.target).savedProfile.setGender("female");
                    ProfileFragment.updateSaveButton((ProfileFragment) this.target);
                    return;
                }
                return;
            }
            throw null;
        } else if (z) {
            ((ProfileFragment) this.target).savedProfile.setGender("male");
            ProfileFragment.updateSaveButton((ProfileFragment) this.target);
        }
    }
}
