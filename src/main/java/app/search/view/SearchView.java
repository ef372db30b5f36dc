/*
 * View contract for the search screen, driven through SearchViewState. The interface-level
 * AddToEndSingle strategy keeps only the latest call of each setter, so a view that attaches later
 * gets the current history, suggestions, taps, catalog, error and loading state.
 */
package app.search.view;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.Catalog;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Tap;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface SearchView extends MvpView {
    void setSearchHistory(ArrayList<String> history);

    void setGoodsSuggestions(ArrayList<String> suggestions);

    void setTaps(ArrayList<Tap> taps);

    void setCatalog(List<Catalog> catalogs);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String text);

    void setError(boolean status, String errorMessage, String dialogTitle);

    /**
     * Messages and dialogs are one-shot here: each is delivered once and then dropped, so neither
     * is shown again after the view is recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDialog(DataError error);

    void setLoading(boolean status);
}
