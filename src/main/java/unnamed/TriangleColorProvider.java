/*
 * No-argument function that resolves a colour from the TriangleView target's context through
 * ContextCompat.getColor: type 0 gives colorBlue and type 1 gives colorProfileEditTextBorder. The
 * context is read on each call, and the int comes back boxed as an Integer because invoke returns
 * Object.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.common.view.TriangleView;

public final class TriangleColorProvider extends Lambda implements Function0 {
    public final int type;

    public TriangleColorProvider(int type, Object target) {
        super(0);
        this.type = type;
        this.target = target;
    }
    public final Object target;

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                return androidx.core.content.ContextCompat.getColor(((TriangleView) this.target).getContext(), R.color.colorBlue);
            }
            case 1: {
                return androidx.core.content.ContextCompat.getColor(((TriangleView) this.target).getContext(), R.color.colorProfileEditTextBorder);
            }
            default:
                throw null;
        }
    }
}
