package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.domain.models.Faq;
import ru.pelvonor.farmakopeika.ui.main.help.FaqFragment;
import com.github.terrakok.cicerone.androidx.Creator;

/**
 * Opens FaqFragment for one entry. The Faq travels in the bundle as a Parcelable under "faq".
 */
public final class FaqDetailScreen<A, R> implements Creator {
    public final Faq faq;

    public FaqDetailScreen(Faq faq) {
        this.faq = faq;
    }

    @Override
    public Object create(Object host) {
        Faq faq = this.faq;
        Fragment fragment = new FaqFragment();
        Bundle bundle = new Bundle();
        // Written even when faq is null.
        bundle.putParcelable("faq", faq);
        fragment.setArguments(bundle);
        return fragment;
    }
}
