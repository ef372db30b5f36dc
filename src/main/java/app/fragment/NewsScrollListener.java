/*
 * Drives endless scrolling of the news list. It tells the EndlessScrollListener base that it is
 * never on the last page and never loading, and fetches the next page in loadMore. loadMore reads
 * and advances paging counters held on NewsFragment, and asks the NewsPresenter's main repository
 * for 15 news items at the presenter's page. Results go to callbacks bound to the presenter.
 */
package app.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.cart.repository.MainDataUseCase;
import app.news.NewsErrorCallback;
import app.news.NewsPageCallback;
import app.ui.paging.EndlessScrollListener;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import ru.pelvonor.farmakopeika.presentation.main.news.NewsPresenter;
import ru.pelvonor.farmakopeika.ui.main.NewsFragment;

public final class NewsScrollListener extends EndlessScrollListener {
    public final NewsFragment fragment;

    public NewsScrollListener(NewsFragment newsFragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.fragment = newsFragment;
    }

    @Override
    public boolean isLastPage() {
        NewsFragment newsFragment = fragment;
        int i = NewsFragment.DEFAULT_VALUE;
        Objects.requireNonNull(newsFragment);
        // Always false, so the end of the feed is never reported from here.
        return false;
    }

    @Override
    public boolean isLoading() {
        NewsFragment newsFragment = fragment;
        int i = NewsFragment.DEFAULT_VALUE;
        Objects.requireNonNull(newsFragment);
        // Always false. Repeat requests are held back only by the page check in loadMore.
        return false;
    }

    @Override
    public void loadMore() {
        NewsFragment newsFragment = fragment;
        // A request is made only while startPage equals currentPage and currentPage is below
        // preloadOffset. Example: with startPage 2, currentPage 2 and preloadOffset 5, one request
        // is sent and startPage becomes 3. Further calls then do nothing until currentPage reaches
        // 3.
        if (newsFragment.startPage == newsFragment.currentPage) {
            int i = newsFragment.currentPage;
            if (i < newsFragment.preloadOffset) {
                NewsPresenter requirePresenter = newsFragment.getPresenter();
                // The presenter is locked while its disposables and mainRepository are read and
                // the new subscription is added.
                synchronized (requirePresenter) {
                    CompositeDisposable compositeDisposable = requirePresenter.disposables;
                    MainDataUseCase mainDataUseCase = requirePresenter.mainRepository;
                    if (mainDataUseCase != null) {
                        // The page number comes from the presenter, not from the fragment
                        // counters, and the size is fixed at 15.
                        compositeDisposable.add(mainDataUseCase.getNewsList(requirePresenter.page, 15).subscribe(new NewsPageCallback<>(requirePresenter), new NewsErrorCallback<>(requirePresenter)));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mainRepository");
                        throw null;
                    }
                }
                // Advanced as soon as the request is subscribed, not when it completes. If
                // mainRepository is null, the throw above skips this increment.
                fragment.startPage++;
            }
        }
    }
}
