/*
 * Handles the buttons of the pharmacy filter screen by action code: 0 applies the filter, 1
 * refreshes the list, and 2 asks the map controller for the user's location. Applying collects the
 * selected pharmacies from the presenter, posts them on the event bus, and only then exits through
 * the router.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import ru.pelvonor.farmakopeika.domain.models.SelectablePharmacy;
import ru.pelvonor.farmakopeika.presentation.main.filters.pharmacies_filter.FilterSelectPharmaciesPresenter;
import ru.pelvonor.farmakopeika.ui.main.filters.FilterSelectPharmaciesFragment;

import app.navigation2.EventBus;
import app.navigation2.PharmaciesInFilterEvent;
import app.filters.pharmacies.SelectLocationListener;

import kotlin.collections.CollectionsKt;

import com.github.terrakok.cicerone.Router;

public final class PharmacyFilterClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public PharmacyFilterClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
    @Override
    public final void onClick(View param) {
        switch (this.action) {
            case 0: {
                FilterSelectPharmaciesPresenter presenter = ((FilterSelectPharmaciesFragment) this.target).getPresenter();
                // Throws a NullPointerException if the fragment returns no presenter.
                Objects.requireNonNull(presenter);
                
                EventBus bus = EventBus.INSTANCE;
                // The posted list keeps the order of the presenter's list.
                Iterable pharmacies = presenter.pharmacies;
                ArrayList result = new ArrayList();
                Iterator iterator = pharmacies.iterator();
                while(iterator.hasNext()) {
                    Object item = iterator.next();
                    SelectablePharmacy pharmacy = (SelectablePharmacy) item;
                    // Only entries with the selected flag set are kept. With none selected, an
                    // empty list is still posted.
                    if(pharmacy.getSelected())
                        result.add(item);
                }
                ArrayList selected = result;
                Iterable selectedPharmacies = (Iterable) selected;
                // collectionSizeOrDefault returns a Collection's size and 10 for anything else, so
                // this list is sized to the number of selections. For example, 3 selected out of
                // 12 gives a capacity of 3.
                result = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedPharmacies,  10));
                iterator = selectedPharmacies.iterator();
                while(iterator.hasNext()) {
                    Object selectedItem = iterator.next();
                    ArrayList pharmacyList = result;
                    // Unwraps each selection to its pharmacy object, dropping the selected flag.
                    pharmacyList.add(((SelectablePharmacy) selectedItem).getPharmacy());
                }
                // The event is posted before the router exits, so the choice is sent even when the
                // router is null.
                bus.postEvent(new PharmaciesInFilterEvent(result));
                Router router = presenter.router;
                if(router != null)
                    router.exit();
                return;
            }
            case 1: {
                ((FilterSelectPharmaciesFragment) this.target).onRefresh();
                return;
            }
            case 2: {
                FilterSelectPharmaciesFragment target = (FilterSelectPharmaciesFragment) this.target;
                // The listener is built around the fragment, so the location result is delivered
                // back to this screen.
                target.mapController.requestLocation(new SelectLocationListener(target));
                return;
            }
        }
        // Any other action code raises a NullPointerException.
        throw null;
    }
}
