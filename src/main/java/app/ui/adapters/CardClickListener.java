/*
 * Click handler that calls the owning CardAdapter's callback with the card captured when the row
 * was bound, reaching the adapter through the view holder.
 */
package app.ui.adapters;

import android.view.View;

import ru.pelvonor.farmakopeika.domain.models.Card;

public final class CardClickListener implements View.OnClickListener {
	public final CardAdapter.CardViewHolder viewHolder;
	public final Card card;

	@Override
	public final void onClick(View view) {
		viewHolder.getAdapter().onCardClickListener.invoke(card);
	}

	public CardClickListener(CardAdapter.CardViewHolder viewHolder, Card card) {
		this.viewHolder = viewHolder;
		this.card = card;
	}
}
