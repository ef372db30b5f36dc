/*
 * Serves as the setup block for a good item in the adapter-delegates DSL and receives the item's
 * holder. It wires clicks on the whole card, the analog button, the basket button and the favorite
 * triangle, then registers a bind block for the item data. The eight constructor callbacks are
 * kept in fields so those listeners and the binder can call back into the screen that built the
 * adapter.
 */
package app.goods.holder;

import android.widget.Button;

import app.common.view.UiExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.Creative;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.Promotion;
import ru.pelvonor.farmakopeika.ui.common.view.TriangleView;

import unnamed.GoodActionClickListener;

/**
 * Sets up a good card holder: side margins, four click listeners, then a BelbeTecBinder built from
 * these callbacks.
 */
public final class ActionsBinder extends Lambda implements Function1 {
    /**
     * The fields use raw Function types, while the constructor fixes what each expects: a Good, a
     * Good plus Boolean, no argument, a promotion list or a Creative.
     */
    public final Function1 onBasketToggled;
    public final Function1 onAnalogClick;
    public final Function2 onGoodClick;
    public final Function0 onRequestGood;
    public final Function1 onFavoriteAdded;
    public final Function1 onFavoriteRemoved;
    public final Function1 onPromoClick;
    public final Function1 onCreativeClick;

    public ActionsBinder(Function1<? super Good, Unit> function1, Function1<? super Good, Unit> function12, Function2<? super Good, ? super Boolean, Unit> function2, Function0<Unit> function0, Function1<? super Good, Unit> function13, Function1<? super Good, Unit> function14, Function1<? super List<Promotion>, Unit> function15, Function1<? super Creative, Unit> function16) {
        // Arity 1 matches the single holder argument that invoke receives.
        super(1);
        this.onBasketToggled = function1;
        this.onAnalogClick = function12;
        this.onGoodClick = function2;
        this.onRequestGood = function0;
        this.onFavoriteAdded = function13;
        this.onFavoriteRemoved = function14;
        this.onPromoClick = function15;
        this.onCreativeClick = function16;
    }

    @Override
    public Object invoke(Object obj) {
        com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder goodViewHolder = (com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder) obj;
        Intrinsics.checkNotNullParameter(goodViewHolder, "$receiver");
        // A margin of 16 is applied through the first and third side arguments, and null is passed
        // for the other two.
        UiExtensions.margin(goodViewHolder.getContainerView(), Float.valueOf(16.0f), null, Float.valueOf(16.0f), null);
        // Each GoodActionClickListener gets this binder, the holder and a distinct index from 0 to
        // 3; the four listeners differ only in that index.
        goodViewHolder.getContainerView().setOnClickListener(new GoodActionClickListener(0, this, goodViewHolder));
        ((Button) goodViewHolder.getContainerView().findViewById(ru.pelvonor.farmakopeika.R.id.btnAnalog)).setOnClickListener(new GoodActionClickListener(1, this, goodViewHolder));
        ((Button) goodViewHolder.getContainerView().findViewById(ru.pelvonor.farmakopeika.R.id.btnInBasket)).setOnClickListener(new GoodActionClickListener(2, this, goodViewHolder));
        ((TriangleView) goodViewHolder.getContainerView().findViewById(ru.pelvonor.farmakopeika.R.id.ivFavorites)).setOnClickListener(new GoodActionClickListener(3, this, goodViewHolder));
        // The click listeners are attached once per holder here, while the BelbeTecBinder block
        // given to bind runs on each bind of data to this holder.
        goodViewHolder.bind(new BelbeTecBinder(this, goodViewHolder));
        return Unit.INSTANCE;
    }
}
