/*
 * Consumer that receives the stored pharmacy list, marks the matching pharmacies in the
 * presenter's list as favourites, sorts that list with the presenter's comparator, and passes it
 * to the view.
 */
package app.goods.list;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;
import java.util.List;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.presentation.main.search.good.PharmacyGoodPresenter;

public final class PharmacyFavoriteConsumer<T> implements Consumer {
    public final PharmacyCityIdConsumer owner;

    public PharmacyFavoriteConsumer(PharmacyCityIdConsumer pharmacyCityIdConsumer) {
        this.owner = pharmacyCityIdConsumer;
    }

    @Override
    public final void accept(Object obj) {
        List<Pharmacy> list = (List) obj;
        // Marks every pharmacy whose id is found in the favourites list.
        for (Pharmacy pharmacy : this.owner.presenter.pharmacies) {
            // The null check sits inside the loop, so a null list throws only when the presenter
            // has at least one pharmacy.
            Intrinsics.checkNotNullExpressionValue(list, "favoritePharmacies");
            // A linear search for a stored pharmacy with the same id. Intrinsics.areEqual compares
            // null-safely, so two null ids count as a match. It ends with the index of the match,
            // or -1.
            int i = 0;
            Iterator<Pharmacy> it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    i = -1;
                    break;
                } else if (Intrinsics.areEqual(pharmacy.getId(), it.next().getId())) {
                    break;
                }
                i++;
            }
            // Matches only set the flag to true and never reset it. For example, with pharmacies
            // 1, 2 and 3 and stored pharmacy 2, only pharmacy 2 is flagged, and any earlier flags
            // stay.
            if (i != -1) {
                pharmacy.setFavorite(true);
            }
        }
        PharmacyGoodPresenter pharmacyGoodPresenter = this.owner.presenter;
        // The presenter's list is sorted in place after all flags are set, and that same list
        // object is sent to the view.
        kotlin.collections.CollectionsKt.sortWith(pharmacyGoodPresenter.pharmacies, pharmacyGoodPresenter.comparator);
        ((PharmacyView) this.owner.presenter.getViewState()).setPharmacies(this.owner.presenter.pharmacies);
    }
}
