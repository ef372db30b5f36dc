/*
 * Builds the application's object graph by hand. The constructor only stores the modules, and
 * initialize() turns them into the provider fields that screens, presenters and data classes pull
 * from. Bindings wrapped in DoubleCheck are built on their first get() and then shared; the rest
 * pass each get() straight to their factory with no caching here. Networking has two stages: a
 * first OkHttpClient and Retrofit serve only the token-refresh API, which the AuthInterceptor of
 * the second client needs, and the second Retrofit serves every other API. The provideX methods
 * assemble objects directly, and the inject methods assign presenters into fragment fields. Every
 * provider field is null until initialize() has run.
 */
package app.common.view;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import ru.pelvonor.farmakopeika.data.cashe.db.FarmakopeikaDatabase;
import ru.pelvonor.farmakopeika.presentation.auth.AuthPresenter;
import ru.pelvonor.farmakopeika.presentation.auth.city.CityCheckPresenter;
import ru.pelvonor.farmakopeika.presentation.auth.city.CityListPresenter;
import ru.pelvonor.farmakopeika.presentation.auth.flow.AuthFlowPresenter;
import ru.pelvonor.farmakopeika.presentation.main.flow.MainFlowPresenter;
import ru.pelvonor.farmakopeika.ui.auth.AuthFlowFragment;
import ru.pelvonor.farmakopeika.ui.auth.city.CityCheckFragment;
import ru.pelvonor.farmakopeika.ui.auth.city.CityListFragment;
import ru.pelvonor.farmakopeika.ui.main.MainFlowFragment;
import ru.pelvonor.farmakopeika.presentation.main.search.good.OrderRareDrugPresenter;
import ru.pelvonor.farmakopeika.presentation.main.MainPresenter;
import ru.pelvonor.farmakopeika.presentation.main.basket.BasketPresenter;
import ru.pelvonor.farmakopeika.presentation.main.card.SeldeNexPresenter;
import ru.pelvonor.farmakopeika.presentation.main.card.add_card.AddCardCodePresenter;
import ru.pelvonor.farmakopeika.presentation.main.card.add_card.AddCardPresenter;
import ru.pelvonor.farmakopeika.presentation.main.card.history.CardHistoryPresenter;
import ru.pelvonor.farmakopeika.presentation.main.card.history.filter.CardHistoryFilterPresenter;
import ru.pelvonor.farmakopeika.presentation.main.card.need_auth.CardNeedAuthPresenter;
import ru.pelvonor.farmakopeika.presentation.main.card.terms.TermsPresenter;
import ru.pelvonor.farmakopeika.presentation.main.favorite_product.FavoriteProductPresenter;
import ru.pelvonor.farmakopeika.presentation.main.filters.pharmacies_filter.FilterSelectPharmaciesPresenter;
import ru.pelvonor.farmakopeika.presentation.main.help.call_me.CallMePresenter;
import ru.pelvonor.farmakopeika.presentation.main.help.faq.FaqPresenter;
import ru.pelvonor.farmakopeika.presentation.main.homedelivery.createorder.CreateOrderDeliveryPresenter;
import ru.pelvonor.farmakopeika.presentation.main.homedelivery.deliveryaddress.DeliveryAddressPresenter;
import ru.pelvonor.farmakopeika.presentation.main.news.NewsPresenter;
import ru.pelvonor.farmakopeika.presentation.main.orders.OrderListPresenter;
import ru.pelvonor.farmakopeika.presentation.main.orders.create_review.CreateReviewPresenter;
import ru.pelvonor.farmakopeika.presentation.main.orders.finish_order.FinishOrderPresenter;
import ru.pelvonor.farmakopeika.presentation.main.pharmacies.FavoritePharmaciesPresenter;
import ru.pelvonor.farmakopeika.presentation.main.pharmacies.city.PharmaciesCityCheckPresenter;
import ru.pelvonor.farmakopeika.presentation.main.pharmacies.city.PharmaciesCityListPresenter;
import ru.pelvonor.farmakopeika.presentation.main.profile.ProfileAuthPresenter;
import ru.pelvonor.farmakopeika.presentation.main.sale_list.SaleListPresenter;
import ru.pelvonor.farmakopeika.presentation.main.search.SearchPresenter;
import ru.pelvonor.farmakopeika.presentation.main.show_information.ShowInformationPresenter;
import ru.pelvonor.farmakopeika.presentation.main.show_information.ShowInformationWebViewPresenter;
import ru.pelvonor.farmakopeika.presentation.main.valvinix.create_order.CreateOrderPresenter;
import ru.pelvonor.farmakopeika.presentation.main.valvinix.select_pharmacy.FilterOrderPresenter;
import ru.pelvonor.farmakopeika.presentation.main.valvinix.select_pharmacy.NotationKeysPresenter;
import ru.pelvonor.farmakopeika.presentation.main.valvinix.select_pharmacy.SelectPharmacyPresenter;
import ru.pelvonor.farmakopeika.ui.main.SaleListFragment;
import ru.pelvonor.farmakopeika.ui.main.MainFragment;
import ru.pelvonor.farmakopeika.ui.main.ShowInformationFragment;
import ru.pelvonor.farmakopeika.ui.main.ShowInformationWebViewFragment;
import ru.pelvonor.farmakopeika.ui.main.card.add_card.AddCardCodeFragment;
import ru.pelvonor.farmakopeika.ui.main.card.add_card.AddCardFragment;
import ru.pelvonor.farmakopeika.ui.main.card.history.filter.CardHistoryFilterFragment;
import ru.pelvonor.farmakopeika.ui.main.card.need_auth.CardNeedAuthFragment;
import ru.pelvonor.farmakopeika.ui.main.card.terms.CardTermsFragment;
import ru.pelvonor.farmakopeika.ui.main.favorite_product.FavoriteProductFragment;
import ru.pelvonor.farmakopeika.ui.main.filters.FilterSelectPharmaciesFragment;
import ru.pelvonor.farmakopeika.ui.main.homedelivery.DeliveryAddressFragment;
import ru.pelvonor.farmakopeika.ui.main.homedelivery.SelectOrderVariantFragment;
import ru.pelvonor.farmakopeika.ui.main.offers.OffersPresenter;
import ru.pelvonor.farmakopeika.ui.main.orders.CreateReviewFragment;
import ru.pelvonor.farmakopeika.ui.main.orders.FinishOrderFragment;
import ru.pelvonor.farmakopeika.ui.main.orders.OrderListFragment;
import ru.pelvonor.farmakopeika.ui.main.pharmacies.FavoritePharmaciesFragment;
import ru.pelvonor.farmakopeika.ui.main.pharmacies.PharmacyCardFragment;
import ru.pelvonor.farmakopeika.ui.main.pharmacies.city.PharmaciesCityCheckFragment;
import ru.pelvonor.farmakopeika.ui.main.pharmacies.city.PharmaciesCityListFragment;
import ru.pelvonor.farmakopeika.ui.main.profile.ProfileAuthFragment;
import ru.pelvonor.farmakopeika.ui.main.profile.ProfileCodeFragment;
import ru.pelvonor.farmakopeika.ui.main.search.SearchFragment;
import ru.pelvonor.farmakopeika.ui.main.valvinix.CreateOrderFragment;
import ru.pelvonor.farmakopeika.ui.main.valvinix.FilterOrderFragment;
import ru.pelvonor.farmakopeika.ui.main.valvinix.NotationKeysFragment;
import app.feedback.upload.SuccessfulFeedbackFragment;
import app.navigation.RouterRegistry;
import app.network.auth.AuthInterceptor;
import app.network.auth.ErrorBodyInterceptor;
import app.network.auth.SignatureInterceptor;
import app.network.api.FavoriteCatalogApi;
import app.network.api.CardApi;
import app.network.api.ContentApi;
import app.network.api.CartOrderApi;
import app.network.api.TokenCallApi;
import app.network.api.TokenApi;
import app.data.remote.api.ProfileApi;
import app.core.common.di.AppComponentBase;
import app.network.api.UserApi;
import app.network.ErrorMapper;
import app.network.NetworkMonitor;
import app.prefs.AppPrefs;
import app.location.foreground.StringResolver;
import app.cart.repository.CartUseCase;
import app.cart.repository.CombinedRepository;
import app.cart.repository.MainDataUseCase;
import app.cart.repository.DeliveryUseCase;
import app.cart.repository.UserSessionUseCase;
import app.cart.repository.UserSessionUseCaseFactory;
import app.data.remote.delivery.PharmacyApi;
import app.data.remote.delivery.DeliveryLocationApi;
import app.network.api.DeliveryApi;
import app.data.local.FavoritePharmacyLocalDataSource;
import app.data.local.LocalDataSource;
import app.data.remote.api.MainApi;
import app.data.remote.api.OrderApi;
import app.data.remote.api.DeliveryOrderApi;
import app.data.remote.api.CatalogApi;

