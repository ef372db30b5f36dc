package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.conditions.ConditionsFragment;
import app.navigation.fragment.d_2;

public final class ConditionsScreen<A, R> implements d_2 {
    /**
     * Shared instance. ConditionsFragment is opened without the update flag.
     */
    public static final ConditionsScreen INSTANCE = new ConditionsScreen<>();

    @Override
    public Object a(Object it) {
        return new ConditionsFragment();
    }
}
