/*
 * Loads the first page of news into the view and turns failures into feedback on the screen. The
 * constructor takes its collaborators from the application component and then calls loadNews, so
 * loading starts as soon as the presenter exists. loadNews resets page, turns loading on and
 * requests page 1 with 15 items. On success the view gets the list, the total page count and the
 * current page, and the error state is cleared. On failure loading is turned off and the throwable
 * goes to onError.
 */
package ru.pelvonor.farmakopeika.presentation.main.news;

import app.location.foreground.StringResolver;
import app.network.ErrorMapper;
import app.cart.repository.MainDataUseCase;
import app.common.view.AppComponent;
import app.navigation2.PlaceholderScreen;
import app.news.NewsView;

import java.util.List;
import java.util.Objects;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.Meta;
import ru.pelvonor.farmakopeika.domain.models.News;
import ru.pelvonor.farmakopeika.domain.models.response.NewsResponse;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class NewsPresenter extends BasePresenter<NewsView> {

    public StringResolver resourceManager;
    public MainDataUseCase mainRepository;
    public ErrorMapper errorHandler;

    /*
    * Следующая страница для загрузки
    * */
    public int page = 2;

    public NewsPresenter() {
        super();

        final AppComponent appComponent = (AppComponent) App.getInstance().getAppComponent();
        mainRepository = appComponent.provideOrderUseCase();
        errorHandler = appComponent.provideNetworkRepository();
        resourceManager = appComponent.provideResourceManager();

        loadNews();
    }

    /**
     * Picks one way to report the error. A non-empty stringError comes first: if it equals the
     * no-internet text and a router is set, the placeholder screen opens; any other text is shown
     * as a message. With no string, a dataError opens a dialog, or else a viewError sets the error
     * state with its message and timer. If none of these is set, only the base handling runs.
     */
    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        final ErrorMapper.ErrorResult error = errorHandler.toErrorResult(throwable);
        if (error.stringError == null || error.stringError.length() == 0) {
            if (error.dataError != null) {
                getViewState().showDialog(error.dataError);
            } else if (error.viewError != null) {
                getViewState().setError(true, error.viewError.getMessage(), error.viewError.getTimer());
            }
        } else {
            if (Objects.equals(error.stringError, resourceManager.getString(R.string.error_no_internet_connection))) {
                final Router router1 = this.router;
                if (router1 != null) {
                    router1.navigateTo(FragmentScreen.Companion.invoke(null, true, PlaceholderScreen.INSTANCE));
                }
            } else {
                getViewState().showMessage(error.stringError);
            }
        }
    }

    /*
    * Загрузка новостей
    * */
    public final void loadNews() {
        // Page 1 is requested below, so the next page to ask for goes back to 2, whatever earlier
        // paging left in this field.
        page = 2;

        getViewState().setDischargePages();
        getViewState().setLoading(true);

        // Загрузка данных
        disposables.add(mainRepository.getNewsList(1, 15)

                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object responseData) {
                        final NewsResponse response = (NewsResponse) responseData;
                        // Новости
                        final List<News> news = response.getData();
                        // A null list leaves the view's current items as they are instead of
                        // clearing them.
                        if (news != null) {
                            getViewState().setNews(news);
                        }

                        // Количество страниц
                        Meta meta = response.getMeta();
                        if (meta != null) {
                            Number lastPage = meta.getLastPage();
                            if (lastPage != null) {
                                getViewState().setPaginatePagTotal(lastPage.intValue());
                            }
                        }

                        // Meta is read again for the current page. As with the total above, a
                        // missing meta or a missing number skips this view update.
                        meta = response.getMeta();
                        if (meta != null) {
                            Number currentPage = meta.getCurrentPage();
                            if (currentPage != null) {
                                getViewState().setCurrentPage(currentPage.intValue());
                            }
                        }

                        // Завершение загрузки
                        getViewState().setLoading(false);
                        // Any earlier error state is cleared only once a load has succeeded.
                        getViewState().setError(false, null, null);
                    }
                }, new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object throwableData) {
                        final Throwable error = (Throwable) throwableData;
                        // Loading is turned off before onError runs, so the indicator stops
                        // whichever way the error is then reported.
                        getViewState().setLoading(false);
                        NewsPresenter.this.onError(error);
                    }
                }));
    }

}