// Application object graph; scoped bindings are wrapped in DoubleCheck
public final class AppComponent implements AppComponentBase {
    /**
     * PrefModule, ContextModule and DaoModule are each held twice: a public alias read by the
     * provideX methods and a private field read by initialize(). Both point to the same object.
     */
    public final PrefModule prefsModule;

    public final AppModule appModule;

    public final Application application;

    /**
     * Same PresentationModule as presentationModule; getNavigationModule() returns this one.
     */
    public final PresentationModule navigationModule;

    public final ContextModule resourceModule;

    public final DaoModule storageModule;

    /**
     * Kept for initialize(), which passes them on to the provider factories.
     */
    private final NetworkModule networkModule;
    private final DatabaseModule databaseModule;
    private final RepositoryModule repositoryModule;
    private final PresentationModule presentationModule;
    private final RouterHolder routerHolder;
    private final DaoModule daoModule;
    private final ServiceModule serviceModule;
    private final PrefModule prefModule;
    private final ContextModule contextModule;

    /**
     * Scoped Router from LoginRouterFactory; the flow presenters get it as their second argument,
     * and getRouterProvider() exposes it.
     */
    public Provider<com.github.terrakok.cicerone.Router> loginRouterProvider;

    /**
     * Scoped NavigatorHolder from NavigatorFactory, exposed by getNavigatorProvider().
     */
    public Provider<com.github.terrakok.cicerone.NavigatorHolder> navigatorProvider;

