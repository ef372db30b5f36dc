package unnamed;

import android.content.Context;

import app.navigation.view.SeldeNexView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.pelvonor.farmakopeika.R;

/**
 * Supplies the SeldeNexView background drawable: type 0 returns the enabled background and type 1
 * the disabled one. The context is read from the view on each call.
 */
public final class CardBackgroundProvider extends Lambda implements Function0 {
    public final int type;

    public CardBackgroundProvider(int type, Object target) {
        super(0);
        this.type = type;
        this.target = target;
    }
    public final Object target;
    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                Context context = ((SeldeNexView) this.target).getContext();
                return androidx.core.content.ContextCompat.getDrawable(context, R.drawable.background_card_enabled);
            }
            case 1: {
                Context context = ((SeldeNexView) this.target).getContext();
                return androidx.core.content.ContextCompat.getDrawable(context, R.drawable.background_card_disabled);
            }
            // Any other type throws NullPointerException.
            default: {
                throw null;
            }
        }
    }
}
