/*
 * Copies the checked state of one feedback control into the matching boolean on FeedbackFragment
 * when that control is clicked. Modes 0 to 3 read the enableOption CheckBox inside one of four
 * included option layouts. Mode 4 reads a SwitchCompat, and any other mode throws
 * NullPointerException. The fragment's flags therefore match the controls only after each click.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.SwitchCompat;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.main.feedback.FeedbackFragment;

public final class FeedbackCheckboxClickListener implements View.OnClickListener {
    public final int mode;
    public final Object fragment;

    public FeedbackCheckboxClickListener(int mode, Object fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        switch (mode) {
            case 0: {
                FeedbackFragment feedbackFragment = (FeedbackFragment) fragment;
                // Every option layout reuses the id enableOption, so the CheckBox is looked up
                // inside the specific included view and not from the fragment's root.
                feedbackFragment.qualityChecked = ((CheckBox) feedbackFragment._$_findCachedViewById(R.id.iQuality).findViewById(R.id.enableOption)).isChecked();
                break;
            }
            case 1: {
                FeedbackFragment feedbackFragment = (FeedbackFragment) fragment;
                feedbackFragment.atmosphereChecked = ((CheckBox) feedbackFragment._$_findCachedViewById(R.id.iAtmosphere).findViewById(R.id.enableOption)).isChecked();
                break;
            }
            case 2: {
                FeedbackFragment feedbackFragment = (FeedbackFragment) fragment;
                feedbackFragment.assortmentChecked = ((CheckBox) feedbackFragment._$_findCachedViewById(R.id.iAssortment).findViewById(R.id.enableOption)).isChecked();
                break;
            }
            case 3: {
                FeedbackFragment feedbackFragment = (FeedbackFragment) fragment;
                feedbackFragment.competenceChecked = ((CheckBox) feedbackFragment._$_findCachedViewById(R.id.iCompetence).findViewById(R.id.enableOption)).isChecked();
                break;
            }
            case 4: {
                FeedbackFragment feedbackFragment = (FeedbackFragment) fragment;
                // The switch is found directly by its own id, with no enclosing included layout.
                feedbackFragment.connectedWithMeChecked = ((SwitchCompat) feedbackFragment._$_findCachedViewById(R.id.switchConnectedWithMe)).isChecked();
                break;
            }
            default:
                throw null;
        }
    }
}
