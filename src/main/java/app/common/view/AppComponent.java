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
import ru.pelvonor.farmakopeika.presentation.main.search.good.OrderRareDrugPresenter;
import app.navigation.RouterRegistry;
import app.network.auth.AuthInterceptor;
import app.network.auth.ErrorBodyInterceptor;
import app.network.auth.SignatureInterceptor;
import app.network.api.AuthApi;
import app.network.api.CacheApi;
import app.network.api.IMainApi;
import app.network.api.IOrderApi;
import app.network.api.IRefreshTokenApi;
import app.network.api.ITokenApi;
import app.data.remote.api.ProfileApi;
import app.network.api.UserApi;
import app.network.ErrorMapper;
import app.network.NetworkMonitor;
import app.prefs.AppPrefs;
import app.location.foreground.StringResolver;
import app.cart.repository.CartUseCase;
import app.cart.repository.CombinedRepository;
import app.cart.repository.MainDataUseCase;
import app.cart.repository.ProfileUseCase;
import app.cart.repository.UserSessionUseCase;
import app.cart.repository.UserSessionUseCaseFactory;
import app.data.local.FavoritePharmacyLocalDataSourceImpl;
import app.data.local.LocalDataSourceImpl;
import app.domain.interactor.MainInteractor;
import app.domain.interactor.PharmacyInteractor;
import app.data.local.FavoritePharmacyLocalDataSource;
import app.data.local.LocalDataSource;
import app.domain.repository.AuthRepository;
import app.domain.repository.CacheRepository;
import app.domain.repository.MainRepository;
import app.domain.repository.OrderRepository;
import app.domain.repository.ProfileRepository;
import app.domain.repository.UserRepository;

// Application object graph; scoped bindings are wrapped in DoubleCheck
public final class AppComponent implements AppComponentBase {
    public final PrefModule prefsModule;

    public final AppModule appModule;

    public final Application application;

    public final PresentationModule navigationModule;

    public final ContextModule resourceModule;

    public final DaoModule storageModule;

    /**
     * Built from the one RouterHolder and scoped, so every injection site shares the same objects.
     */
    public Provider<com.github.terrakok.cicerone.Router> loginRouterProvider;

    public Provider<com.github.terrakok.cicerone.NavigatorHolder> navigatorProvider;

    public Provider<com.github.terrakok.cicerone.NavigatorHolder> customRouterProvider;

    public Provider<Application> applicationProvider;

    public Provider<Context> getContextProvider;

    public Provider<AppPrefs> prefProvider;

    public Provider<Gson> gsonProvider;

    public Provider<SignatureInterceptor> headerInterceptorProvider;

    public Provider<ErrorBodyInterceptor> errorInterceptorProvider;

    /**
     * The first client and Retrofit have no AuthInterceptor. They serve the refresh API and
     * AuthInterceptor itself; every other API uses the second pair.
     */
    public Provider<OkHttpClient> httpClientProvider;

    public Provider<Retrofit> retrofitProvider;

    public Provider<IRefreshTokenApi> refreshTokenApiProvider;

    public Provider<StringResolver> resourceManagerProvider;

    public Provider<NetworkMonitor> networkHandlerProvider;

    public Provider<ErrorMapper> networkRepositoryProvider;

    public Provider<AuthInterceptor> validationInterceptorProvider;

    public Provider<OkHttpClient> httpClientProvider2;

    public Provider<Retrofit> retrofitProvider2;

    public Provider<AuthApi> authApiProvider;

    public Provider<ITokenApi> tokenApiProvider;

    public Provider<AuthRepository> authRepositoryProvider;

    public Provider<FarmakopeikaDatabase> databaseProvider;

    public Provider<com.github.terrakok.cicerone.Router> routerProvider;

    public Provider<AuthPresenter> authPresenterProvider;

    public Provider<OrderRareDrugPresenter> orderPresenterProvider;

    public Provider<RouterRegistry> routersProvider;

    public Provider<UserApi> userApiProvider;

    public Provider<UserRepository> userRepositoryProvider;

    public Provider<IMainApi> mainApiProvider;

    public Provider<MainRepository> mainRepositoryProvider;

    public Provider<IOrderApi> orderApiProvider;

    public Provider<OrderRepository> orderRepositoryProvider;

    public Provider<ProfileApi> profileApiProvider;

    public Provider<ProfileRepository> profileRepositoryProvider;

    public Provider<LocalDataSource> localDataSourceProvider;

    public Provider<FavoritePharmacyLocalDataSource> localStorageProvider;

    public Provider<UserSessionUseCase> userSessionUseCaseProvider;

    public Provider<MainInteractor> mainInteractorProvider;

    public Provider<PharmacyInteractor> pharmacyInteractorProvider;

    public Provider<CacheApi> cacheApiProvider;