    /**
     * Scoped NavigatorHolder of routerHolder.secondaryRouter, built by RouterFactory and exposed
     * by getSecondNavigatorProvider().
     */
    public Provider<com.github.terrakok.cicerone.NavigatorHolder> customRouterProvider;

    public Provider<Application> applicationProvider;

    /**
     * Yields the Application object itself, typed as Context; every context-based factory here
     * reads it.
     */
    public Provider<Context> getContextProvider;

    public Provider<AppPrefs> prefProvider;

    public Provider<Gson> gsonProvider;

    /**
     * These two interceptors go into both OkHttpClients.
     */
    public Provider<SignatureInterceptor> headerInterceptorProvider;

    public Provider<ErrorBodyInterceptor> errorInterceptorProvider;

    /**
     * First client and Retrofit. In this graph retrofitProvider feeds only
     * refreshTokenApiProvider, and the client is also handed to AuthInterceptor's factory.
     */
    public Provider<OkHttpClient> httpClientProvider;

    public Provider<Retrofit> retrofitProvider;

    public Provider<TokenCallApi> refreshTokenApiProvider;

    public Provider<StringResolver> resourceManagerProvider;

    public Provider<NetworkMonitor> networkHandlerProvider;

    public Provider<ErrorMapper> networkRepositoryProvider;

    public Provider<AuthInterceptor> validationInterceptorProvider;

    /**
     * Second client and Retrofit, which carry AuthInterceptor and serve every API except token
     * refresh; neither of them is scoped.
     */
    public Provider<OkHttpClient> httpClientProvider2;

    public Provider<Retrofit> retrofitProvider2;

    public Provider<UserApi> authApiProvider;

    public Provider<TokenApi> tokenApiProvider;

    /**
     * Scoped ProfileApi source built from the user and token APIs.
     */
    public Provider<ProfileApi> authRepositoryProvider;

    /**
     * Scoped, so every data source built from it shares one Room database.
     */
    public Provider<FarmakopeikaDatabase> databaseProvider;

    /**
     * Scoped Router from RouterFactory2, given to the flow and city presenters.
     */
    public Provider<com.github.terrakok.cicerone.Router> routerProvider;

    public Provider<AuthPresenter> authPresenterProvider;

    public Provider<OrderRareDrugPresenter> orderPresenterProvider;

    /**
     * Scoped RouterRegistry, returned by provideRouterHolder().
     */
    public Provider<RouterRegistry> routersProvider;

