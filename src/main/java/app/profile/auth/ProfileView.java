/*
 * Moxy view contract for the profile screen. Unannotated methods take the interface's
 * AddToEndSingleStrategy, so their latest call is replayed when a view reattaches. showError with
 * its validation list and showMessage are one-shot: each is delivered once and then dropped.
 */
package app.profile.auth;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Profile;
import ru.pelvonor.farmakopeika.domain.models.response.ErrorResponse;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface ProfileView extends MvpView {
    void setError(boolean isError, String title, String message);

    void setLoading(boolean isLoading);

    void setUser(Profile profile);

    void showDialog(DataError dataError);

    void showProgress(boolean isVisible);

    /**
     * Carries a flag plus a list of validation errors; as a one-shot command, a reattached view
     * will not redisplay them.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(boolean isError, List<ErrorResponse.ValidationError> errors);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);
}
