package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.card.add_card.GetCardResultFragment;
import app.navigation.fragment.d_2;

public final class GetCardResultScreen<A, R> implements d_2 {
    /**
     * Shared instance. The result fragment is opened with no type, result or message.
     */
    public static final GetCardResultScreen INSTANCE = new GetCardResultScreen<>();

    @Override
    public Object a(Object it) {
        return new GetCardResultFragment();
    }
}
