/*
 * View contract for the offers list screen, driven by Moxy. Methods default to
 * AddToEndSingleStrategy, which keeps the latest call of each for replay, while showMessage and
 * showDialog run only once.
 */
package app.offers;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.PersonalOffer;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface OffersView extends MvpView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

    void setError(boolean flag, String title, String text);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDialog(DataError error);

    void setLoading(boolean loading);

    /**
     * Uses the default strategy, so the latest showAuth stays queued and is delivered again each
     * time a view attaches.
     */
    void showAuth();

    void setOffers(List<PersonalOffer> offers);
}
