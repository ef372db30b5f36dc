/*
 * Handles the result of a barcode lookup. If the product list is missing or empty, the presenter's
 * view state shows a no-products dialog. Otherwise the first product's id opens its detail screen
 * through the presenter's router. It reaches the presenter and its resources through the
 * BarcodeSearchConsumer that created it, and it runs as that consumer's success callback.
 */
package app.search.barcode;

import app.navigation2.BelbeTecDetailScreen;

import java.util.List;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.response.AnalogResponse;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

public final class AnalogResponseConsumer<T> implements io.reactivex.functions.Consumer {
    public final BarcodeSearchConsumer searchConsumer;

    public AnalogResponseConsumer(BarcodeSearchConsumer barcodeSearchConsumer) {
        this.searchConsumer = barcodeSearchConsumer;
    }

    @Override
    public void accept(Object obj) {
        List<Good> products = ((AnalogResponse) obj).getProducts();
        boolean z2 = true;
        // z2 stays true for both a null and an empty list, so both cases show the dialog and never
        // reach get(0).
        if (!(products == null || products.isEmpty())) {
            z2 = false;
        }
        if (z2) {
            this.searchConsumer.presenter.getViewState().showDialog(new DataError(kotlin.collections.CollectionsKt.listOf(this.searchConsumer.presenter.getResourceManager().getString(R.string.btn_clear)), this.searchConsumer.presenter.getResourceManager().getString(R.string.dialog_no_products_by_barcode), null, Boolean.TRUE, null, false, null));
        } else {
            // Открыть карточку первого найденного товара
            BasePresenter basePresenter = this.searchConsumer.presenter;
            // Only the first product is opened, and any further matches are ignored.
            Number id = products.get(0).getId();
            String catalogName = this.searchConsumer.presenter.getResourceManager().getString(R.string.label_search_path);
            // A null id or a null router leaves the screen unchanged, with no dialog and no
            // navigation.
            if (id != null) {
                int intValue = id.intValue();
                com.github.terrakok.cicerone.Router router = basePresenter.router;
                if (router != null) {
                    String productId = String.valueOf(intValue);
                    // replaceScreen swaps out the current screen instead of stacking on it. As an
                    // example, an id of 42.0 gives intValue 42 and productId "42".
                    router.replaceScreen(com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke(null, true, new BelbeTecDetailScreen(productId, catalogName)));
                }
            }
        }
    }
}
