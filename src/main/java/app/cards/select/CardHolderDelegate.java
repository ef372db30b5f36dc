/*
 * Sets up each card row's view holder by registering a CardItemBinder as its bind callback; the
 * binder function kept here is the selection handler CardSelectAdapter supplies, held for code
 * that reaches it through this delegate.
 */
package app.cards.select;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CardHolderDelegate extends Lambda implements Function1 {
    public final Function1 binder;

    @Override
    public Object invoke(Object o) {
        com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder goodViewHolder = (com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(goodViewHolder, "$receiver");
        CardHolderDelegate cardHolderDelegate = this;
        goodViewHolder.bind(new CardItemBinder(cardHolderDelegate, goodViewHolder));
        return Unit.INSTANCE;
    }

    public CardHolderDelegate(Function1 binder) {
        super(1);
        this.binder = binder;
    }
}
