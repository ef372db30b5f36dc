/*
 * Sets up each new pharmacy row holder. It attaches a FavoriteClickListener to the favorite icon
 * and registers a FavoriteBinder that fills the row on every bind. The callback given to the
 * constructor is what a favorite tap finally calls.
 */
package app.pharmacy.details;

import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.pelvonor.farmakopeika.R;

public final class FavoriteSetup extends Lambda implements Function1 {
    public final Function1 onFavoriteClick;

    public FavoriteSetup(Function1 onFavoriteClick) {
        super(1);
        this.onFavoriteClick = onFavoriteClick;
    }

    @Override
    public Object invoke(Object receiver) {
        com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder viewHolder = (com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder) receiver;
        Intrinsics.checkNotNullParameter(viewHolder, "$receiver");
        ((ImageView) viewHolder.getContainerView().findViewById(R.id.ivFavorite)).setOnClickListener(new FavoriteClickListener(this, viewHolder));
        viewHolder.bind(new FavoriteBinder(viewHolder));
        return Unit.INSTANCE;
    }
}
