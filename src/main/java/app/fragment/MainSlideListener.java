/*
 * Opens a slide's content URL through the main view's showWeb when a slide on the main screen is
 * tapped.
 */
package app.fragment;

import app.main.MainView;
import app.ui.adapters.SliderAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import moxy.MvpPresenter;

import ru.pelvonor.farmakopeika.domain.models.Slide;
import ru.pelvonor.farmakopeika.ui.main.MainFragment;

public final class MainSlideListener implements SliderAdapter.SlideClickListener {
    public final MainFragment fragment;

    public MainSlideListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onSlideClick(Slide slide) {
        Intrinsics.checkNotNullParameter(slide, "slide");
        // Typed only as MvpPresenter here; its view state is cast to MainView below, and it throws
        // ClassCastException if it is not one.
        MvpPresenter presenter = fragment.getPresenter();
        Objects.requireNonNull(presenter);
        Intrinsics.checkNotNullParameter(slide, "slide");
        String contentUrl = slide.getContentUrl();
        // Null or empty URLs are ignored. Any non-empty string, even whitespace, is passed on as
        // is.
        if (contentUrl != null && contentUrl.length() > 0) {
            ((MainView) presenter.getViewState()).showWeb(contentUrl);
        }
    }
}
