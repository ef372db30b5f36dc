/*
 * Forwards every click on its view to the FaqListFragment's onBackPressed, so the fragment's own
 * back handling decides what happens.
 */
package app.ui.help;

import android.view.View;

import ru.pelvonor.farmakopeika.ui.main.help.FaqListFragment;

public final class FaqListClickListener implements View.OnClickListener {
    public final FaqListFragment fragment;

    public FaqListClickListener(FaqListFragment faqListFragment) {
        this.fragment = faqListFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onBackPressed();
    }
}