    /**
     * Each Retrofit service field below is scoped and built from retrofitProvider2, and the
     * provider declared right after it wraps that service in a scoped serviceModule source. The
     * field names differ from the types they hold, so go by the declared type.
     */
    public Provider<FavoriteCatalogApi> userApiProvider;

    public Provider<CatalogApi> userRepositoryProvider;

    public Provider<ContentApi> mainApiProvider;

    public Provider<MainApi> mainRepositoryProvider;

    public Provider<CartOrderApi> orderApiProvider;

    public Provider<OrderApi> orderRepositoryProvider;

    public Provider<DeliveryApi> profileApiProvider;

    public Provider<DeliveryOrderApi> profileRepositoryProvider;

    /**
     * Unscoped; the DaoModule factories build these from the shared database.
     */
    public Provider<DeliveryLocationApi> localDataSourceProvider;

    public Provider<PharmacyApi> localStorageProvider;

    /**
     * Unscoped; pairs authRepositoryProvider with localStorageProvider.
     */
    public Provider<UserSessionUseCase> userSessionUseCaseProvider;

    /**
     * Scoped MainDataUseCase, returned by provideMainDataUseCase().
     */
    public Provider<MainDataUseCase> mainInteractorProvider;

    /**
     * Scoped CombinedRepository over localStorageProvider and userRepositoryProvider.
     * provideUserRepository() builds a separate one on each call instead.
     */
    public Provider<CombinedRepository> pharmacyInteractorProvider;

    public Provider<CardApi> cacheApiProvider;

    public Provider<app.data.remote.api.CardApi> cacheRepositoryProvider;

    /**
     * Only stores its arguments. No provider exists until initialize() runs, so the getters and
     * the provideX methods that read providers must wait for it.
     */
    @SuppressWarnings("unchecked")
    public AppComponent(AppModule appModule, NetworkModule networkModule,
                        DatabaseModule databaseModule, RepositoryModule repositoryModule,
                        PresentationModule presentationModule, RouterHolder routerHolder,
                        DaoModule daoModule, ServiceModule serviceModule, PrefModule prefModule,
                        ContextModule contextModule, Application application,
                        AppComponentBuilder builder) {
        this.prefsModule = prefModule;
        this.appModule = appModule;
        this.application = application;
        this.navigationModule = presentationModule;
        this.resourceModule = contextModule;
        this.storageModule = daoModule;
        this.networkModule = networkModule;
        this.databaseModule = databaseModule;
        this.repositoryModule = repositoryModule;
        this.presentationModule = presentationModule;
        this.routerHolder = routerHolder;
        this.daoModule = daoModule;
        this.serviceModule = serviceModule;
        this.prefModule = prefModule;
        this.contextModule = contextModule;
    }

