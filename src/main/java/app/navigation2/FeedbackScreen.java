/*
 * Shared screen factory that returns a new FeedbackFragment with no arguments on each create call.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import ru.pelvonor.farmakopeika.ui.main.feedback.FeedbackFragment;

public final class FeedbackScreen implements Creator<FragmentFactory, Fragment> {
    public static final FeedbackScreen INSTANCE = new FeedbackScreen();

    @Override
    public Fragment create(FragmentFactory loader) {
        // The factory is checked for null and otherwise ignored.
        Intrinsics.checkNotNullParameter(loader, "it");
        return new FeedbackFragment();
    }

}
