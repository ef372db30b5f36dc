/*
 * Moves a DottedProgress to its next position each time the attached animation repeats. It wraps
 * back to 0 once the position reaches the dot amount. Start and end events only check their
 * argument.
 */
package app.navigation.view;

import android.view.animation.Animation;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.ui.common.view.DottedProgress;

public final class DottedProgressAnimationListener implements Animation.AnimationListener {
   public final DottedProgress progress;

   public DottedProgressAnimationListener(DottedProgress dottedProgress) {
      this.progress = dottedProgress;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      Intrinsics.checkNotNullParameter(animation, "animation");
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
      Intrinsics.checkNotNullParameter(animation, "animation");
      DottedProgress dottedProgress = this.progress;
      dottedProgress.setPosition(dottedProgress.getPosition() + 1);
      // Uses >= so a position already past the amount also resets; with amount 3 the positions run
      // 0, 1, 2, 0.
      if (this.progress.getPosition() >= this.progress.getAmount()) {
         this.progress.setPosition(0);
      }
   }

   @Override
   public void onAnimationStart(Animation animation) {
      Intrinsics.checkNotNullParameter(animation, "animation");
   }
}
