package app.goods.list;

import io.reactivex.functions.Consumer;

public final class GoodListResetOnErrorConsumer<T> implements Consumer {
    public final GoodListCitySearchConsumer owner;

    public GoodListResetOnErrorConsumer(GoodListCitySearchConsumer goodListCitySearchConsumer) {
        this.owner = goodListCitySearchConsumer;
    }

    @Override
    public final void accept(Object obj) {
        // On a failed search the goods are replaced with kotlin.collections.EmptyList.INSTANCE. The error itself is neither
        // handled nor shown.
        Throwable th = (Throwable) obj;
        ((GoodListView) this.owner.presenter.getViewState()).showGoods(kotlin.collections.EmptyList.INSTANCE);
    }
}
