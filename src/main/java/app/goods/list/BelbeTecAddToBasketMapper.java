/*
 * Turns a finished add-to-basket result into side effects on the BelbeTecPresenter. In order, it
 * flags the basket as changed in the presenter's preferences, shows the set-added-in-basket string
 * on the view, reports success to the callback with true, and yields Unit. The presenter's
 * preferences and resourceManager fields must both be set before apply runs, or it throws
 * UninitializedPropertyAccessException.
 */
package app.goods.list;

import app.location.foreground.StringResolver;
import app.prefs.AppPrefs;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.presentation.main.search.good.BelbeTecPresenter;

public final class BelbeTecAddToBasketMapper<T, R> implements Function {
    public final BelbeTecPresenter presenter;
    public final Function1 callback;

    public BelbeTecAddToBasketMapper(BelbeTecPresenter belbeTecPresenter, Function1 callback) {
        this.presenter = belbeTecPresenter;
        this.callback = callback;
    }

    @Override
    public Object apply(Object obj) {
        // The input only has to be a non-null Object[]; its elements are never read. Any other
        // type throws ClassCastException, and null fails this check.
        Intrinsics.checkNotNullParameter((Object[]) obj, "it");
        AppPrefs preferences = this.presenter.preferences;
        // With preferences unset, control falls through to the exception at the end, and nothing
        // reaches the view or the callback.
        if (preferences != null) {
            preferences.setBasketChanged(true);
            BelbeTecView viewState = this.presenter.getViewState();
            StringResolver resourceManager = this.presenter.resourceManager;
            // This check comes after the basket flag is already set, so a missing resourceManager
            // leaves the flag true with no message shown.
            if (resourceManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resourceManager");
                throw null;
            }
            viewState.showMessage(resourceManager.getString(ru.pelvonor.farmakopeika.R.string.toast_set_added_in_basket));
            // The callback gets true only after the message was requested.
            this.callback.invoke(Boolean.TRUE);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pref");
        throw null;
    }
}
