package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.card.add_card.GetCardResultFragment;
import com.github.terrakok.cicerone.androidx.Creator;

public final class GetCardResultScreen<A, R> implements Creator {
    /**
     * Shared instance. The result fragment is opened with no type, result or message.
     */
    public static final GetCardResultScreen INSTANCE = new GetCardResultScreen<>();

    @Override
    public Object create(Object it) {
        return new GetCardResultFragment();
    }
}