    /**
     * Wires every provider from the modules the constructor stored; App calls it once, right after
     * the constructor.
     */
    public void initialize() {
        // Provider fields are assigned in dependency order. Each factory keeps the provider object
        // it is given, so passing a field before it is assigned would store null and fail on the
        // first get().
        this.loginRouterProvider = DoubleCheck.provider(new LoginRouterFactory(routerHolder));
        this.navigatorProvider = DoubleCheck.provider(new NavigatorFactory(routerHolder));
        this.customRouterProvider = DoubleCheck.provider(new RouterFactory(routerHolder));
        // Wraps the constructor's Application; getContextProvider returns that same object as a
        // Context.
        this.applicationProvider = InstanceFactory.create(application);
        this.getContextProvider = new ApplicationProvider(appModule, applicationProvider);
        this.prefProvider = new PrefFactory(prefModule, getContextProvider);
        // One shared Gson, lenient and carrying the order adapters, for both Retrofit builders.
        this.gsonProvider = DoubleCheck
                .provider(new GsonFactory(networkModule));
        // Unscoped: HeaderInterceptorFactory makes a new SignatureInterceptor on each get(), so
        // each client gets its own.
        this.headerInterceptorProvider = new HeaderInterceptorFactory(networkModule, prefProvider);
        this.errorInterceptorProvider = new ErrorInterceptorFactory(networkModule,
                getContextProvider, prefProvider);
        // First client, built without AuthInterceptor. It is cached, so retrofitProvider and
        // AuthInterceptor's factory share one instance.
        this.httpClientProvider = DoubleCheck
                .provider(new OkHttpClientFactory(networkModule, headerInterceptorProvider,
                        errorInterceptorProvider));
        // Scoped; the first Retrofit combines the shared Gson with the first client.
        this.retrofitProvider = DoubleCheck.provider(
                new RetrofitFactoryAlt(networkModule, prefProvider, gsonProvider,
                        httpClientProvider));
        // Built on the first Retrofit, whose client has no AuthInterceptor.
        this.refreshTokenApiProvider = DoubleCheck
                .provider(new RefreshTokenApiFactory(networkModule, retrofitProvider));
        // Unscoped chain: each get() of networkRepositoryProvider asks both of these providers
        // again, and NetworkHandlerFactory makes a new NetworkMonitor each time.
        this.resourceManagerProvider = new ContextDataSourceFactory(contextModule,
                getContextProvider);
        this.networkHandlerProvider = new NetworkHandlerFactory(appModule, getContextProvider);
        this.networkRepositoryProvider = new NetworkRepositoryFactory(appModule,
                resourceManagerProvider, networkHandlerProvider);
        // AuthInterceptor takes only first-stack providers. Building it therefore never needs
        // httpClientProvider2 or retrofitProvider2, which are defined from it just after.
        this.validationInterceptorProvider = new RemoteDataSourceFactory(networkModule,
                gsonProvider, prefProvider, refreshTokenApiProvider, networkRepositoryProvider,
                httpClientProvider);
        // Neither the second client nor its Retrofit is cached. HttpClientFactory builds a new
        // OkHttpClient on each get(), so caching happens only at the scoped APIs that read
        // retrofitProvider2.
        this.httpClientProvider2 = new HttpClientFactory(networkModule,
                headerInterceptorProvider, validationInterceptorProvider,
                errorInterceptorProvider);
        // Takes the same prefs and Gson as the first Retrofit; only the client differs.
        this.retrofitProvider2 = new RetrofitFactory(networkModule, prefProvider, gsonProvider,
                httpClientProvider2);
        // The user and token APIs feed authRepositoryProvider; each is made once from
        // retrofitProvider2.
        this.authApiProvider = DoubleCheck
                .provider(new AuthApiFactory(networkModule, retrofitProvider2));
        this.tokenApiProvider = DoubleCheck
                .provider(new TokenApiFactory(networkModule, retrofitProvider2));
        this.authRepositoryProvider = DoubleCheck.provider(
                new AuthDataSourceFactory(serviceModule, authApiProvider, tokenApiProvider));
        this.databaseProvider = DoubleCheck
                .provider(new DatabaseFactory(databaseModule, getContextProvider));
        this.routerProvider = DoubleCheck.provider(new RouterFactory2(routerHolder));
        // Unscoped, over the scoped routerProvider.
        this.authPresenterProvider = new AuthPresenterFactory(presentationModule, routerProvider);
        // Built from presentationModule alone, with no other provider.
        this.orderPresenterProvider = new OrderRareDrugPresenterFactory(presentationModule);
        // ProfilePresenterFactory yields a RouterRegistry from routerHolder; it is cached, so all
        // callers share one.
        this.routersProvider = DoubleCheck.provider(new ProfilePresenterFactory(routerHolder));
        this.userApiProvider = DoubleCheck
                .provider(new SearchApiFactory(networkModule, retrofitProvider2));
        this.userRepositoryProvider = DoubleCheck
                .provider(new SearchServiceDataSourceFactory(serviceModule, userApiProvider));
        this.mainApiProvider = DoubleCheck
                .provider(new MainApiFactory(networkModule, retrofitProvider2));
        this.mainRepositoryProvider = DoubleCheck
                .provider(new DataSourceCFactory(serviceModule, mainApiProvider));
        this.orderApiProvider = DoubleCheck
                .provider(new OrderApiFactory(networkModule, retrofitProvider2));
        this.orderRepositoryProvider = DoubleCheck
                .provider(new OrderDataSourceFactory(serviceModule, orderApiProvider));
        this.profileApiProvider = DoubleCheck
                .provider(new OrderDeliveryApiFactory(networkModule, retrofitProvider2));
        this.profileRepositoryProvider = DoubleCheck
                .provider(new OrderDeliveryDataSourceFactory(serviceModule, profileApiProvider));
        // Both DAO sources need databaseProvider, so they are assigned after it.
        this.localDataSourceProvider = new FirstDaoFactory(daoModule, databaseProvider);
        this.localStorageProvider = new SecondDaoFactory(daoModule,
                databaseProvider);
        this.userSessionUseCaseProvider = new UserSessionUseCaseFactory(authRepositoryProvider,
                localStorageProvider);
        // Assigned after all six providers it takes; it is built once, on its first get().
        this.mainInteractorProvider = DoubleCheck
                .provider(new SearchRepositoryFactory(repositoryModule, mainRepositoryProvider,
                        localDataSourceProvider, userRepositoryProvider, localStorageProvider,
                        userSessionUseCaseProvider, prefProvider));
        this.pharmacyInteractorProvider = DoubleCheck.provider(
                new SearchRepositoryCombinedFactory(repositoryModule,
                        localStorageProvider, userRepositoryProvider));
        // The card API and its source follow the same Retrofit-then-serviceModule pattern as the
        // pairs above.
        this.cacheApiProvider = DoubleCheck
                .provider(new CardApiFactory(networkModule, retrofitProvider2));
        this.cacheRepositoryProvider = DoubleCheck
                .provider(new CardDataSourceFactory(serviceModule, cacheApiProvider));
    }

