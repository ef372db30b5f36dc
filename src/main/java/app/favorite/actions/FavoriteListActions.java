/*
 * Reacts to a goods list's favorite callbacks on the favorites screen. A removal asks the
 * presenter's repository to delete the product by its id as text. The subscription pairs a success
 * action that reports a wishlist-removal event with an error consumer bound to the presenter, and
 * the presenter keeps the subscription. An empty list changes the add-goods button text and shows
 * the favorites title.
 */
package app.favorite.actions;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import app.common.view.UiExtensions;
import app.favoriteproduct.ActionRunnable;
import app.favoriteproduct.FavoriteErrorConsumer;
import app.payment.MindboxEvents;
import app.payment.ProductMindbox;
import app.ui.adapters.GoodsAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.main.favorite_product.FavoriteProductPresenter;
import ru.pelvonor.farmakopeika.ui.main.favorite_product.FavoriteProductFragment;

public final class FavoriteListActions implements GoodsAdapter.FavoritesListener {

    public final FavoriteProductFragment fragment;

     /**
      * Runs only after the repository reports a successful removal, so the analytics event is
      * never sent for a failed delete.
      */
     final class  DeleteSuccessAction extends Lambda implements Function0{
        private final Good good;

        DeleteSuccessAction(Good good) {
            super(0);
            this.good = good;
        }

        @Override
        public Object invoke() {
            // requireContext throws IllegalStateException if the fragment is no longer attached
            // when the removal completes.
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // A null min price is reported as 0.0f instead of failing. The id is sent as text, so
            // an id of 15 becomes "15".
            ProductMindbox prod = new ProductMindbox(String.valueOf(good.getId()), good.getMinPrice() != null ? good.getMinPrice().floatValue() : 0.0f, good.getCount(), false, 8);
            MindboxEvents.trackRemoveFromWishList(context, prod);
            return Unit.INSTANCE;
        }
    }

    public FavoriteListActions(FavoriteProductFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFavoriteRemoved(Good good) {
        FavoriteProductPresenter presenter = fragment.requirePresenter();
        String productId = String.valueOf(good.getId());
        DeleteSuccessAction success = new DeleteSuccessAction(good);
        io.reactivex.disposables.Disposable disposable = presenter.searchRepository.removeFavoriteProduct(productId)
                .subscribe(new ActionRunnable(success), new FavoriteErrorConsumer<>(presenter));
        // Handing the disposable to the presenter ties the request's lifetime to it, instead of
        // leaving the subscription running on its own.
        presenter.addDisposable(disposable);
    }

    @Override
    public void isEmpty() {
        // Both views come from the fragment's cached view lookup, so this assumes the fragment's
        // layout is already inflated.
        Button button = (Button) fragment._$_findCachedViewById(R.id.btnAddFavGoods);
        button.setText(fragment.getString(R.string.btn_select_fav_goods));
        TextView title = (TextView) fragment._$_findCachedViewById(R.id.tvFavGoods);
        UiExtensions.show(title);
    }
}
