package app.navigation2;

import app.feedback.upload.SuccessfulFeedbackFragment;
import app.navigation.fragment.d_2;

public final class SimpleFragmentScreen<A, R> implements d_2 {
    /**
     * Holds no state, so one instance serves everything, and each call builds a new fragment.
     */
    public static final SimpleFragmentScreen INSTANCE = new SimpleFragmentScreen<>();

    @Override
    public Object a(Object it) {
        return new SuccessfulFeedbackFragment();
    }
}