    public Provider<CacheRepository> cacheRepositoryProvider;

    /**
     * Assignment order matters: each factory captures a provider's current value, so a provider
     * must be assigned before any factory that takes it, or that factory holds null.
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
        this.loginRouterProvider = DoubleCheck.provider(new LoginRouterFactory(routerHolder));
        this.navigatorProvider = DoubleCheck.provider(new NavigatorFactory(routerHolder));
        this.customRouterProvider = DoubleCheck.provider(new RouterFactory(routerHolder));
        this.applicationProvider = InstanceFactory.create(application);
        this.getContextProvider = new ApplicationProvider(appModule, applicationProvider);
        this.prefProvider = new PrefFactory(prefModule, getContextProvider);
        // Scoped so the lenient Gson with its order adapters is built once and shared.
        this.gsonProvider = DoubleCheck
                .provider(new GsonFactory(networkModule));
        // Unscoped, so each client built below gets its own SignatureInterceptor.
        this.headerInterceptorProvider = new HeaderInterceptorFactory(networkModule, prefProvider);
        this.errorInterceptorProvider = new ErrorInterceptorFactory(networkModule,
                getContextProvider, prefProvider);
        // Scoped: the first Retrofit and every AuthInterceptor receive this same client.
        this.httpClientProvider = DoubleCheck
                .provider(new OkHttpClientFactory(networkModule, headerInterceptorProvider,
                        errorInterceptorProvider));
        this.retrofitProvider = DoubleCheck.provider(
                new RetrofitFactoryAlt(networkModule, prefProvider, gsonProvider,
                        httpClientProvider));
        this.refreshTokenApiProvider = DoubleCheck
                .provider(new RefreshTokenApiFactory(networkModule, retrofitProvider));
        this.resourceManagerProvider = new ContextDataSourceFactory(contextModule,
                getContextProvider);
        this.networkHandlerProvider = new NetworkHandlerFactory(appModule, getContextProvider);
        this.networkRepositoryProvider = new NetworkRepositoryFactory(appModule,
                resourceManagerProvider, networkHandlerProvider);
        // AuthInterceptor takes the first client, never the second. Building it therefore does not
        // recurse into httpClientProvider2, which contains it.
        this.validationInterceptorProvider = new ValidationInterceptorFactory(networkModule,
                gsonProvider, prefProvider, refreshTokenApiProvider, networkRepositoryProvider,
                httpClientProvider);
        // Neither this client nor retrofitProvider2 is scoped. Each of the seven scoped APIs below
        // (auth, token, user, main, order, profile, cache) gets its own Retrofit, OkHttpClient and
        // AuthInterceptor.
        this.httpClientProvider2 = new HttpClientFactory(networkModule,
                headerInterceptorProvider, validationInterceptorProvider,
                errorInterceptorProvider);
        this.retrofitProvider2 = new RetrofitFactory(networkModule, prefProvider, gsonProvider,
                httpClientProvider2);
        this.authApiProvider = DoubleCheck
                .provider(new AuthApiFactory(networkModule, retrofitProvider2));
        this.tokenApiProvider = DoubleCheck
                .provider(new TokenApiFactory(networkModule, retrofitProvider2));
        this.authRepositoryProvider = DoubleCheck.provider(
                new AuthRepositoryFactory(serviceModule, authApiProvider, tokenApiProvider));
        // One database per component; the local data sources below are unscoped wrappers over it.
        this.databaseProvider = DoubleCheck
                .provider(new DatabaseFactory(databaseModule, getContextProvider));
        this.routerProvider = DoubleCheck.provider(new MainRouterFactory(routerHolder));
        // Presenters are unscoped, so every injection gets a new presenter.
        this.authPresenterProvider = new AuthPresenterFactory(presentationModule, routerProvider);
        this.orderPresenterProvider = new OrderRareDrugPresenterFactory(presentationModule);
        this.routersProvider = DoubleCheck.provider(new RouterRegistryFactory(routerHolder));
        this.userApiProvider = DoubleCheck
                .provider(new UserApiFactory(networkModule, retrofitProvider2));
        this.userRepositoryProvider = DoubleCheck
                .provider(new UserRepositoryFactory(serviceModule, userApiProvider));
        this.mainApiProvider = DoubleCheck
                .provider(new MainApiFactory(networkModule, retrofitProvider2));
        this.mainRepositoryProvider = DoubleCheck
                .provider(new MainRepositoryFactory(serviceModule, mainApiProvider));
        this.orderApiProvider = DoubleCheck
                .provider(new OrderApiFactory(networkModule, retrofitProvider2));
        this.orderRepositoryProvider = DoubleCheck
                .provider(new OrderRepositoryFactory(serviceModule, orderApiProvider));
        this.profileApiProvider = DoubleCheck
                .provider(new ProfileApiFactory(networkModule, retrofitProvider2));
        this.profileRepositoryProvider = DoubleCheck
                .provider(new ProfileRepositoryFactory(serviceModule, profileApiProvider));
        this.localDataSourceProvider = new LocalDataSourceFactory(daoModule, databaseProvider);
        this.localStorageProvider = new FavoritePharmacyLocalDataSourceFactory(daoModule,
                databaseProvider);
        // Unscoped, so every get() builds a new use case over the scoped auth repository and a new
        // local storage wrapper.
        this.userSessionUseCaseProvider = new UserSessionUseCaseFactory(authRepositoryProvider,
                localStorageProvider);
        // Scoped: it keeps the local data sources and session use case created at its first get(),
        // even though those providers hand out new ones later.
        this.mainInteractorProvider = DoubleCheck
                .provider(new MainInteractorFactory(repositoryModule, mainRepositoryProvider,
                        localDataSourceProvider, userRepositoryProvider, localStorageProvider,
                        userSessionUseCaseProvider, prefProvider));
        this.pharmacyInteractorProvider = DoubleCheck.provider(
                new PharmacyInteractorFactory(repositoryModule,
                        localStorageProvider, userRepositoryProvider));
        this.cacheApiProvider = DoubleCheck
                .provider(new CacheApiFactory(networkModule, retrofitProvider2));
        this.cacheRepositoryProvider = DoubleCheck
                .provider(new CacheRepositoryFactory(serviceModule, cacheApiProvider));
    }

    /**
     * Returns the held Application directly, the same object getContextProvider yields.
     */
    public final Context provideContext() {
        AppModule module = appModule;
        Application app = application;
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(app, "application");
        return app;
    }

