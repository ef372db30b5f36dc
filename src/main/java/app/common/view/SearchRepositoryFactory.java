/*
 * Assembles a MainDataUseCase from six dependencies: MainApi, DeliveryLocationApi, CatalogApi,
 * PharmacyApi, UserSessionUseCase and AppPrefs. Each get() fetches all six from their providers,
 * null-checks the module and then every value, and constructs a new use case; nothing is cached
 * between calls.
 */
package app.common.view;

import java.util.Objects;

import javax.inject.Provider;

import app.cart.repository.MainDataUseCase;
import app.cart.repository.UserSessionUseCase;
import app.data.remote.api.CatalogApi;
import app.data.remote.api.MainApi;
import app.data.remote.delivery.DeliveryLocationApi;
import app.data.remote.delivery.PharmacyApi;
import app.prefs.AppPrefs;
import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;

public final class SearchRepositoryFactory implements Factory {
    public final RepositoryModule module;
    public final Provider<MainApi> remoteRepoProvider;
    public final Provider<DeliveryLocationApi> localRepoProvider;
    public final Provider<CatalogApi> searchRemoteProvider;
    public final Provider<PharmacyApi> searchLocalProvider;
    public final Provider<UserSessionUseCase> authRepoProvider;
    public final Provider<AppPrefs> prefProvider;

    /**
     * All providers have distinct types, so a reordering mistake among them fails to compile.
     */
    public SearchRepositoryFactory(RepositoryModule module, Provider<MainApi> remoteRepoProvider, Provider<DeliveryLocationApi> localRepoProvider, Provider<CatalogApi> searchRemoteProvider, Provider<PharmacyApi> searchLocalProvider, Provider<UserSessionUseCase> authRepoProvider, Provider<AppPrefs> prefProvider) {
        this.module = module;
        this.remoteRepoProvider = remoteRepoProvider;
        this.localRepoProvider = localRepoProvider;
        this.searchRemoteProvider = searchRemoteProvider;
        this.searchLocalProvider = searchLocalProvider;
        this.authRepoProvider = authRepoProvider;
        this.prefProvider = prefProvider;
    }

    @Override
    public Object get() {
        RepositoryModule repositoryModule = this.module;
        MainApi searchService = this.remoteRepoProvider.get();
        DeliveryLocationApi local = this.localRepoProvider.get();
        CatalogApi searchRepositoryRemote = this.searchRemoteProvider.get();
        PharmacyApi searchRepositoryLocal = this.searchLocalProvider.get();
        UserSessionUseCase authRepository = this.authRepoProvider.get();
        AppPrefs AppPrefs = this.prefProvider.get();
        Objects.requireNonNull(repositoryModule);
        // Failure labels name the constructor parameters: MainApi appears as remoteRepo,
        // DeliveryLocationApi as localRepo, CatalogApi as searchRepositoryRemote, PharmacyApi as
        // searchRepositoryLocal, UserSessionUseCase as authRepository and AppPrefs as pref. If
        // both the MainApi and the AppPrefs are null, the failure reports remoteRepo, since checks
        // run in this order.
        Intrinsics.checkNotNullParameter(searchService, "remoteRepo");
        Intrinsics.checkNotNullParameter(local, "localRepo");
        Intrinsics.checkNotNullParameter(searchRepositoryRemote, "searchRepositoryRemote");
        Intrinsics.checkNotNullParameter(searchRepositoryLocal, "searchRepositoryLocal");
        Intrinsics.checkNotNullParameter(authRepository, "authRepository");
        Intrinsics.checkNotNullParameter(AppPrefs, "pref");
        // Arguments follow the same order as the checks above.
        return new MainDataUseCase(searchService, local, searchRepositoryRemote, searchRepositoryLocal, authRepository, AppPrefs);
    }
}