    /**
     * These getters return fields set in initialize() and return null before it has run.
     */
    @Override
    public Provider<com.github.terrakok.cicerone.Router> getRouterProvider() {
        return loginRouterProvider;
    }

    @Override
    public Provider<com.github.terrakok.cicerone.NavigatorHolder> getNavigatorProvider() {
        return navigatorProvider;
    }

    @Override
    public Provider<com.github.terrakok.cicerone.NavigatorHolder> getSecondNavigatorProvider() {
        return customRouterProvider;
    }

    @Override
    public Provider<OrderRareDrugPresenter> getOrderPresenterProvider() {
        return orderPresenterProvider;
    }

    @Override
    public PresentationModule getNavigationModule() {
        return navigationModule;
    }

    /**
     * Returns the Application itself. Both checks throw on a null appModule or application, so a
     * component missing either one fails on first use.
     */
    public final Context provideContext() {
        AppModule module = appModule;
        Application app = application;
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(app, "application");
        return app;
    }

    /**
     * Builds a new ErrorMapper by hand, from a new StringResolver and a new NetworkMonitor and
     * without any provider, so it works before initialize(). Its Gson is a default instance, not
     * gsonProvider's lenient one with the order adapters.
     */
    @Override
    public final ErrorMapper provideNetworkRepository() {
        AppModule repositoryModule = appModule;
        StringResolver resourceManager = provideResourceManager();
        AppModule handlerModule = appModule;
        Context context = provideContext();
        Objects.requireNonNull(handlerModule);
        Intrinsics.checkNotNullParameter(context, "context");
        // This NetworkMonitor is separate from any that networkHandlerProvider hands out.
        NetworkMonitor networkHandler = new NetworkMonitor(context);
        Objects.requireNonNull(repositoryModule);
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(networkHandler, "networkHandler");
        return new ErrorMapper(resourceManager, networkHandler, new Gson());
    }

    /**
     * Makes a new data source on each call over the scoped database. It needs initialize(),
     * because databaseProvider is set there.
     */
    public final FavoritePharmacyLocalDataSource provideLocalStorage() {
        DaoModule module = storageModule;
        // The Room database is built on the first call only; later calls reuse it.
        FarmakopeikaDatabase database = databaseProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(database, "database");
        return new FavoritePharmacyLocalDataSource(database);
    }

    /**
     * Assembles the use case from the cached remote sources in the providers, plus a
     * LocalDataSource, a favourites source, a UserSessionUseCase and an AppPrefs made on this
     * call. It needs initialize().
     */
    @Override
    public final MainDataUseCase provideOrderUseCase() {
        MainApi mainRepository = mainRepositoryProvider.get();
        DaoModule module = storageModule;
        FarmakopeikaDatabase database = databaseProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(database, "database");
        // Wraps the same cached database as the favourites source built by provideLocalStorage().
        LocalDataSource localDataSource = new LocalDataSource(database);
        CatalogApi userRepository = userRepositoryProvider.get();
        FavoritePharmacyLocalDataSource localStorage = provideLocalStorage();
        UserSessionUseCase userSessionUseCase = provideProductRepository();
        AppPrefs prefs = provideLocalPrefs();
        return new MainDataUseCase(mainRepository, localDataSource, userRepository, localStorage,
                userSessionUseCase, prefs);
    }

