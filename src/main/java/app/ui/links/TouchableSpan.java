package app.ui.links;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import kotlin.jvm.internal.Intrinsics;

/**
 * Link span whose colour and underline are applied at draw time from the fields below.
 */
public abstract class TouchableSpan extends ClickableSpan {

    //region Fields

    public final int normalColor;
    public final int pressedColor;
    public final boolean underlined;
    public boolean pressed;

    //endregion

    //region Constructor of class

    public TouchableSpan(int normalColor, int pressedColor, boolean underlined, int defaultsMask) {
        // bit 4 of the mask means "underlined" was not passed, so it falls back to true
        boolean isUnderlined = (defaultsMask & 4) != 0 ? true : underlined;
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
        this.underlined = isUnderlined;
    }

    //endregion

    //region Class Methods

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        super.updateDrawState(ds);
        // pressed is read only here, so toggling it shows nothing until the text is redrawn.
        ds.setColor(pressed ? pressedColor : normalColor);
        ds.setUnderlineText(underlined);
    }

    //endregion
}
