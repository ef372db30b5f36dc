package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.conditions.ConditionsFragment;
import com.github.terrakok.cicerone.androidx.Creator;

public final class ConditionsScreen<A, R> implements Creator {
    /**
     * Shared instance. ConditionsFragment is opened without the update flag.
     */
    public static final ConditionsScreen INSTANCE = new ConditionsScreen<>();

    @Override
    public Object create(Object it) {
        return new ConditionsFragment();
    }
}