    /**
     * Returns a new AppPrefs over the Application context on each call.
     */
    @Override
    public final AppPrefs provideLocalPrefs() {
        PrefModule module = prefsModule;
        Context context = provideContext();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(context, "context");
        return new AppPrefs(context);
    }

    /**
     * Returns a new StringResolver over the Application context on each call.
     */
    @Override
    public final StringResolver provideResourceManager() {
        ContextModule module = resourceModule;
        Context context = provideContext();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(context, "context");
        return new StringResolver(context);
    }

    /**
     * Builds a new use case on each call from the scoped ProfileApi and a new favourites source
     * from provideLocalStorage(). userSessionUseCaseProvider instead pairs the ProfileApi with the
     * PharmacyApi DAO source.
     */
    @Override
    public final UserSessionUseCase provideProductRepository() {
        return new UserSessionUseCase(authRepositoryProvider.get(), provideLocalStorage());
    }

    /**
     * Builds a new DeliveryUseCase on each call, over the scoped DeliveryOrderApi source.
     */
    public final DeliveryUseCase providePricingUseCase() {
        return new DeliveryUseCase(profileRepositoryProvider.get());
    }

    /**
     * Returns a CartUseCase over the scoped OrderApi source and a fresh AppPrefs; the
     * DeliveryUseCase comes from providePricingUseCase().
     */
    @Override
    public final CartUseCase provideDeliveryUseCase() {
        return new CartUseCase(orderRepositoryProvider.get(), provideLocalPrefs());
    }

    /**
     * Builds a new CombinedRepository on each call. provideLocalStorage() gives it its own
     * favourites source, unlike the scoped pharmacyInteractorProvider.
     */
    @Override
    public final CombinedRepository provideUserRepository() {
        return new CombinedRepository(provideLocalStorage(), userRepositoryProvider.get());
    }

    /**
     * The scoped MainDataUseCase, unlike provideOrderUseCase, which builds a new one per call.
     */
    public final MainDataUseCase provideMainDataUseCase() {
        return mainInteractorProvider.get();
    }

    /**
     * The shared registry of the tabs' Cicerones.
     */
    public final RouterRegistry provideRouterHolder() {
        return routersProvider.get();
    }

    /**
     * A flow gets the flow router (routerProvider, whose holder the flow's navigator is set on)
     * and the app router (loginRouterProvider) to leave the flow.
     */
    @Override
    public final void inject(AuthFlowFragment fragment) {
        fragment.presenter = new AuthFlowPresenter(routerProvider.get(), loginRouterProvider.get());
    }

    /**
     * Uses the same two routers as the auth flow, and also gives the fragment a new AppPrefs.
     */
    public final void inject(MainFlowFragment fragment) {
        fragment.presenter = new MainFlowPresenter(routerProvider.get(), loginRouterProvider.get());
        fragment.pref = provideLocalPrefs();
    }

    /**
     * The city screens are shown inside a flow, so they navigate with the flow router.
     */
    @Override
    public final void inject(CityListFragment fragment) {
        fragment.presenter = new CityListPresenter(routerProvider.get());
    }

    @Override
    public final void inject(CityCheckFragment fragment) {
        fragment.presenter = new CityCheckPresenter(routerProvider.get());
    }

    /**
     * Presenters the screens take from the component: each call builds a new one, which reads its
     * own dependencies from the component in its constructor.
     */
    @Override
    public final NewsPresenter provideNewsPresenter() {
        return new NewsPresenter();
    }

    @Override
    public final BasketPresenter provideBasketPresenter() {
        return new BasketPresenter();
    }

    @Override
    public final SeldeNexPresenter provideSeldeNexPresenter() {
        return new SeldeNexPresenter();
    }

    @Override
    public final CardHistoryPresenter cardHistoryPresenter() {
        return new CardHistoryPresenter();
    }

    @Override
    public final SelectPharmacyPresenter selectPharmacyPresenter() {
        return new SelectPharmacyPresenter();
    }

    @Override
    public final OffersPresenter provideOffersPresenter() {
        return new OffersPresenter();
    }

