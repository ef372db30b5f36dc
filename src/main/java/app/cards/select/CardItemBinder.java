/*
 * Fills one card row on each bind: it attaches click listeners to the row and its radio button,
 * checks the radio button from the card's selected flag, and shows the card number and balance.
 * CardSelectAdapter sets the selected flag, so a row redrawn through notifyItemChanged picks up
 * the new selection here.
 */
package app.cards.select;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.Unit;

import java.util.List;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Card;

import unnamed.CardSelectClickListener;

public final class CardItemBinder extends Lambda implements Function1 {
    public final CardHolderDelegate delegate;
    public final com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder holder;

    @Override
    public Object invoke(Object o) {
        List list = (List) o;
        // The payload list passed to the bind callback is only null-checked, so every bind redraws
        // all fields.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "it");
        View view = this.holder.getContainerView();
        // The row and the radio button each get a listener built around this binder; the first
        // argument tells them apart, 0 for the row and 1 for the radio button.
        view.setOnClickListener(new CardSelectClickListener(0, this));
        View view2 = this.holder.getContainerView();
        RadioButton radioButton = (RadioButton) view2.findViewById(R.id.rbSelectedCard);
        radioButton.setOnClickListener(new CardSelectClickListener(1, this));
        RadioButton radioButton2 = (RadioButton) view2.findViewById(R.id.rbSelectedCard);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(radioButton2, "containerView.rbSelectedCard");
        radioButton2.setChecked(((Card) this.holder.getItem()).isSelected());
        TextView textView = (TextView) view2.findViewById(R.id.tvCardNumber);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "containerView.tvCardNumber");
        textView.setText(String.valueOf(((Card) this.holder.getItem()).getNumber()));
        // Only a trailing ".0" is dropped from the balance text: "150.0" is shown as "150", while
        // "150.5" stays as it is.
        TextView textView2 = (TextView) view2.findViewById(R.id.tvPointsAmount);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView2, "containerView.tvPointsAmount");
        // Balance without the ".0" part
        textView2.setText(StringsKt.removeSuffix(String.valueOf(((Card) this.holder.getItem()).getBalance()), ".0"));
        return Unit.INSTANCE;
    }

    public CardItemBinder(CardHolderDelegate delegate, com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder holder) {
        super(1);
        this.delegate = delegate;
        this.holder = holder;
    }
}
