package ru.pelvonor.farmakopeika.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * FrameLayout, который можно отметить через {@link #setChecked(boolean)}
 * или {@link #toggle()}; текущее состояние возвращает {@link #isChecked()}.<br/>
 * В отмеченном состоянии к состояниям drawable добавляются activated и checked.
 */
public class CheckableFrameLayout extends FrameLayout implements Checkable {
    /** Состояния, добавляемые в отмеченном состоянии */
    public static final int[] stateCheckedAttrs = new int[]{
            android.R.attr.state_activated, android.R.attr.state_checked
    };
    /** Отмечен ли layout */
    public boolean checked;

    /**
     * Конструктор
     *
     * @param context Контекст
     * @param attrs   Атрибуты из разметки
     */
    public CheckableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Reserves two extra slots, one for each entry in stateCheckedAttrs, because
        // mergeDrawableStates needs that room. The count must grow if the array grows.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);
        if (checked) {
            mergeDrawableStates(drawableState, stateCheckedAttrs);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value again does nothing, so there is no redraw and no drawable
        // state refresh.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
            // Rebuilds the drawable state through onCreateDrawableState, which adds or drops
            // activated and checked.
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
