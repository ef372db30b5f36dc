/*
 * Click handler for a card row that passes the row's Card to the callback held by the delegate's
 * binder and then marks that card as selected. Both modes run the same steps, and any other mode
 * throws NullPointerException.
 */
package unnamed;

import android.view.View;

import app.cards.select.CardItemBinder;

import ru.pelvonor.farmakopeika.domain.models.Card;

public final class CardSelectClickListener implements View.OnClickListener {
    public final int mode;
    public final Object sourceHolder;

    public CardSelectClickListener(int mode, Object sourceHolder) {
        this.mode = mode;
        this.sourceHolder = sourceHolder;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) throw null;
            CardItemBinder binder = (CardItemBinder) sourceHolder;
            // The callback runs before setSelected, so when it is called this listener has not yet
            // set the card's selected flag.
            binder.delegate.binder.invoke(binder.holder.getItem());
            ((Card) ((CardItemBinder) sourceHolder).holder.getItem()).setSelected(true);
        } else {
            CardItemBinder binder = (CardItemBinder) sourceHolder;
            binder.delegate.binder.invoke(binder.holder.getItem());
            ((Card) ((CardItemBinder) sourceHolder).holder.getItem()).setSelected(true);
        }
    }
}
