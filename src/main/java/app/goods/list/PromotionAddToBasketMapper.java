/*
 * Turns a finished add-to-basket result into side effects on the PromotionInfoPresenter. It flags
 * the basket as changed in appPreferences, shows the set-added-in-basket string on the view, and
 * yields Unit. Both appPreferences and resourceManager must be set before apply runs, or it throws
 * UninitializedPropertyAccessException.
 */
package app.goods.list;

import app.location.foreground.StringResolver;
import app.prefs.AppPrefs;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.presentation.main.search.good.PromotionInfoPresenter;

public final class PromotionAddToBasketMapper<T, R> implements Function {
    public final PromotionInfoPresenter presenter;

    public PromotionAddToBasketMapper(PromotionInfoPresenter promotionInfoPresenter) {
        this.presenter = promotionInfoPresenter;
    }

    @Override
    public Object apply(Object obj) {
        // The input only has to be a non-null Object[], and its elements are not read. Any other
        // type throws ClassCastException.
        Intrinsics.checkNotNullParameter((Object[]) obj, "it");
        AppPrefs preferences = this.presenter.appPreferences;
        // With appPreferences unset, control skips to the exception at the end, under the name
        // "pref".
        if (preferences != null) {
            preferences.setBasketChanged(true);
            MessageView viewState = this.presenter.getViewState();
            StringResolver resourceManager = this.presenter.resourceManager;
            // This check follows the basket flag update, so a missing resourceManager leaves the
            // flag set with no message shown.
            if (resourceManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resourceManager");
                throw null;
            }
            viewState.showMessage(resourceManager.getString(ru.pelvonor.farmakopeika.R.string.toast_set_added_in_basket));
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pref");
        throw null;
    }
}
