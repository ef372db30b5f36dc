/*
 * Copies a price range slider into the minimum and maximum price text fields of the products
 * filter screen on every value change, cutting each thumb value to a whole number before it is
 * shown.
 */
package app.filters.pharmacies;

import android.widget.EditText;

import com.google.android.material.slider.RangeSlider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.main.filters.ProductsFilterFragment;

import com.google.android.material.slider.BaseOnChangeListener;

public final class PriceSliderListener implements RangeSlider.OnChangeListener {
    public final ProductsFilterFragment $$this$ref;

    public PriceSliderListener(ProductsFilterFragment productsFilterFragment) {
        this.$$this$ref = productsFilterFragment;
    }

    /**
     * The boolean z is never read, so changes made from code rewrite both fields just as user
     * drags do.
     */
    @Override // u0.i.a.f.x.BaseOnChangeListener
    public void onValueChange(RangeSlider obj, float f, boolean z) {
        RangeSlider slider = (RangeSlider) obj;
        Intrinsics.checkNotNullParameter(slider, "slider");
        EditText editText = (EditText) this.$$this$ref._$_findCachedViewById(R.id.etMinPrice);
        List<Float> values = slider.getValues();
        Intrinsics.checkNotNullExpressionValue(values, "slider.values");
        // The first slider value goes to the minimum field; the int cast truncates, so 149.9 is
        // shown as "149"; first throws if the list is empty.
        editText.setText(String.valueOf((int) ((Number) CollectionsKt.first(values)).floatValue()));
        EditText editText2 = (EditText) this.$$this$ref._$_findCachedViewById(R.id.etMaxPrice);
        List<Float> values2 = slider.getValues();
        Intrinsics.checkNotNullExpressionValue(values2, "slider.values");
        // The last value feeds the maximum field; on a one-thumb slider first and last are the
        // same value, so both fields show it.
        editText2.setText(String.valueOf((int) ((Number) CollectionsKt.last(values2)).floatValue()));
    }
}
