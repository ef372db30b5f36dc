package app.news;

import g0.y.l;

import d.c.u.c_2;

import ru.pelvonor.farmakopeika.presentation.main.news.NewsPresenter;

public final class NewsErrorCallback<T> implements c_2 {

    public final NewsPresenter presenter;

    public NewsErrorCallback(NewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void j(Object o) {
        Throwable throwable = (Throwable) o;
        // A failed page load neither changes page nor calls setError. The view receives l.a_4
        // through setNextNews.
        presenter.getViewState().setNextNews(l.a_4);
    }
}
