/*
 * One-time setup for product row holders. It registers a ProductItemBinder for that holder, and
 * the adapter runs it on every bind. The stateless INSTANCE serves all holders.
 */
package app.order.variant;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ProductItemSetup extends Lambda<Unit> implements Function1<com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder, Unit> {
    public static final ProductItemSetup INSTANCE = new ProductItemSetup();

    public ProductItemSetup() {
        super(1);
    }

    @Override // g0.d0.b.Function1
    public Unit invoke(com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        $receiver.bind(new ProductItemBinder($receiver));
        return Unit.INSTANCE;
    }
}
