/*
 * Screen contract for call-center data: one method shows the loaded response and the other toggles
 * the loading state.
 */
package ui.callcenter;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.response.CallCenterResponse;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface CallCenterView extends MvpView {
    void setCallCenter(CallCenterResponse callCenterResponse);

    void setLoading(boolean loading);
}
