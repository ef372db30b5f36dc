/*
 * Handles one successful news-page response. It advances the presenter's page counter, appends the
 * returned news to the view and sets the view's current page from the response metadata.
 */
package app.news;

import java.util.List;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.domain.models.Meta;
import ru.pelvonor.farmakopeika.domain.models.News;
import ru.pelvonor.farmakopeika.domain.models.response.NewsResponse;
import ru.pelvonor.farmakopeika.presentation.main.news.NewsPresenter;

public final class NewsPageCallback<T> implements Consumer {

    public final NewsPresenter presenter;

    public NewsPageCallback(NewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        NewsResponse newsResponse = (NewsResponse) o;
        // The counter moves on before the data check, so a response with null data still advances
        // to the next page.
        presenter.page++;

        List<News> news = newsResponse.getData();
        if (news != null) presenter.getViewState().setNextNews(news);

        Meta meta = newsResponse.getMeta();
        if (meta != null && meta.getCurrentPage() != null) {
            presenter.getViewState().setCurrentPage(meta.getCurrentPage().intValue());
        }
    }
}
