/*
 * A movement method that tracks which TouchableSpan is under the finger, so the span can be drawn
 * pressed and its text selected. The pressed span is kept in one field between events. The base
 * LinkMovementMethod gets the final event of a gesture only if the finger stayed on the span
 * pressed at down.
 */
package app.ui.links;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class LinkTouchMovementMethod extends LinkMovementMethod {

    //region Fields

    public TouchableSpan pressedSpan;

    //endregion

    //region Helper Methods

    public final TouchableSpan findSpanAt(TextView textView, Spannable spannable, MotionEvent event) {
        // Converts the touch point into text coordinates by subtracting padding and adding scroll.
        // Example: x 120, left padding 20 and scrollX 0 give 100.
        int xc = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
        int yc = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
        Layout layout = textView.getLayout();
        // Finds the line under y, then the character offset nearest x on that line.
        int position = layout.getOffsetForHorizontal(layout.getLineForVertical(yc), xc);
        TouchableSpan[] link = spannable.getSpans(position, position, TouchableSpan.class);
        // Only the first span found at the offset is used. The range check is inclusive at both
        // ends.
        return link.length != 0 && position >= spannable.getSpanStart(link[0]) && position <= spannable.getSpanEnd(link[0]) ? link[0] : null;
    }

    //endregion

    //region Class Methods

    @Override
    public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent event) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        Intrinsics.checkNotNullParameter(spannable, "spannable");
        Intrinsics.checkNotNullParameter(event, "event");
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new gesture starts here. The span found becomes the pressed one, and its text is
            // selected so that it shows as pressed.
            pressedSpan = findSpanAt(textView, spannable, event);
            if (pressedSpan != null) {
                pressedSpan.pressed = true;
                Selection.setSelection(spannable, spannable.getSpanStart(pressedSpan),
                        spannable.getSpanEnd(pressedSpan));
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            TouchableSpan new_pressed_span = findSpanAt(textView, spannable, event);
            // Moving off the span cancels the press. Moving back onto it does not restore the
            // press, since only a down event sets pressedSpan.
            if (pressedSpan != null && new_pressed_span != pressedSpan) {
                pressedSpan.pressed = false;
                pressedSpan = null;
                Selection.removeSelection(spannable);
            }
        } else {
            // Up, cancel and all other actions end the gesture. The base method, which handles
            // link clicks, is called only while a span is still pressed.
            if (pressedSpan != null) {
                pressedSpan.pressed = false;
                super.onTouchEvent(textView, spannable, event);
            }
            pressedSpan = null;
            Selection.removeSelection(spannable);
        }
        // Always consumes the event, so the TextView does no further handling of it.
        return true;
    }

    //endregion
}
