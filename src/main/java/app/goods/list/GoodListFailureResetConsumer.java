package app.goods.list;

import io.reactivex.functions.Consumer;

public final class GoodListFailureResetConsumer<T> implements Consumer {
    public final GoodsSearchConsumer owner;

    public GoodListFailureResetConsumer(GoodsSearchConsumer goodsSearchConsumer) {
        this.owner = goodsSearchConsumer;
    }

    @Override
    public final void accept(Object obj) {
        // On failure the shown goods are replaced with kotlin.collections.EmptyList.INSTANCE, and the error does not reach
        // handleError.
        Throwable th = (Throwable) obj;
        ((GoodListView) this.owner.presenter.getViewState()).showGoods(kotlin.collections.EmptyList.INSTANCE);
    }
}
