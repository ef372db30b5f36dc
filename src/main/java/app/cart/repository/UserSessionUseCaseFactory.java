/*
 * A Dagger factory that builds a UserSessionUseCase from two providers.
 */
package app.cart.repository;

import app.data.remote.delivery.PharmacyApi;
import app.data.remote.api.ProfileApi;

public final class UserSessionUseCaseFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<ProfileApi> remoteRepoProvider;
    public final javax.inject.Provider<PharmacyApi> localRepoProvider;

    @Override
    public Object get() {
        // Each get call pulls fresh values from both providers and returns a new
        // UserSessionUseCase; this factory caches nothing.
        ProfileApi remoteRepo = this.remoteRepoProvider.get();
        PharmacyApi localRepo = this.localRepoProvider.get();
        return new UserSessionUseCase(remoteRepo, localRepo);
    }

    /**
     * The providers are stored as given, so a null provider fails only on the first get call.
     */
    public UserSessionUseCaseFactory(javax.inject.Provider<ProfileApi> remoteRepoProvider, javax.inject.Provider<PharmacyApi> localRepoProvider) {
        this.remoteRepoProvider = remoteRepoProvider;
        this.localRepoProvider = localRepoProvider;
    }
}
