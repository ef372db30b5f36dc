/*
 * Builds an AddCardCodeFragment whose arguments carry a phone number and a long value, both fixed
 * when the screen object is constructed. Each create call writes them into a new Bundle on a new
 * fragment, so the same screen object can be navigated to more than once.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;
import ru.pelvonor.farmakopeika.ui.main.card.add_card.AddCardCodeFragment;

public final class AddCardCodePhoneScreen implements Creator<FragmentFactory, Fragment> {
    public final String phoneNumber;
    public final long seldeNex;

    @Override
    public Fragment create(FragmentFactory loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        String phoneNumber = this.phoneNumber;
        long seldeNex = this.seldeNex;
        // phoneNumber is checked here rather than in the constructor, so a null number fails only
        // when navigation creates the fragment, and the exception names the parameter.
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Fragment fragment = new AddCardCodeFragment();
        Bundle bundle = new Bundle();
        // Whatever reads these arguments must use the same "number" and "bonus_card" keys.
        bundle.putString("number", phoneNumber);
        bundle.putLong("bonus_card", seldeNex);
        fragment.setArguments(bundle);
        return fragment;
    }

    public AddCardCodePhoneScreen(String phoneNumber, long seldeNex) {
        this.phoneNumber = phoneNumber;
        this.seldeNex = seldeNex;
    }
}
