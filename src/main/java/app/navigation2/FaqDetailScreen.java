/*
 * Opens the FAQ fragment for one FAQ entry, passed as a Parcelable argument.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.domain.models.Faq;
import ru.pelvonor.farmakopeika.ui.main.help.FaqFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class FaqDetailScreen implements Creator<FragmentFactory, Fragment> {
    public final Faq faq;

    public FaqDetailScreen(Faq faq) {
        this.faq = faq;
    }

    @Override
    public Fragment create(FragmentFactory host) {
        Faq faq = this.faq;
        Fragment fragment = new FaqFragment();
        Bundle bundle = new Bundle();
        // The entry is stored under "faq". FaqScreen opens the same fragment without this key, so
        // the fragment can be shown with or without an entry.
        bundle.putParcelable("faq", faq);
        fragment.setArguments(bundle);
        return fragment;
    }
}
