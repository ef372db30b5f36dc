/*
 * Shows a news response on the main view, clears the news and global error states, and marks slot
 * 1 of loadingFlags before updating the loading state.
 */
package app.main;

import app.common.view.UiExtensions;
import ru.pelvonor.farmakopeika.domain.models.response.NewsResponse;
import ru.pelvonor.farmakopeika.presentation.main.MainPresenter;

public final class NewsConsumer<T> implements io.reactivex.functions.Consumer {
    public final /* synthetic */ MainPresenter presenter;

    public NewsConsumer(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override // d.c.u.c_2
    public void accept(Object obj) {
        NewsResponse newsResponse = (NewsResponse) obj;
        MainView mainView = (MainView) this.presenter.getViewState();
        // A null response passes null to setNews rather than skipping the call.
        mainView.setNews(newsResponse != null ? newsResponse.getNews() : null);
        this.presenter.getViewState().setNewsError(false, null, null);
        this.presenter.getViewState().setAllError(false, null, null);
        // NewsErrorConsumer sets slot 1 as well, so the slot is marked whether the news request
        // succeeds or fails.
        this.presenter.loadingFlags.set(1, true);
        this.presenter.updateLoadingState();
    }
}
