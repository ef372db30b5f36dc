/*
 * Focus listener for the minimum (type 0) and maximum (type 1) price inputs of a
 * ProductsFilterFragment. When a field loses focus, its value is pushed to the price slider
 * through the fragment's static sync method.
 */
package unnamed;

import android.view.View;

import ru.pelvonor.farmakopeika.ui.main.filters.ProductsFilterFragment;

public final class ProductsFilterFocusListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (this.type) {
            case 0: {
                // Gaining focus does nothing, so the slider is only updated once editing ends.
                if (!hasFocus){
                    ProductsFilterFragment.syncMinPriceToSlider((ProductsFilterFragment) this.target);
                    return;
                }
                return;
            }
            case 1: {
                if (!hasFocus){
                    ProductsFilterFragment.syncMaxPriceToSlider((ProductsFilterFragment) this.target);
                    return;
                }
                return;
            }
            default:
                throw null;
        }
    }

    public final int type;
    public final Object target;
    public ProductsFilterFocusListener(int type, Object target) { this.type = type; this.target = target; }
}
