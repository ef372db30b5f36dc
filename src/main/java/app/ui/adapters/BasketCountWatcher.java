/*
 * Watches the quantity field of one basket row and writes each valid new number back into the
 * adapter's goods list. On a change, the matching Good gets the new count. The adapter's listener
 * then receives the whole list plus that good, and any attached Gift gets the same required
 * quantity. Finally the row is redrawn and focus is put back on the quantity field.
 */
package app.ui.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.common.view.UiExtensions;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Gift;
import ru.pelvonor.farmakopeika.domain.models.Good;

public final class BasketCountWatcher implements TextWatcher {
	public final BasketAdapter.ViewHolder viewHolder;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Empty text, such as while the field is cleared before retyping, is ignored and leaves
		// the stored count unchanged.
		if (String.valueOf(s).length() > 0) {
			// Acts only when the typed number differs from the stored count and is not zero; with
			// count 3, typing 5 updates it, while typing 3 or 0 does nothing. Because the count is
			// stored before the redraw, a later callback carrying the same text is a no-op.
			if (viewHolder.adapter.goods.get(viewHolder.getLayoutPosition()).getCount() != Integer.parseInt(String.valueOf(s)) && Integer.parseInt(String.valueOf(s)) != 0) {
				final Good good = kotlin.collections.CollectionsKt.getOrNull(viewHolder.adapter.goods, viewHolder.getLayoutPosition());
				if (good != null) {
					good.setCount(Integer.parseInt(String.valueOf(s)));
					final BasketAdapter.BasketListener listener = viewHolder.adapter.listener;
					if (listener != null) {
						BasketAdapter basket = viewHolder.adapter;
						listener.onGoodsChanged(basket.goods, good);
					}
					final Gift gift = good.getGift();
					if (gift != null) {
						gift.setRequiredQuantity(good.getCount());
					}
					viewHolder.adapter.notifyItemChanged(viewHolder.getLayoutPosition());
				}
				View itemView = viewHolder.itemView;
				Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
				EditText editText = (EditText) itemView.findViewById(R.id.etCountBasket);
				// Focus is requested in a runnable posted to the field, so it runs on a later pass
				// of the UI thread rather than inside this text callback.
				editText.post(new Runnable() {
					@Override
					public final void run() {
						View itemView = viewHolder.itemView;
						Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
						EditText editText = (EditText) itemView.findViewById(R.id.etCountBasket);
						Intrinsics.checkNotNullExpressionValue(editText, "itemView.etCountBasket");
						UiExtensions.focus(editText);
					}
				});
			}
		}
	}

	public BasketCountWatcher(BasketAdapter.ViewHolder viewHolder) {
		this.viewHolder = viewHolder;
	}
}
