/*
 * Holds final references to the views of a filter dialog: two buttons, two radio groups, a title
 * and a subtitle, and eight radio options. The dialog code builds it through the constructor,
 * which stores the views it is given without checking them, and then reaches those views through
 * the public fields.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.radiobutton.MaterialRadioButton;

public final class FilterDialogBinding {

    public final AppCompatButton firstButton;
    public final RadioGroup firstGroup;
    public final AppCompatButton secondButton;
    public final RadioGroup secondGroup;
    /**
     * group is a ConstraintLayout Group, so setting its visibility applies to every view it
     * references rather than to a container.
     */
    public final Group group;
    public final TextView titleView;
    public final TextView subtitleView;
    public final MaterialRadioButton optionOne;
    public final MaterialRadioButton optionTwo;
    public final MaterialRadioButton optionThree;
    public final MaterialRadioButton optionFour;
    public final MaterialRadioButton optionFive;
    public final MaterialRadioButton optionSix;
    public final MaterialRadioButton optionSeven;
    public final MaterialRadioButton optionEight;

    public final ConstraintLayout root;

    /**
     * Most parameters share the MaterialRadioButton or TextView type and are matched only by
     * position, so passing them in another order still compiles but wires the wrong options;
     * optionOne through optionEight must go into the slots named for them.
     */
    public FilterDialogBinding(ConstraintLayout root, AppCompatButton firstButton, AppCompatButton secondButton,
                               Group group, LinearLayout optionOneGroup, MaterialRadioButton optionOne,
                               MaterialRadioButton extraOption, MaterialRadioButton optionTwo,
                               MaterialRadioButton optionThree, MaterialRadioButton optionFour,
                               MaterialRadioButton optionFive, MaterialRadioButton optionSix,
                               MaterialRadioButton optionSeven, MaterialRadioButton optionEight,
                               RadioGroup firstGroup, RadioGroup secondGroup, ImageView optionOneIcon,
                               TextView titleView, TextView subtitleView, TextView optionOneText,
                               TextView optionOneButton) {

        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.group = group;

        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.optionFive = optionFive;
        this.optionSix = optionSix;
        this.optionSeven = optionSeven;
        this.optionEight = optionEight;

        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;

        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

}
