/*
 * Shared screen factory that returns a new FilterFragment with no arguments for goods filtering.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import ru.pelvonor.farmakopeika.ui.main.search.good.FilterFragment;

public final class GoodsFilterScreen implements Creator<FragmentFactory, Fragment> {
    public static final GoodsFilterScreen INSTANCE = new GoodsFilterScreen();

    @Override
    public Fragment create(FragmentFactory loader) {
        // The factory is null-checked and otherwise ignored.
        Intrinsics.checkNotNullParameter(loader, "it");
        return new FilterFragment();
    }

}
