/*
 * Counts down on behalf of a TimerTextView. Each tick splits the remaining time into minutes and
 * seconds, shows each as two single-digit text views, and starts a repeating fade on the colon
 * view. At zero it calls onRefresh() on the view's listener, if one is set, and then cancels
 * itself. Every child view is fetched through the timer view's findViewCached lookup.
 */
package app.navigation.view;

import android.os.CountDownTimer;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.common.view.TimerTextView;

public final class CountDownTextTimer extends CountDownTimer {
   public final TimerTextView timerView;

   /**
    * j is the total count-down length and j2 the tick interval, both in milliseconds, passed
    * straight to CountDownTimer.
    */
   public CountDownTextTimer(TimerTextView timerTextView, long j, long j2) {
      super(j, j2);
      this.timerView = timerTextView;
   }

   @Override
   public void onFinish() {
      ErrorDialog.ErrorActionListener basketListener = this.timerView.getListener();
      if (basketListener != null) {
         basketListener.onRefresh();
      }
      cancel();
   }

   @Override
   public void onTick(long j) {
      // Whole seconds left, taken modulo one hour so minutes stay within 0 to 59; e.g. j = 3754000
      // gives 3754 s, 3754 % 3600 = 154, so 2 minutes and 34 seconds.
      long j2 = (j / 1000) % 3600;
      String valueOf = String.valueOf(j2 / 60);
      String valueOf2 = String.valueOf(j2 % 60);
      // Values of 10 or more fill both views from the first and last characters; a single digit
      // gets a leading 0, so 2 minutes shows as 0 and 2.
      if (valueOf.length() == 2) {
         TextView textView = (TextView) this.timerView.findViewCached(R.id.tvFirstMinute);
         Intrinsics.checkNotNullExpressionValue(textView, "tvFirstMinute");
         textView.setText(String.valueOf(kotlin.text.StringsKt.first(valueOf)));
         TextView textView2 = (TextView) this.timerView.findViewCached(R.id.tvSecondMinute);
         Intrinsics.checkNotNullExpressionValue(textView2, "tvSecondMinute");
         textView2.setText(String.valueOf(kotlin.text.StringsKt.last(valueOf)));
      } else {
         TextView textView3 = (TextView) this.timerView.findViewCached(R.id.tvFirstMinute);
         Intrinsics.checkNotNullExpressionValue(textView3, "tvFirstMinute");
         textView3.setText(String.valueOf(0));
         TextView textView4 = (TextView) this.timerView.findViewCached(R.id.tvSecondMinute);
         Intrinsics.checkNotNullExpressionValue(textView4, "tvSecondMinute");
         textView4.setText(String.valueOf(kotlin.text.StringsKt.first(valueOf)));
      }
      // Seconds are padded the same way: 34 shows as 3 and 4, and 7 as 0 and 7.
      if (valueOf2.length() == 2) {
         TextView textView5 = (TextView) this.timerView.findViewCached(R.id.tvFirstSeconds);
         Intrinsics.checkNotNullExpressionValue(textView5, "tvFirstSeconds");
         textView5.setText(String.valueOf(kotlin.text.StringsKt.first(valueOf2)));
         TextView textView6 = (TextView) this.timerView.findViewCached(R.id.tvSecondSeconds);
         Intrinsics.checkNotNullExpressionValue(textView6, "tvSecondSeconds");
         textView6.setText(String.valueOf(kotlin.text.StringsKt.last(valueOf2)));
      } else {
         TextView textView7 = (TextView) this.timerView.findViewCached(R.id.tvFirstSeconds);
         Intrinsics.checkNotNullExpressionValue(textView7, "tvFirstSeconds");
         textView7.setText(String.valueOf(0));
         TextView textView8 = (TextView) this.timerView.findViewCached(R.id.tvSecondSeconds);
         Intrinsics.checkNotNullExpressionValue(textView8, "tvSecondSeconds");
         textView8.setText(String.valueOf(kotlin.text.StringsKt.first(valueOf2)));
      }
      // Each tick builds a new fade from opaque to transparent, one second long, repeating without
      // end and restarting each cycle, and starts it on the colon in place of the running one.
      TimerTextView timerTextView = this.timerView;
      Objects.requireNonNull(timerTextView);
      AnimationSet animationSet = new AnimationSet(true);
      AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
      alphaAnimation.setInterpolator(new DecelerateInterpolator());
      alphaAnimation.setRepeatCount(-1);
      alphaAnimation.setRepeatMode(1);
      alphaAnimation.setDuration(1000);
      animationSet.addAnimation(alphaAnimation);
      ((TextView) timerTextView.findViewCached(R.id.tvColon)).startAnimation(animationSet);
   }
}
