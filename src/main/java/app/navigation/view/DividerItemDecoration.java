/*
 * Draws a horizontal line over the top of each visible RecyclerView child, plus one along the
 * bottom of the child at the last adapter position. Each line is shifted down by the vertical
 * inset and trimmed by start and end. Every child also gets equal left and right offsets and equal
 * top and bottom offsets. All values and the Paint are fixed at construction.
 */
package app.navigation.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {

   public final int color;
   public final int strokeWidth;
   public final float start;
   public final float end;
   public final int horizontal;
   public final int vertical;
   public final Paint paint;

   // Set bits of defaultsMask make the matching arguments take their default values.
   public DividerItemDecoration(int color, int strokeWidth, float start, float end, int horizontal, int vertical, int defaultsMask) {
      // Order matters: bit 8 copies start after bit 4 may have zeroed it, and bit 32 copies
      // horizontal after bit 16 may have zeroed it; e.g. mask 4 | 8 makes both start and end 0.
      if ((defaultsMask & 4) != 0) {
         start = 0.0f;
      }
      if ((defaultsMask & 8) != 0) {
         end = start;
      }
      if ((defaultsMask & 16) != 0) {
         horizontal = 0;
      }
      if ((defaultsMask & 32) != 0) {
         vertical = horizontal;
      }
      this.color = color;
      this.strokeWidth = strokeWidth;
      this.start = start;
      this.end = end;
      this.horizontal = horizontal;
      this.vertical = vertical;
      Paint paint = new Paint();
      paint.setColor(color);
      paint.setStrokeWidth((float) strokeWidth);
      // Flag 1 is Paint.ANTI_ALIAS_FLAG.
      paint.setFlags(1);
      this.paint = paint;
   }

   @Override
   public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      Intrinsics.checkNotNullParameter(recyclerView, "parent");
      Intrinsics.checkNotNullParameter(state, "state");
      Intrinsics.checkNotNullParameter(recyclerView, "<this>");
      Intrinsics.checkNotNullParameter(recyclerView, "<this>");
      java.util.Iterator<View> iterator = androidx.core.view.ViewGroupKt.iterator(recyclerView);
      while (iterator.hasNext()) {
         View next = (View) iterator.next();
         // The canvas is shifted down by the vertical inset, then restored in the finally block,
         // so each child starts from an unshifted canvas.
         float f = 0.0f + ((float) this.vertical);
         int save = canvas.save();
         canvas.translate(0.0f, f);
         try {
            // Subtracting half the stroke width puts the stroke's lower edge on the child's top;
            // with stroke 2 and top 100 the line is drawn at y 99, covering 98 to 100 before the
            // shift.
            float top = ((float) next.getTop()) - (((float) this.strokeWidth) / 2.0f);
            canvas.drawLine(((float) next.getLeft()) + this.start, top, ((float) next.getRight()) - this.end, top, this.paint);
            // Only the child bound to the last adapter position gets a second line at its bottom
            // edge.
            if (recyclerView.getChildAdapterPosition(next) == state.getItemCount() - 1) {
               float bottom = ((float) next.getBottom()) - (((float) this.strokeWidth) / 2.0f);
               canvas.drawLine(((float) next.getLeft()) + this.start, bottom, ((float) next.getRight()) - this.end, bottom, this.paint);
            }
         } finally {
            canvas.restoreToCount(save);
         }
      }
   }

   @Override
   public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
      Intrinsics.checkNotNullParameter(rect, "outRect");
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(recyclerView, "parent");
      Intrinsics.checkNotNullParameter(state, "state");
      // Left and right both get the horizontal inset, and top and bottom both get the vertical
      // inset.
      int i = this.horizontal;
      rect.set(i, this.vertical, i, this.vertical);
   }
}
