package app.ui.binding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.rd.PageIndicatorView;

import ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView;
import ru.pelvonor.farmakopeika.ui.common.view.DottedProgress;

/**
 * Holds the search screen's views, including four separate ErrorStateBinding instances, one per
 * state view.
 */
public final class SearchScreenBinding {

    public final Group group;
    public final ImageButton closeButton;
    public final PageIndicatorView indicator;
    public final LoopingViewPager slidesPager;
    public final RecyclerView researchList;
    public final RecyclerView quizList;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final ConstraintLayout headerContainer;
    public final ConstraintLayout footerContainer;
    public final DottedProgress progress;
    public final CustomSearchView searchView;

    public final ErrorStateBinding errorState;
    public final ErrorStateBinding emptyState;
    public final ErrorStateBinding stateView;
    public final ErrorStateBinding loadingState;

    public final SwipeRefreshLayout refreshLayout;

    public final NestedScrollView scrollView;
    public final LinearLayout panel;
    public final TextView overtitleText;
    public final TextView changedTitleText;

    /**
     * The four ErrorStateBinding arguments come second, eleventh, seventeenth and twentieth,
     * mapping to errorState, emptyState, loadingState and stateView; sharing one type, a swap
     * compiles and shows the wrong state.
     */
    public SearchScreenBinding(SwipeRefreshLayout refreshLayout, ErrorStateBinding errorState,
                               Button primaryButton, Button secondaryButton, ImageButton closeButton,
                               Group group, LinearLayout panel, ConstraintLayout headerContainer,
                               ConstraintLayout footerContainer, LinearLayout searchLayout,
                               ErrorStateBinding emptyState, PageIndicatorView indicator,
                               LoopingViewPager slidesPager, DottedProgress progress, RecyclerView researchList,
                               RecyclerView quizList, ErrorStateBinding loadingState,
                               NestedScrollView scrollView, CustomSearchView searchView,
                               ErrorStateBinding stateView, SwipeRefreshLayout refreshLayout2,
                               TextView overtitleText, TextView changedTitleText) {

        // The field takes the first SwipeRefreshLayout argument, not refreshLayout2.
        this.refreshLayout = refreshLayout;
        this.errorState = errorState;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.closeButton = closeButton;
        // group is a ConstraintLayout Group; its visibility applies to every referenced view.
        this.group = group;
        this.panel = panel;
        this.headerContainer = headerContainer;
        this.footerContainer = footerContainer;
        this.emptyState = emptyState;
        this.indicator = indicator;
        this.slidesPager = slidesPager;
        this.progress = progress;
        this.researchList = researchList;
        this.quizList = quizList;

        this.loadingState = loadingState;
        this.scrollView  = scrollView;
        this.searchView = searchView;
        this.stateView = stateView;
        this.overtitleText = overtitleText;
        this.changedTitleText = changedTitleText;
    }

}
