/*
 * Coil image target that shows a successfully loaded drawable in the news photo view of a given
 * NewsAdapter row.
 */
package app.ui.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import coil.target.Target;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.R;

public final class PhotoTarget implements Target {

    public final NewsAdapter.NewsViewHolder holder;

    public PhotoTarget(NewsAdapter.NewsViewHolder holder) {
        this.holder = holder;
    }


    /**
     * Start and error leave the image view untouched, so after a failure it keeps its current
     * visibility and drawable.
     */
    @Override
    public void onError(Drawable drawable) {

    }

    @Override
    public void onStart(Drawable drawable) {

    }

    @Override
    public void onSuccess(Drawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "result");
        ImageView photo = (ImageView) this.holder.itemView.findViewById(R.id.newsPhotoImageView);
        Intrinsics.checkNotNullExpressionValue(photo, "itemView.newsPhotoImageView");
        // Only a successful load makes the photo view visible.
        photo.setVisibility(View.VISIBLE);
        photo = (ImageView) this.holder.itemView.findViewById(R.id.newsPhotoImageView);
        photo.setImageDrawable(drawable);
    }
}
