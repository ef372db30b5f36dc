/*
 * Click handler for a goods list row that forwards the row's Good to one of the ActionsBinder
 * callbacks. Mode 0 invokes onBasketToggled and mode 1 invokes onAnalogClick. Mode 2 chooses its
 * action from the current label of the btnInBasket button. Mode 3 reports a favourite change, and
 * any other mode throws NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import app.goods.holder.ActionsBinder;
import app.common.view.UiExtensions;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Good;

public final class GoodActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object callbacks;
    /**
     * Row holder whose current item is read on each click, so the callbacks receive the item that
     * is bound when the click happens.
     */
    public final Object holder;

    public GoodActionClickListener(int mode, Object callbacks, Object holder) {
        this.mode = mode;
        this.callbacks = callbacks;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    // In mode 3, isFavorite is read as it is when the click is handled: true calls
                    // onFavoriteAdded and false calls onFavoriteRemoved, with the same item in
                    // either case.
                    if (mode != 3) throw null;
                    (((Good) ((com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder) holder).getItem()).isFavorite() ?
                            ((ActionsBinder) callbacks).onFavoriteAdded :
                            ((ActionsBinder) callbacks).onFavoriteRemoved).
                            invoke(((com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder) holder).getItem());
                } else {
                    // The button's text decides the action, so these comparisons rely on the label
                    // set elsewhere matching the string resources exactly.
                    String str3 = ((Button) ((com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder) holder).getContainerView().findViewById(R.id.btnInBasket)).getText().toString();
                    Button button = (Button) ((com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder) holder).getContainerView().findViewById(R.id.btnInBasket);
                    Intrinsics.checkNotNullExpressionValue(button, "containerView.btnInBasket");
                    // If the label equals btn_make_order, onGoodClick receives the item together
                    // with true.
                    if (Intrinsics.areEqual(str3, button.getResources().getString(R.string.btn_make_order))) {
                        ((ActionsBinder) callbacks).onGoodClick.invoke(((com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder) holder).getItem(), true);
                    } else {
                        String str2 = ((Button) ((com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder) holder).itemView.findViewById(R.id.btnInBasket)).getText().toString();
                        Button button2 = (Button) ((com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder) holder).getContainerView().findViewById(R.id.btnInBasket);
                        Intrinsics.checkNotNullExpressionValue(button2, "containerView.btnInBasket");
                        // If the label equals btn_request_good, onRequestGood is called with no
                        // item.
                        if (Intrinsics.areEqual(str2, button2.getResources().getString(R.string.btn_request_good))) {
                            ((ActionsBinder) callbacks).onRequestGood.invoke();
                        } else {
                            ((ActionsBinder) callbacks).onGoodClick.invoke(((com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder) holder).getItem(), false);
                            // For any other label, onGoodClick receives the item with false, and
                            // the button is passed to buttonInBasket with true only after that
                            // callback returns.
                            Button button3 = (Button) ((com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder) holder).getContainerView().findViewById(R.id.btnInBasket);
                            Intrinsics.checkNotNullExpressionValue(button3, "containerView.btnInBasket");
                            UiExtensions.buttonInBasket(button3, true);
                        }
                    }
                }
            } else {
                ((ActionsBinder) callbacks).onAnalogClick.invoke(((com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder) holder).getItem());
            }
        } else {
            ((ActionsBinder) callbacks).onBasketToggled.invoke(((com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder) holder).getItem());
        }
    }
}
