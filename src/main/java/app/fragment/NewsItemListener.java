/*
 * Opens the article screen for a news item tapped in the news list, through the router of
 * NewsFragment's presenter.
 */
package app.fragment;

import app.navigation2.ShowArticleInformationScreen;
import app.ui.adapters.NewsAdapter;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.domain.models.News;
import ru.pelvonor.farmakopeika.ui.main.NewsFragment;

public final class NewsItemListener implements NewsAdapter.OnNewsClickListener {
    public final NewsFragment fragment;

    public NewsItemListener(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public void onNewsClick(News news, int i) {
        Intrinsics.checkNotNullParameter(news, "news");
        // Items without an id are skipped. Otherwise the id is cut to int, and a null router also
        // ends the call without any error. The list position i is unused.
        Number id = news.getId();
        if (id != null) {
            int intValue = id.intValue();
            com.github.terrakok.cicerone.Router router2 = fragment.getPresenter().router;
            if (router2 != null) {
                router2.navigateTo(com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke(null, true, new ShowArticleInformationScreen(intValue)));
            }
        }
    }
}
