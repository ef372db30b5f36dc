/*
 * Error consumer for a SuggestionsLoader: it passes the Throwable to the owning
 * GoodListPresenter's handleError and then clears the view's suggestions.
 */
package app.goods.list;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter;

public final class GoodListSuggestionsErrorConsumer<T> implements Consumer {
    public final GoodListPresenter.SuggestionsLoader handler;

    public GoodListSuggestionsErrorConsumer(GoodListPresenter.SuggestionsLoader loader) {
        this.handler = loader;
    }

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        GoodListPresenter goodListPresenter = this.handler.owner;
        Intrinsics.checkNotNullExpressionValue(th, "error");
        // The error is handled before the suggestions are cleared. If handleError throws, the old
        // suggestions remain.
        goodListPresenter.handleError(th);
        ((GoodListView) this.handler.owner.getViewState()).showSuggestions(new ArrayList<>());
    }
}
