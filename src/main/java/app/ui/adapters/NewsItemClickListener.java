/*
 * Click handler for news rows that chooses its behavior by an integer id set at construction. Ids
 * 0 to 3 expect a NewsViewHolder as target and report the news at the holder's current position to
 * the adapter's newsClickListener. Ids 4 and 5 expect a Function0 and invoke it. A target of the
 * wrong type for its id fails with a ClassCastException on click.
 */
package app.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.domain.models.News;

public final class NewsItemClickListener implements View.OnClickListener {
	public final int clickId;
	public final Object target;

	public NewsItemClickListener(int clickId, Object target) {
		this.clickId = clickId;
		this.target = target;
	}

	@Override
	public final void onClick(final View view) {
		// Cases 0 to 3 run the same code and differ only in which view they are attached to.
		switch (this.clickId) {
			case 0: {
//				tvReadNews
				NewsAdapter.NewsViewHolder holder0 = (NewsAdapter.NewsViewHolder) this.target;
				NewsAdapter.OnNewsClickListener startDetails;
				startDetails = holder0.getAdapter().newsClickListener;
				// Clicks are dropped when no listener is set or the holder is no longer bound to a
				// position, such as after its item was removed.
				if (startDetails != null && holder0.getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
					// The position is read again for both the lookup and the callback; it is the
					// holder's absolute position in the RecyclerView's adapter.
					News news = holder0.getAdapter().news.get(((NewsAdapter.NewsViewHolder) this.target).getAbsoluteAdapterPosition());
					Intrinsics.checkNotNullExpressionValue(news, "news[absoluteAdapterPosition]");
					startDetails.onNewsClick(news, ((NewsAdapter.NewsViewHolder) this.target).getAbsoluteAdapterPosition());
				}
				return;
			}
			case 1: {
//				root view
				NewsAdapter.NewsViewHolder holder1 = (NewsAdapter.NewsViewHolder) this.target;
				NewsAdapter.OnNewsClickListener startDetails;
				startDetails = holder1.getAdapter().newsClickListener;
				if (startDetails != null && holder1.getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
					News news = holder1.getAdapter().news.get(((NewsAdapter.NewsViewHolder) this.target).getAbsoluteAdapterPosition());
					Intrinsics.checkNotNullExpressionValue(news, "news[absoluteAdapterPosition]");
					startDetails.onNewsClick(news, ((NewsAdapter.NewsViewHolder) this.target).getAbsoluteAdapterPosition());
				}
				return;
			}
			case 2: {
//				tvDescriptionNews
				NewsAdapter.NewsViewHolder holder2 = (NewsAdapter.NewsViewHolder) this.target;
				NewsAdapter.OnNewsClickListener startDetails;
				startDetails = holder2.getAdapter().newsClickListener;
				if (startDetails != null && holder2.getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
					News news = holder2.getAdapter().news.get(((NewsAdapter.NewsViewHolder) this.target).getAbsoluteAdapterPosition());
					Intrinsics.checkNotNullExpressionValue(news, "news[absoluteAdapterPosition]");
					startDetails.onNewsClick(news, ((NewsAdapter.NewsViewHolder) this.target).getAbsoluteAdapterPosition());
				}
				return;
			}
			case 3: {
//				tvTitleNews
				NewsAdapter.NewsViewHolder holder3 = (NewsAdapter.NewsViewHolder) this.target;
				NewsAdapter.OnNewsClickListener startDetails;
				startDetails = holder3.getAdapter().newsClickListener;
				if (startDetails != null && holder3.getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
					News news = holder3.getAdapter().news.get(((NewsAdapter.NewsViewHolder) this.target).getAbsoluteAdapterPosition());
					Intrinsics.checkNotNullExpressionValue(news, "news[absoluteAdapterPosition]");
					startDetails.onNewsClick(news, ((NewsAdapter.NewsViewHolder) this.target).getAbsoluteAdapterPosition());
				}
				return;
			}
			case 4:
//				ivMainNewsAdvertisement
				((Function0) this.target).invoke();
				return;
			case 5:
//				ivAdvertisementWithoutImage
				((Function0) this.target).invoke();
				return;
			default:
				// Any id other than 0 to 5 ends here, and throwing null raises a
				// NullPointerException.
				throw null;
		}
	}
}
