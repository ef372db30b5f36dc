// Stand-in for SimpleRatingBar's com.willy.ratingbar.BaseRatingBar (not served from Maven Central):
// a plain LinearLayout that keeps a rating and tells its listener when the rating is set, with only
// the members the project's code calls.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private float rating;
    private OnRatingChangeListener onRatingChangeListener;

    public BaseRatingBar(Context context) {
        super(context);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        // Keeps any value and always notifies, unlike the library, which clamps to the star range
        // and skips unchanged ratings.
        this.rating = rating;
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(this, rating, false);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }
}
