/*
 * Click handler for a basket group. On click it passes the goods list captured at construction to
 * the adapter listener's onPromotionsClicked, and does nothing when no listener is set.
 */
package app.ui.adapters;

import android.view.View;

import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.Good;

public final class BasketGroupClickListener implements View.OnClickListener {
	public final List goods;
	public final BasketAdapter.ViewHolder viewHolder;

	@Override
	public final void onClick(View view) {
		final BasketAdapter.BasketListener listener = viewHolder.adapter.listener;
		if (listener != null) {
			listener.onPromotionsClicked(goods);
		}
	}

	public BasketGroupClickListener(BasketAdapter.ViewHolder viewHolder, List goods, Good good) {
		this.viewHolder = viewHolder;
		this.goods = goods;
	}
}
