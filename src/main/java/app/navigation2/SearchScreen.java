/*
 * Builds a SearchFragment whose arguments record whether search was opened from the main screen, a
 * flag fixed when the screen object is constructed.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;
import ru.pelvonor.farmakopeika.ui.main.search.SearchFragment;

public final class SearchScreen implements Creator<FragmentFactory, Fragment> {
    public final boolean openFromMain;

    @Override
    public Fragment create(FragmentFactory loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        boolean openFromMain1 = this.openFromMain;
        Fragment fragment = new SearchFragment();
        Bundle bundle = new Bundle();
        // The flag is always written, so the "open_from_main" key exists even when the value is
        // false.
        bundle.putBoolean("open_from_main", openFromMain1);
        fragment.setArguments(bundle);
        return fragment;
    }

    public SearchScreen(boolean openFromMain) {
        this.openFromMain = openFromMain;
    }
}
