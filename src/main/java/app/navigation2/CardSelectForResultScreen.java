/*
 * Builds a CardSelectFragment whose arguments carry a result key given at construction, so the
 * code that opens the screen and the fragment share one key for the selection.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;
import ru.pelvonor.farmakopeika.ui.main.card.card_select_fragment.CardSelectFragment;

public final class CardSelectForResultScreen implements Creator<FragmentFactory, Fragment> {
    public final String resultKey;

    @Override
    public Fragment create(FragmentFactory loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        String resultKey = this.resultKey;
        // A null key is accepted by the constructor and fails only here, when navigation creates
        // the fragment.
        Intrinsics.checkNotNullParameter(resultKey, "resultKey");
        Fragment fragment = new CardSelectFragment();
        Bundle bundle = new Bundle();
        // The key is stored under "RESULT"; readers of the arguments must use that key.
        bundle.putString("RESULT", resultKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    public CardSelectForResultScreen(String resultKey) {
        this.resultKey = resultKey;
    }
}
