/*
 * Holds final references to the views of a detail screen, so screen code can reach them as fields
 * instead of looking them up by id. Callers find the views themselves and pass them to the
 * constructor, which stores them as given, with no null or type checks. Two members, errorState
 * and searchBar, are themselves bindings for included layouts, so their views are reached one
 * level down, as in errorState.repeatButton. All fields are public and final, so the set of views
 * stays fixed for the binding's lifetime.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.pelvonor.farmakopeika.ui.common.view.DottedProgress;
import ru.pelvonor.farmakopeika.ui.common.view.TriangleView;

public final class DetailScreenBinding {

    /**
     * The buttons come in two types: actionButton, cancelButton and tertiaryButton are plain
     * Buttons, while optionalButton and extraButton are AppCompatButtons, so changing a view's
     * class in the layout also means changing the field type here.
     */
    public final Button actionButton;
    public final EditText searchField;
    /**
     * labelOne to labelThirteen take TextViews that the constructor receives under different
     * parameter names; the last assignments in the constructor show which parameter feeds which
     * label.
     */
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;
    public final TextView labelSeven;
    public final TextView labelEight;
    public final TextView labelNine;
    public final TextView labelTen;
    public final TextView labelEleven;
    public final TextView labelTwelve;
    public final TextView labelThirteen;
    public final Button cancelButton;

    public final Button tertiaryButton;
    public final SwipeRefreshLayout refreshLayout;

    public final AppCompatButton optionalButton;
    public final AppCompatButton extraButton;
    public final LinearLayout timeButton;
    public final LinearLayout actionFooter;
    public final LinearLayout alternativeFilter;
    /**
     * textFilter is a ConstraintLayout Group rather than a container, so setting its visibility
     * changes every view it references, not a parent view.
     */
    public final Group textFilter;
    public final LinearLayout switchFilters;
    public final LinearLayout alternativeWarning;
    public final ImageView printIcon;
    public final TriangleView trianlgeView;
    public final ImageView shareIcon;
    public final ImageView filterIcon;
    public final ImageView switchIcon;
    public final ImageView warningIcon;
    /**
     * errorState and searchBar are nested bindings passed in already built, and their own
     * constructors decide which of their views they keep.
     */
    public final ErrorStateBinding errorState;
    public final SearchBarBinding searchBar;
    public final LinearLayout textContainer;
    public final LinearLayout highlightText;
    public final LinearLayout timeText;
    public final LinearLayout socialsText;
    public final DottedProgress progress;
    public final RecyclerView researchList;
    public final AppCompatTextView screenTitle;
    public final TextView mainTitleText;
    public final TextView overtitleText;
    public final AppCompatTextView titleTextTwo;
    public final AppCompatTextView articleAddition;

    /**
     * Arguments are matched only by position, and many share a type, so a caller that swaps two
     * TextView or LinearLayout arguments still compiles but binds the wrong view; the constructor
     * stores each reference it keeps exactly as passed.
     */
    public DetailScreenBinding(SwipeRefreshLayout refreshLayout, Button actionButton, Button tertiaryButton,
                               Button cancelButton, AppCompatButton optionalButton, AppCompatButton extraButton,
                               ConstraintLayout container, EditText searchField, FrameLayout highlight,
                               LinearLayout timeButton, LinearLayout actionFooter, LinearLayout alternativeFilter,
                               Group textFilter, LinearLayout switchFilters, LinearLayout alternativeWarning,
                               ImageView printIcon, TriangleView trianlgeView, ImageView shareIcon,
                               ImageView filterIcon, ImageView switchIcon, ImageView warningIcon,
                               ErrorStateBinding errorState, SearchBarBinding searchBar, LinearLayout filterFooter,
                               LinearLayout textContainer, LinearLayout highlightText, LinearLayout timeText,
                               LinearLayout socialsText, LinearLayout linkContainer, LinearLayout sideLinkContainer,
                               NestedScrollView mainView, DottedProgress progress, RecyclerView researchList,
                               SwipeRefreshLayout refreshLayout2, AppCompatTextView screenTitle,
                               TextView mainTitleText, TextView overtitleText, TextView titleTextOne,
                               AppCompatTextView titleTextTwo, AppCompatTextView articleAddition,
                               TextView emphasizedTitleText, TextView silentTitleText, TextView changedTitleText,
                               TextView articleTitleText, TextView editedDateText, TextView dropdownDateText,
                               TextView milestoneDateText, TextView springDateText, TextView timingText,
                               TextView endDateText, TextView foodText, TextView bodyText, TextView hyperlinkText,
                               TextView linkText, TextView secondaryLinkText, TextView footerText,
                               TextView noteText, TextView captionText) {

        this.refreshLayout = refreshLayout;
        this.actionButton = actionButton;
        this.tertiaryButton = tertiaryButton;
        this.cancelButton = cancelButton;
        this.optionalButton = optionalButton;
        this.extraButton = extraButton;

        this.searchField = searchField;
        this.timeButton = timeButton;
        this.actionFooter = actionFooter;
        this.alternativeFilter = alternativeFilter;
        this.textFilter = textFilter;
        this.switchFilters = switchFilters;
        this.alternativeWarning = alternativeWarning;
        this.printIcon = printIcon;

        this.trianlgeView = trianlgeView;
        this.shareIcon = shareIcon;
        this.filterIcon = filterIcon;
        this.switchIcon = switchIcon;
        this.warningIcon = warningIcon;

        this.errorState = errorState;
        this.searchBar = searchBar;

        this.textContainer = textContainer;
        this.highlightText = highlightText;
        this.timeText = timeText;
        this.socialsText = socialsText;

        this.progress = progress;
        this.researchList = researchList;
        this.screenTitle = screenTitle;
        this.mainTitleText = mainTitleText;
        this.overtitleText = overtitleText;
        this.titleTextTwo = titleTextTwo;
        this.articleAddition = articleAddition;
        // The labels are filled in order from silentTitleText, articleTitleText, editedDateText,
        // dropdownDateText, springDateText, timingText, foodText, bodyText, hyperlinkText,
        // secondaryLinkText, footerText, noteText and captionText, so a label's number does not
        // match its parameter's position in the list.
        this.labelOne = silentTitleText;
        this.labelTwo = articleTitleText;
        this.labelThree = editedDateText;
        this.labelFour = dropdownDateText;
        this.labelFive = springDateText;
        this.labelSix = timingText;
        this.labelSeven = foodText;
        this.labelEight = bodyText;
        this.labelNine = hyperlinkText;
        this.labelTen = secondaryLinkText;
        this.labelEleven = footerText;
        this.labelTwelve = noteText;
        this.labelThirteen = captionText;
    }

}
