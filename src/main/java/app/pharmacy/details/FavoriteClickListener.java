/*
 * Forwards a tap on a pharmacy row's favorite icon to the onFavoriteClick callback held by
 * FavoriteSetup, passing the row's item.
 */
package app.pharmacy.details;

import android.view.View;

public final class FavoriteClickListener implements View.OnClickListener {
    public final FavoriteSetup favoriteAction;
    public final com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder holder;

    public FavoriteClickListener(FavoriteSetup favoriteSetup, com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder viewHolder) {
        this.favoriteAction = favoriteSetup;
        this.holder = viewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The item is read at click time, not at creation, so a recycled holder reports the
        // pharmacy it currently shows.
        this.favoriteAction.onFavoriteClick.invoke(this.holder.getItem());
    }
}
