/*
 * Paged RecyclerView adapter for news items. Rows are inflated from item_news, except that while
 * the inherited loading flag is set the last position uses item_loading. Each news holder wires
 * its clickable views to NewsItemClickListener instances. Title, teaser, read link and root report
 * the item to newsClickListener, while the two advertisement icons run a shared action that shows
 * the dialog from showEridDialog. Binding loads the image through Coil, fills title, HTML teaser
 * and date, and sets advertisement icon visibility from the creative and image.
 */
package app.ui.adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.common.view.UiExtensions;
import app.payment.PaymentUtilsKt;
import app.ui.paging.BaseLoadingAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Creative;
import ru.pelvonor.farmakopeika.domain.models.News;
import coil.request.ImageRequest;

public final class NewsAdapter extends BaseLoadingAdapter {

	/**
	 * Assigned from outside; while it is null, clicks on a news row are ignored.
	 */
	public OnNewsClickListener newsClickListener;
	public ArrayList<News> news;
	public Context context;

	public NewsAdapter(ArrayList<News> news, Context context) {
		this.news = news;
		this.context = context;
	}

	public interface OnNewsClickListener {
		void onNewsClick(News news, int position);
	}

	/**
	 * getItemCount stays news.size(), so the loading row replaces the last news row rather than
	 * adding one; with 10 items, position 9 is redrawn as the loader.
	 */
	public void showLoading() {
		loading = true;
		notifyItemChanged(news.size() - 1);
	}

	/**
	 * Redraws the last row only when the flag was actually set, turning it back into a news row.
	 */
	public void clearLoading() {
		if (loading) {
			loading = false;
			notifyItemChanged(news.size() - 1);
		}
	}

	@Override
	public int getItemCount() {
		return news.size();
	}

