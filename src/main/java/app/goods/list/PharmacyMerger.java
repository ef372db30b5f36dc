/*
 * Refreshes the catalog filter's pharmacies from a city pharmacy response, entry by entry in
 * place, so the filter keeps its order and length. Example: filter [A id 3, B id 9] and loaded [X
 * id 9] end as [A, X].
 */
package app.goods.list;

import java.util.Iterator;
import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.domain.models.response.PharmaciesResponse;

public final class PharmacyMerger<T> implements Consumer<PharmaciesResponse> {
    public final CityLoadHandler source;

    // Replaces each filter pharmacy with the loaded one that has the same id
    @Override
    public final void accept(final PharmaciesResponse response) {
        final Iterator iterator = ((Iterable)this.source.presenter.catalogFilter.getPharmacies()).iterator();

      int index = 0;
        while(iterator.hasNext()) {
            Object element = iterator.next();
            // The index counts positions in the filter list; a negative value means it overflowed
            // int, which the Kotlin helper reports by throwing.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            final Pharmacy pharmacy = (Pharmacy)element;
            Object match = null;
            // Linear search of the loaded list for the first pharmacy with an equal id; the
            // null-safe comparison also pairs two null ids. A null loaded list leaves every entry
            // unchanged.
            final Iterable loadedPharmacies = (Iterable)response.getPharmacies();
            if (loadedPharmacies != null) {
                final Iterator loadedIterator = loadedPharmacies.iterator();
                while(loadedIterator.hasNext()) {
                    Object candidate = loadedIterator.next();
                    final Pharmacy item = (Pharmacy)candidate;
                    if (Intrinsics.areEqual(pharmacy.getId(), item.getId())) {
                        match = candidate;
                        break;
                    }
                }

                match = (Pharmacy)match;
            }

            final Pharmacy updated = (Pharmacy)match;
            // set swaps one element without changing the list's size; the cast needs getPharmacies
            // to return a modifiable List, and anything else fails here.
            if (match != null) {
                ((List)this.source.presenter.catalogFilter.getPharmacies()).set(index, updated);
            }
          index++;
        }

    }

    public PharmacyMerger(final CityLoadHandler source) {
        this.source = source;
    }
}
