package app.navigation2;

import app.feedback.upload.SuccessfulFeedbackFragment;
import com.github.terrakok.cicerone.androidx.Creator;

public final class SimpleFragmentScreen<A, R> implements Creator {
    /**
     * Holds no state, so one instance serves everything, and each call builds a new fragment.
     */
    public static final SimpleFragmentScreen INSTANCE = new SimpleFragmentScreen<>();

    @Override
    public Object create(Object it) {
        return new SuccessfulFeedbackFragment();
    }
}
