/*
 * Adapter for a single-choice list of cards: setItems marks one card selected, and a click moves
 * that mark to the clicked card. Clicks reach SetCheckedHandler through CardHolderDelegate and
 * CardItemBinder. The handler flips the Card selected flags, updates selectedPosition, calls
 * itemClickedListener and redraws the two affected rows. The handler reads items at
 * selectedPosition, so setItems has to run before any click.
 */
package app.cards.select;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;

import java.util.Iterator;
import java.util.List;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Card;

public final class CardSelectAdapter extends com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter<List<Card>> {

    /**
     * Number of the card to preselect; null means no match, so the first card is selected.
     */
    public final Long selectedCardNumber;
    /**
     * Index in items of the card currently marked selected.
     */
    public int selectedPosition;

    public final Function1<Card, Unit> itemClickedListener;

    public CardSelectAdapter(Long selectedCardNumber, Function1<? super Card, Unit> itemClickedListener) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemClickedListener, "itemClickedListener");
        this.selectedCardNumber = selectedCardNumber;
        this.itemClickedListener = (Function1<Card, Unit>) itemClickedListener;
        com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager delegatesManager = this.delegatesManager;
        // Reference to setCheckedFalse: moves the selection from the previous card to the clicked one
        class SetCheckedHandler extends FunctionReferenceImpl implements Function1 {
            /**
             * Example: with the mark on index 2 and a click on the card at index 5, card 2 is
             * cleared and redrawn, card 5 is marked, selectedPosition becomes 5, the listener
             * receives card 5, and row 5 is redrawn. The clicked card is located with
             * List.indexOf, so equals decides which entry it is.
             */
            @Override
            public Object invoke(Object o) {
                Card card = (Card) o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(card, "p1");
                CardSelectAdapter receiver = (CardSelectAdapter) this.receiver;
                ((Card) receiver.items.get(receiver.selectedPosition)).setSelected(false);
                receiver.notifyItemChanged(receiver.selectedPosition);
                int indexOf = receiver.items.indexOf(card);
                ((Card) receiver.items.get(indexOf)).setSelected(true);
                receiver.selectedPosition = indexOf;
                receiver.itemClickedListener.invoke(card);
                receiver.notifyItemChanged(indexOf);
                return Unit.INSTANCE;
            }

            public SetCheckedHandler(CardSelectAdapter adapter) {
                super(1, adapter, CardSelectAdapter.class, "setCheckedFalse", "setCheckedFalse(Lru/pelvonor/farmakopeika/domain/models/Card;)V", 0);
            }
        }
        SetCheckedHandler setCheckedHandler = new SetCheckedHandler(this);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(setCheckedHandler, "itemClickedListener");
        CardHolderDelegate holderDelegate = new CardHolderDelegate(setCheckedHandler);

        // Rows use item_card_select, are claimed only for Card items and are inflated by
        // CardViewInflater.
        delegatesManager.addDelegate(new com.hannesdorfmann.adapterdelegates4.dsl.DslLayoutContainerListAdapterDelegate<>(R.layout.item_card_select, CardTypePredicate.instance, holderDelegate, CardViewInflater.instance));
    }

    /**
     * Example: with selectedCardNumber 42 and cards numbered 40, 42, 43, the loop finds the second
     * card, so selectedPosition is 1 and that card is marked. With no match or a null number,
     * indexOf(null) gives -1 and index 0 is used. An empty list leaves selectedPosition at 0 and
     * marks nothing.
     */
    @Override
    public void setItems(List<Card> list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "items");
        this.items = list;
        Iterator<Card> it = list.iterator();
        Card found;
        // Look for the card whose number matches the preselected one
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            Card next = it.next();
            long number = next.getNumber();
            Long selected = this.selectedCardNumber;
            if (selected != null && number == selected.longValue()) {
                found = next;
                break;
            }
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "$this$indexOf");
        int indexOf = list.indexOf(found);
        if (indexOf == -1) {
            indexOf = 0;
        }
        this.selectedPosition = indexOf;
        if (!list.isEmpty()) {
            ((Card) list.get(indexOf)).setSelected(true);
        }
        this.items = list;
        notifyDataSetChanged();
    }
}
