package app.valvinix.listeners;

import app.ui.adapters.VariantAdapter;

import ru.pelvonor.farmakopeika.ui.main.valvinix.SelectPharmacyFragment;

/**
 * Forwards pharmacy actions to the presenter, with the id in string form.
 */
public final class PharmacyFavoriteListener implements VariantAdapter.OnPharmacyActionListener {
    private final SelectPharmacyFragment fragment;

    public PharmacyFavoriteListener(SelectPharmacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFavoriteToggled(Integer num) {
        // A null id is ignored. The row calls this on marking the pharmacy: it adds the favorite.
        if (num != null) {
            fragment.getPresenter().addFavorite(String.valueOf(num.intValue()));
        }
    }

    @Override
    public void onPharmacySelected(Integer num) {
        // A null id is ignored. The row calls this when it unmarks the pharmacy: it removes it.
        if (num != null) {
            fragment.getPresenter().removeFavorite(String.valueOf(num.intValue()));
        }
    }
}
