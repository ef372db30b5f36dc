/*
 * Binds the views of the fragment_main layout, whose root is a SwipeRefreshLayout: buttons, a
 * looping slide pager with a page indicator, two lists, a search view, a progress indicator, text
 * labels and four included error-state layouts. inflate creates the layout and hands it to bind,
 * which looks up each view by id under the root in a fixed order and builds the binding only when
 * every one is found. Many fields are named differently from the ids they come from, so bind is
 * where to check which view a field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView;
import ru.pelvonor.farmakopeika.ui.common.view.DottedProgress;

public final class SearchScreenBinding {

    /**
     * group comes from groupSlider; because it is a ConstraintLayout Group, its visibility setting
     * applies to every view it references.
     */
    public final Group group;
    /**
     * closeButton is the view with id btnScanBarcode.
     */
    public final ImageButton closeButton;
    public final PageIndicatorView indicator;
    public final LoopingViewPager slidesPager;
    /**
     * researchList is bound from rvNews, and quizList from rvSale.
     */
    public final RecyclerView researchList;
    public final RecyclerView quizList;
    /**
     * primaryButton is btnAllNews, and secondaryButton is btnAllSales.
     */
    public final Button primaryButton;
    public final Button secondaryButton;
    /**
     * headerContainer is layoutNews, and footerContainer is layoutSale.
     */
    public final ConstraintLayout headerContainer;
    public final ConstraintLayout footerContainer;
    public final DottedProgress progress;
    public final CustomSearchView searchView;

    /**
     * Each error-state binding wraps a different included layout: errorState from allError,
     * emptyState from newsError, loadingState from salesError and stateView from sliderError. Each
     * has its own repeat button and message, so listeners and texts must be set on each one
     * separately.
     */
    public final ErrorStateBinding errorState;
    public final ErrorStateBinding emptyState;
    public final ErrorStateBinding stateView;
    public final ErrorStateBinding loadingState;

    public final SwipeRefreshLayout refreshLayout;

    public final NestedScrollView scrollView;
    /**
     * panel is the LinearLayout with id layoutError, looked up directly under the root; it is a
     * plain view, not one of the four error-state bindings.
     */
    public final LinearLayout panel;
    /**
     * overtitleText is tvNews, and changedTitleText is tvSale.
     */
    public final TextView overtitleText;
    public final TextView changedTitleText;

    /**
     * Arguments are matched only by position, and several share a type, such as the four
     * ErrorStateBinding slots and the two RecyclerView slots, so swapped arguments compile but
     * bind the wrong views. bind passes the root for both SwipeRefreshLayout slots, and the first
     * one is stored.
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

        this.refreshLayout = refreshLayout;
        this.errorState = errorState;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.closeButton = closeButton;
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

    /**
     * Returns refreshLayout, which bind takes from the root view itself, so this is the same view
     * that inflate created.
     */
    public SwipeRefreshLayout getRoot() {
        return refreshLayout;
    }

    /**
     * Inflates with attachToParent set to false so the inflater returns the new root rather than
     * the parent, then adds the root to parent by hand when asked. parent may be null only when
     * attachToParent is false, or addView throws. Because bind runs after addView, a layout that
     * lacks a required view throws while its root is already attached.
     */
    public static SearchScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views of fragment_main up by id, in the constructor's order; the exception names
     * the first missing view. rootView must be the layout's SwipeRefreshLayout.
     */
    public static SearchScreenBinding bind(View rootView) {
        // allError is bound first. If a nested ErrorStateBinding.bind fails, it throws its own
        // exception naming btnRepeat or tvMessage, so a broken included layout is reported by its
        // child id, not by allError.
        int id = R.id.allError;
        View allError = rootView.findViewById(R.id.allError);
        if (allError != null) {
            ErrorStateBinding errorState = ErrorStateBinding.bind(allError);
            id = R.id.btnAllNews;
            Button btnAllNews = rootView.findViewById(R.id.btnAllNews);
            if (btnAllNews != null) {
                id = R.id.btnAllSales;
                Button btnAllSales = rootView.findViewById(R.id.btnAllSales);
                if (btnAllSales != null) {
                    id = R.id.btnScanBarcode;
                    ImageButton btnScanBarcode = rootView.findViewById(R.id.btnScanBarcode);
                    if (btnScanBarcode != null) {
                        id = R.id.groupSlider;
                        Group groupSlider = rootView.findViewById(R.id.groupSlider);
                        if (groupSlider != null) {
                            id = R.id.layoutError;
                            LinearLayout layoutError = rootView.findViewById(R.id.layoutError);
                            if (layoutError != null) {
                                id = R.id.layoutNews;
                                ConstraintLayout layoutNews = rootView.findViewById(R.id.layoutNews);
                                if (layoutNews != null) {
                                    id = R.id.layoutSale;
                                    ConstraintLayout layoutSale = rootView.findViewById(R.id.layoutSale);
                                    if (layoutSale != null) {
                                        id = R.id.layoutSearch;
                                        LinearLayout layoutSearch = rootView.findViewById(R.id.layoutSearch);
                                        if (layoutSearch != null) {
                                            id = R.id.newsError;
                                            View newsError = rootView.findViewById(R.id.newsError);
                                            if (newsError != null) {
                                                ErrorStateBinding emptyState = ErrorStateBinding.bind(newsError);
                                                id = R.id.pageIndicator;
                                                PageIndicatorView pageIndicator = rootView.findViewById(R.id.pageIndicator);
                                                if (pageIndicator != null) {
                                                    id = R.id.pager;
                                                    LoopingViewPager pager = rootView.findViewById(R.id.pager);
                                                    if (pager != null) {
                                                        id = R.id.progressBar;
                                                        DottedProgress progressBar = rootView.findViewById(R.id.progressBar);
                                                        if (progressBar != null) {
                                                            id = R.id.rvNews;
                                                            RecyclerView rvNews = rootView.findViewById(R.id.rvNews);
                                                            if (rvNews != null) {
                                                                id = R.id.rvSale;
                                                                RecyclerView rvSale = rootView.findViewById(R.id.rvSale);
                                                                if (rvSale != null) {
                                                                    id = R.id.salesError;
                                                                    View salesError = rootView.findViewById(R.id.salesError);
                                                                    if (salesError != null) {
                                                                        ErrorStateBinding loadingState = ErrorStateBinding.bind(salesError);
                                                                        id = R.id.scrollview;
                                                                        NestedScrollView scrollview = rootView.findViewById(R.id.scrollview);
                                                                        if (scrollview != null) {
                                                                            id = R.id.searchView;
                                                                            CustomSearchView searchView = rootView.findViewById(R.id.searchView);
                                                                            if (searchView != null) {
                                                                                id = R.id.sliderError;
                                                                                View sliderError = rootView.findViewById(R.id.sliderError);
                                                                                if (sliderError != null) {
                                                                                    ErrorStateBinding stateView = ErrorStateBinding.bind(sliderError);
                                                                                    // The root is cast before the last two lookups, so a
                                                                                    // root that is not a SwipeRefreshLayout throws
                                                                                    // ClassCastException here even if tvNews or tvSale
                                                                                    // is also missing; FilterListBinding instead casts
                                                                                    // only after all its lookups.
                                                                                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;
                                                                                    id = R.id.tvNews;
                                                                                    TextView tvNews = rootView.findViewById(R.id.tvNews);
                                                                                    if (tvNews != null) {
                                                                                        id = R.id.tvSale;
                                                                                        TextView tvSale = rootView.findViewById(R.id.tvSale);
                                                                                        if (tvSale != null) {
                                                                                            // swipeRefresh fills both SwipeRefreshLayout
                                                                                            // parameters, and every other view is passed in the
                                                                                            // order it was looked up.
                                                                                            return new SearchScreenBinding(swipeRefresh, errorState,
                                                                                                    btnAllNews, btnAllSales, btnScanBarcode, groupSlider,
                                                                                                    layoutError, layoutNews, layoutSale, layoutSearch,
                                                                                                    emptyState, pageIndicator, pager, progressBar, rvNews,
                                                                                                    rvSale, loadingState, scrollview, searchView, stateView,
                                                                                                    swipeRefresh, tvNews, tvSale);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // This line is reached when any lookup returns null, with id holding that lookup's id. For
        // example, if the layout has no rvSale, the chain stops after id was set to R.id.rvSale,
        // and the message is "Missing required view with ID: " followed by that id's full resource
        // name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
