package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.fragment.d_2;
import ru.pelvonor.farmakopeika.ui.main.feedback.FeedbackFragment;

public final class FeedbackScreen<A, R> implements d_2 {
    public static final FeedbackScreen INSTANCE = new FeedbackScreen();

    /**
     * A fresh fragment each call. The argument is only checked for null.
     */
    @Override
    public Object a(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new FeedbackFragment();
    }

}
