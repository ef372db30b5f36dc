/*
 * Builds a CombinedRepository from a PharmacyApi and a CatalogApi, both fetched from providers,
 * creating a new repository on every get() once the module and both values pass null checks.
 */
package app.common.view;

import java.util.Objects;

import javax.inject.Provider;

import app.cart.repository.CombinedRepository;
import app.data.remote.api.CatalogApi;
import app.data.remote.delivery.PharmacyApi;
import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;

public final class SearchRepositoryCombinedFactory implements Factory {
    public final RepositoryModule module;
    public final Provider<PharmacyApi> localRepoProvider;
    public final Provider<CatalogApi> remoteRepoProvider;

    public SearchRepositoryCombinedFactory(RepositoryModule module, Provider<PharmacyApi> localRepoProvider, Provider<CatalogApi> remoteRepoProvider) {
        this.module = module;
        this.localRepoProvider = localRepoProvider;
        this.remoteRepoProvider = remoteRepoProvider;
    }

    @Override
    public Object get() {
        RepositoryModule repositoryModule = this.module;
        PharmacyApi localRepository = this.localRepoProvider.get();
        CatalogApi remoteRepo = this.remoteRepoProvider.get();
        Objects.requireNonNull(repositoryModule);
        // Null-check labels follow the constructor parameters, not the types: a null PharmacyApi
        // is reported as localRepository and a null CatalogApi as remoteRepo.
        Intrinsics.checkNotNullParameter(localRepository, "localRepository");
        Intrinsics.checkNotNullParameter(remoteRepo, "remoteRepo");
        // The PharmacyApi goes first, matching the constructor order.
        return new CombinedRepository(localRepository, remoteRepo);
    }
}
