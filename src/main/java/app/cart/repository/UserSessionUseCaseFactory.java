package app.cart.repository;

import app.data.remote.delivery.PharmacyApi;
import app.data.remote.api.ProfileApi;

/**
 * Every get() builds a new UserSessionUseCase. Nothing is cached here.
 */
public final class UserSessionUseCaseFactory implements v0.b.b {
    public final w0.a.a<ProfileApi> remoteRepoProvider;
    public final w0.a.a<PharmacyApi> localRepoProvider;

    @Override
    public Object get() {
        // Both providers are read on each call.
        ProfileApi remoteRepo = this.remoteRepoProvider.get();
        PharmacyApi localRepo = this.localRepoProvider.get();
        return new UserSessionUseCase(remoteRepo, localRepo);
    }

    public UserSessionUseCaseFactory(w0.a.a<ProfileApi> remoteRepoProvider, w0.a.a<PharmacyApi> localRepoProvider) {
        this.remoteRepoProvider = remoteRepoProvider;
        this.localRepoProvider = localRepoProvider;
    }
}
