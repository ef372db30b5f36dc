/*
 * RecyclerView adapter that shows each Card as a SeldeNexView built in code, with its number and
 * active state. A click on a card calls the function passed to the constructor with that card.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.navigation.view.SeldeNexView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ru.pelvonor.farmakopeika.domain.models.Card;

public final class CardAdapter extends RecyclerView.Adapter {

	public final Function1<Card, Unit> onCardClickListener;
	/**
	 * Starts as an empty list and is only read here, so a caller that replaces it must also notify
	 * the adapter for rows to change.
	 */
	public List<Card> cards;

	public CardAdapter(Function1<? super Card, Unit> onClickListener) {
		// A callback that accepts any supertype of Card can take a Card, so the narrowed type fits
		// the invoke calls made with cards.
		this.onCardClickListener = (Function1<Card, Unit>) onClickListener;
		this.cards = kotlin.collections.EmptyList.INSTANCE;
	}

	public final class CardViewHolder extends RecyclerView.ViewHolder {
		public final SeldeNexView cardView;

		public CardViewHolder(SeldeNexView cardView) {
			super(cardView);
			this.cardView = cardView;
		}

		CardAdapter getAdapter() {
			return CardAdapter.this;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Context context = parent.getContext();
		SeldeNexView view = new SeldeNexView(context);
		view.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
		return new CardViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		CardViewHolder cardHolder = (CardViewHolder) holder;
		Card card = cards.get(position);
		// A new listener is made on each bind, so it holds the card for this position and not one
		// from the row's previous use.
		cardHolder.cardView.setOnClickListener(new CardClickListener(cardHolder, card));
		cardHolder.cardView.setNumber(String.valueOf(card.getNumber()));
		cardHolder.cardView.setActive(card.isActive());
	}

	@Override
	public int getItemCount() {
		return cards.size();
	}
}
