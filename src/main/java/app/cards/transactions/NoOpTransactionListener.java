/*
 * Transaction click callback with an empty body, so clicks on transaction rows trigger nothing.
 */
package app.cards.transactions;

import app.ui.adapters.TransactionAdapter;

import ru.pelvonor.farmakopeika.domain.models.CardTransaction;

public final class NoOpTransactionListener implements TransactionAdapter.TransactionClickListener {
    @Override
    public void onItemClick(CardTransaction cardTransaction, int position) {
    }
}