	@Override
	public int getItemViewType(int position) {
		// -1 selects the loading layout and 0 a news row; onCreateViewHolder maps any other value
		// to a news row.
		return loading && position == news.size() - 1 ? -1 : 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case -1:
				View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
				return new BaseViewHolder(footerView);

			case 0:
			default:
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
				return new NewsViewHolder(view);
		}
	}

	public final class NewsViewHolder extends RecyclerView.ViewHolder {

		public NewsViewHolder(View itemView) {
			super(itemView);

			((TextView) itemView.findViewById(R.id.tvReadNews)).setOnClickListener(new NewsItemClickListener(0, this));

			// Ids 0 to 3 carry this holder as target and ids 4 and 5 carry the action below;
			// NewsItemClickListener casts the target by id, so each id must stay paired with its
			// target type.
			itemView.getRootView().setOnClickListener(new NewsItemClickListener(1, this));

			((TextView) itemView.findViewById(R.id.tvDescriptionNews)).setOnClickListener(new NewsItemClickListener(2, this));

			((TextView) itemView.findViewById(R.id.tvTitleNews)).setOnClickListener(new NewsItemClickListener(3, this));

			// Looks up the news at the holder's current position and shows the dialog only when
			// the creative exists and both its opf and erid are present. Otherwise, or when the
			// holder has no position, it returns null and shows nothing.
			final Function0<Object> action = new Function0<Object>() {
				@Override
				public Object invoke() {
					int position = getAbsoluteAdapterPosition();
					if (position == RecyclerView.NO_POSITION) {
						return null;
					}
					Creative creative = news.get(position).getCreative();
					if (creative != null) {
						String opf = creative.getOpf();
						if (opf != null) {
							String erid = creative.getErid();
							if (erid != null) {
								Dialog dialog = PaymentUtilsKt.showEridDialog(opf, erid, context);
								if (dialog != null) {
									dialog.show();
									return Unit.INSTANCE;
								}
							}
						}
					}
					return null;
				}
			};

			((ImageView) itemView.findViewById(R.id.ivMainNewsAdvertisement)).setOnClickListener(new NewsItemClickListener(4, action));

			((ImageView) itemView.findViewById(R.id.ivAdvertisementWithoutImage)).setOnClickListener(new NewsItemClickListener(5, action));
		}

		/**
		 * Lets click listeners outside this class reach the adapter's listener and news list.
		 */
		NewsAdapter getAdapter() {
			return NewsAdapter.this;
		}
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		// Loading rows are not NewsViewHolder instances and get no binding here.
		if (holder instanceof NewsAdapter.NewsViewHolder) {
			NewsAdapter.NewsViewHolder holder2 = (NewsAdapter.NewsViewHolder) holder;
			News news = this.news.get(position);
			Intrinsics.checkNotNullParameter(news, "news");
			View itemView = holder2.itemView;
			Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
			Context context = itemView.getContext();
			Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
			// Coil loads news.getImage() asynchronously into a PhotoTarget wrapping this holder.
			// With a null image, the photo view height is set from pxToDp(22) before the request
			// is queued.
			ImageRequest.Builder builder = new ImageRequest.Builder(context);
			builder.data(news.getImage());
			builder.target(new PhotoTarget(holder2));
			if (news.getImage() == null) {
				View itemView2 = holder2.itemView;
				Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
				ImageView imageView = (ImageView) itemView2.findViewById(R.id.newsPhotoImageView);
				Intrinsics.checkNotNullExpressionValue(imageView, "itemView.newsPhotoImageView");
				imageView.getLayoutParams().height = UiExtensions.pxToDp(22);
			}
			ImageRequest request = builder.build();
			View itemView3 = holder2.itemView;
			Intrinsics.checkNotNullExpressionValue(itemView3, "itemView");
			Context context2 = itemView3.getContext();
			Intrinsics.checkNotNullExpressionValue(context2, "itemView.context");
			coil.Coil.imageLoader(context2).enqueue(request);
			View itemView4 = holder2.itemView;
			Intrinsics.checkNotNullExpressionValue(itemView4, "itemView");
			TextView textView = (TextView) itemView4.findViewById(R.id.tvTitleNews);
			Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvTitleNews");
			textView.setText(news.getTitle());
			View itemView5 = holder2.itemView;
			Intrinsics.checkNotNullExpressionValue(itemView5, "itemView");
			TextView textView2 = (TextView) itemView5.findViewById(R.id.tvDescriptionNews);
			Intrinsics.checkNotNullExpressionValue(textView2, "itemView.tvDescriptionNews");
			String teaser = news.getTeaser();
			if (teaser == null) {
				teaser = "";
			}
			// The teaser is parsed as HTML in compact mode; a null teaser becomes an empty string,
			// so the text is cleared.
			textView2.setText(androidx.core.text.HtmlCompat.fromHtml(teaser, androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT));
			View itemView6 = holder2.itemView;
			Intrinsics.checkNotNullExpressionValue(itemView6, "itemView");
			TextView textView3 = (TextView) itemView6.findViewById(R.id.tvDateNews);
			Intrinsics.checkNotNullExpressionValue(textView3, "itemView.tvDateNews");
			textView3.setText(news.getDate());
			// Advertisement views by case. With a creative and no image, the main ad is GONE,
			// the imageless ad is VISIBLE, and the method returns early. With a creative and
			// an image, the main ad is visible and the imageless ad is hidden below. With no
			// creative, both are hidden.
			if (news.getCreative() != null) {
				if (news.getImage() == null) {
					View itemView7 = holder2.itemView;
					Intrinsics.checkNotNullExpressionValue(itemView7, "itemView");
					ImageView imageView2 = (ImageView) itemView7.findViewById(R.id.ivMainNewsAdvertisement);
					Intrinsics.checkNotNullExpressionValue(imageView2, "itemView.ivMainNewsAdvertisement");
					imageView2.setVisibility(View.GONE);
					View itemView8 = holder2.itemView;
					Intrinsics.checkNotNullExpressionValue(itemView8, "itemView");
					ImageView imageView3 = (ImageView) itemView8.findViewById(R.id.ivAdvertisementWithoutImage);
					Intrinsics.checkNotNullExpressionValue(imageView3, "itemView.ivAdvertisementWithoutImage");
					imageView3.setVisibility(View.VISIBLE);
					return;
				} else {
					View itemView9 = holder2.itemView;
					Intrinsics.checkNotNullExpressionValue(itemView9, "itemView");
					ImageView imageView4 = (ImageView) itemView9.findViewById(R.id.ivMainNewsAdvertisement);
					Intrinsics.checkNotNullExpressionValue(imageView4, "itemView.ivMainNewsAdvertisement");
					imageView4.setVisibility(View.VISIBLE);
				}
			} else {
				View itemView10 = holder2.itemView;
				Intrinsics.checkNotNullExpressionValue(itemView10, "itemView");
				ImageView imageView5 = (ImageView) itemView10.findViewById(R.id.ivMainNewsAdvertisement);
				Intrinsics.checkNotNullExpressionValue(imageView5, "itemView.ivMainNewsAdvertisement");
				imageView5.setVisibility(View.GONE);
			}
			// Every bind sets the icons explicitly because rows are recycled and would otherwise
			// keep the visibility left by a previous item.
			View itemView11 = holder2.itemView;
			Intrinsics.checkNotNullExpressionValue(itemView11, "itemView");
			ImageView imageView6 = (ImageView) itemView11.findViewById(R.id.ivAdvertisementWithoutImage);
			Intrinsics.checkNotNullExpressionValue(imageView6, "itemView.ivAdvertisementWithoutImage");
			imageView6.setVisibility(View.GONE);
		}
	}
}
