/*
 * Opens the article screen for a news item tapped on the main screen, using the router of
 * MainFragment's presenter. Nothing happens when the news id or the router is null, and the
 * position argument i is not used.
 */
package app.fragment;

import app.navigation2.ShowArticleInformationScreen;
import app.ui.adapters.NewsAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import ru.pelvonor.farmakopeika.domain.models.News;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;
import ru.pelvonor.farmakopeika.ui.main.MainFragment;

public final class MainNewsClickListener implements NewsAdapter.OnNewsClickListener {
    public final MainFragment fragment;

    public MainNewsClickListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override // app.ui.adapters.NewsAdapter.OnNewsClickListener
    public void onNewsClick(News news, int i) {
        Intrinsics.checkNotNullParameter(news, "news");
        BasePresenter presenter = fragment.getPresenter();
        Objects.requireNonNull(presenter);
        Intrinsics.checkNotNullParameter(news, "news");
        Number id = news.getId();
        if (id != null) {
            // The id is cut to int for the screen: a Long of 7 becomes 7.
            int intValue = id.intValue();
            com.github.terrakok.cicerone.Router router2 = presenter.router;
            if (router2 != null) {
                // Only the int id is handed to ShowArticleInformationScreen, not the News object.
                router2.navigateTo(com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke(null, true, new ShowArticleInformationScreen(intValue)));
            }
        }
    }
}