    /**
     * Every call builds a new ErrorMapper and NetworkMonitor, as NetworkRepositoryFactory does. It
     * is never the instance handed to AuthInterceptor.
     */
    public final ErrorMapper provideNetworkRepository() {
        AppModule repositoryModule = appModule;
        StringResolver resourceManager = provideResourceManager();
        AppModule handlerModule = appModule;
        Context context = provideContext();
        Objects.requireNonNull(handlerModule);
        Intrinsics.checkNotNullParameter(context, "context");
        NetworkMonitor networkHandler = new NetworkMonitor(context);
        Objects.requireNonNull(repositoryModule);
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(networkHandler, "networkHandler");
        return new ErrorMapper(resourceManager, networkHandler, new Gson());
    }

    public final FavoritePharmacyLocalDataSource provideLocalStorage() {
        DaoModule module = storageModule;
        FarmakopeikaDatabase database = databaseProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(database, "database");
        return new FavoritePharmacyLocalDataSourceImpl(database);
    }

    /**
     * Each call builds new local sources, a session use case and AppPrefs; only the repositories
     * and the database are shared.
     */
    public final MainDataUseCase provideOrderUseCase() {
        MainRepository mainRepository = mainRepositoryProvider.get();
        DaoModule module = storageModule;
        FarmakopeikaDatabase database = databaseProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(database, "database");
        LocalDataSourceImpl localDataSource = new LocalDataSourceImpl(database);
        UserRepository userRepository = userRepositoryProvider.get();
        FavoritePharmacyLocalDataSource localStorage = provideLocalStorage();
        UserSessionUseCase userSessionUseCase = provideProductRepository();
        AppPrefs prefs = provideLocalPrefs();
        return new MainDataUseCase(mainRepository, localDataSource, userRepository, localStorage,
                userSessionUseCase, prefs);
    }

    /**
     * Each call constructs a new AppPrefs over the application context.
     */
    public final AppPrefs provideLocalPrefs() {
        PrefModule module = prefsModule;
        Context context = provideContext();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(context, "context");
        return new AppPrefs(context);
    }

    public final StringResolver provideResourceManager() {
        ContextModule module = resourceModule;
        Context context = provideContext();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(context, "context");
        return new StringResolver(context);
    }

    /**
     * Returns a new UserSessionUseCase per call, sharing only the scoped auth repository.
     */
    public final UserSessionUseCase provideProductRepository() {
        return new UserSessionUseCase(authRepositoryProvider.get(), provideLocalStorage());
    }

    public final ProfileUseCase provideProfileUseCase() {
        return new ProfileUseCase(profileRepositoryProvider.get());
    }

    public final CartUseCase provideCartUseCase() {
        return new CartUseCase(orderRepositoryProvider.get(), provideLocalPrefs());
    }

    /**
     * Pairs a new local favorites wrapper with the shared remote user repository.
     */
    public final CombinedRepository provideUserRepository() {
        return new CombinedRepository(provideLocalStorage(), userRepositoryProvider.get());
    }

}
