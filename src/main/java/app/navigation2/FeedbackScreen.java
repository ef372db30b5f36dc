package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import ru.pelvonor.farmakopeika.ui.main.feedback.FeedbackFragment;

public final class FeedbackScreen<A, R> implements Creator {
    public static final FeedbackScreen INSTANCE = new FeedbackScreen();

    /**
     * A fresh fragment each call. The argument is only checked for null.
     */
    @Override
    public Object create(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new FeedbackFragment();
    }

}
