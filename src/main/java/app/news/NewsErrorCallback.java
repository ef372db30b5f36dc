package app.news;

import kotlin.collections.EmptyList;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.presentation.main.news.NewsPresenter;

public final class NewsErrorCallback<T> implements Consumer {

    public final NewsPresenter presenter;

    public NewsErrorCallback(NewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        // A failed page load neither changes page nor calls setError. The view receives EmptyList.INSTANCE
        // through setNextNews.
        presenter.getViewState().setNextNews(EmptyList.INSTANCE);
    }
}
