/*
 * Builds a SuccessfulFeedbackFragment with no arguments through one shared INSTANCE. The creator
 * has no state, so every create call returns a new fragment.
 */
package app.navigation2;

import app.feedback.upload.SuccessfulFeedbackFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

public final class SimpleFragmentScreen<A, R> implements Creator<FragmentFactory, Fragment> {
    public static final SimpleFragmentScreen INSTANCE = new SimpleFragmentScreen<>();

    @Override
    public Fragment create(FragmentFactory it) {
        return new SuccessfulFeedbackFragment();
    }
}
