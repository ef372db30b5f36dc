/*
 * Declares the transactions screen's view calls. The empty, empty-filter and loading flags keep
 * their latest value for views that attach later, while messages and transaction lists are
 * delivered once.
 */
package app.card.transactions;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.CardTransaction;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface TransactionsView extends MvpView {
    void setEmpty(boolean z);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String str);

    void setEmptyFilter(boolean z);

    void setLoading(boolean z);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showTransactions(List<CardTransaction> list);
}
