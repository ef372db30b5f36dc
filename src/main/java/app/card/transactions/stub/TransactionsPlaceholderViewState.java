/*
 * Empty Moxy view state with no commands to record or replay.
 */
package app.card.transactions.stub;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class TransactionsPlaceholderViewState extends MvpViewState implements MvpView {

}
