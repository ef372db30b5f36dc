/*
 * When the item is tapped, sends the promotions list captured for it to the onPromoClick callback
 * reached through the binder's adSettings.
 */
package app.goods.holder;

import android.view.View;

import java.util.List;

public final class ListClickListener implements View.OnClickListener {
    public final List promotions;
    public final BelbeTecBinder binder;

    @Override
    public final void onClick(View view) {
        this.binder.adSettings.onPromoClick.invoke(this.promotions);
    }

    public ListClickListener(List list, BelbeTecBinder belbeTecBinder) {
        this.promotions = list;
        this.binder = belbeTecBinder;
    }
}