    @Override
    public final CallMePresenter provideCallMePresenter() {
        return new CallMePresenter();
    }

    @Override
    public final FaqPresenter provideFaqPresenter() {
        return new FaqPresenter();
    }

    @Override
    public final CreateOrderDeliveryPresenter provideCreateOrderDeliveryPresenter() {
        return new CreateOrderDeliveryPresenter();
    }

    /**
     * The screens below read only their presenter (the fragment's binder hands it to Moxy), built
     * with its declared constructor; the presenter takes its router from the fragment in onAttach.
     */
    @Override
    public final void inject(MainFragment fragment) {
        fragment.presenter = new MainPresenter();
    }

    @Override
    public final void inject(FavoriteProductFragment fragment) {
        fragment.presenter = new FavoriteProductPresenter();
    }

    @Override
    public final void inject(ShowInformationFragment fragment) {
        fragment.presenter = new ShowInformationPresenter();
    }

    @Override
    public final void inject(ShowInformationWebViewFragment fragment) {
        fragment.presenter = new ShowInformationWebViewPresenter();
    }

    @Override
    public final void inject(DeliveryAddressFragment fragment) {
        fragment.presenter = new DeliveryAddressPresenter();
    }

    @Override
    public final void inject(SaleListFragment fragment) {
        fragment.presenter = new SaleListPresenter();
    }

    @Override
    public final void inject(CreateReviewFragment fragment) {
        fragment.presenter = new CreateReviewPresenter();
    }

    @Override
    public final void inject(FinishOrderFragment fragment) {
        fragment.presenter = new FinishOrderPresenter();
    }

    public final void inject(OrderListFragment fragment) {
        fragment.presenter = new OrderListPresenter();
    }

    @Override
    public final void inject(SearchFragment fragment) {
        fragment.presenter = new SearchPresenter();
    }

    @Override
    public final void inject(CardHistoryFilterFragment fragment) {
        fragment.presenter = new CardHistoryFilterPresenter();
    }

    @Override
    public final void inject(AddCardCodeFragment fragment) {
        fragment.presenter = new AddCardCodePresenter();
    }

    @Override
    public final void inject(AddCardFragment fragment) {
        fragment.presenter = new AddCardPresenter();
    }

    @Override
    public final void inject(CardNeedAuthFragment fragment) {
        fragment.presenter = new CardNeedAuthPresenter();
    }

    @Override
    public final void inject(CardTermsFragment fragment) {
        fragment.presenter = new TermsPresenter();
    }

    @Override
    public final void inject(CreateOrderFragment fragment) {
        fragment.presenter = new CreateOrderPresenter();
    }

    @Override
    public final void inject(FilterOrderFragment fragment) {
        fragment.presenter = new FilterOrderPresenter();
    }

    @Override
    public final void inject(NotationKeysFragment fragment) {
        fragment.presenter = new NotationKeysPresenter();
    }

    @Override
    public final void inject(FilterSelectPharmaciesFragment fragment) {
        fragment.presenter = new FilterSelectPharmaciesPresenter();
    }

    @Override
    public final void inject(PharmaciesCityCheckFragment fragment) {
        fragment.presenter = new PharmaciesCityCheckPresenter();
    }

    @Override
    public final void inject(PharmaciesCityListFragment fragment) {
        fragment.presenter = new PharmaciesCityListPresenter();
    }

    @Override
    public final void inject(FavoritePharmaciesFragment fragment) {
        fragment.presenter = new FavoritePharmaciesPresenter();
    }

    @Override
    public final void injectProfileAuthFragment(ProfileAuthFragment fragment) {
        fragment.presenter = new ProfileAuthPresenter();
    }

    /**
     * The code screen also gets a ProfileAuthPresenter, a separate instance from the one the auth
     * screen gets.
     */
    @Override
    public final void injectProfileAuth(ProfileCodeFragment fragment) {
        fragment.presenter = new ProfileAuthPresenter();
    }

    /**
     * These screens have nothing to inject: the feedback result has no presenter, and the
     * binders of the other two build their presenters from the fragment's arguments.
     */
    @Override
    public final void inject(SuccessfulFeedbackFragment fragment) {
    }

    public final void inject(SelectOrderVariantFragment fragment) {
    }

    public final void inject(PharmacyCardFragment fragment) {
    }

}
