/*
 * Dagger factory that adapts the transfer-data repository from its provider into a new
 * TransferDataUserAuthRepository on each get, with the module only checked for null.
 */
package ru.evtatia.sdk.kassa.payments.userAuth.di;

import kotlin.jvm.internal.Intrinsics;
import ru.evtatia.sdk.auth.transferData.TransferDataRepository;
import ru.evtatia.sdk.kassa.payments.userAuth.TransferDataUserAuthRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserAuthRepositoryProvider implements Factory {
    public final UserAuthModule module;
    public final Provider<TransferDataRepository> transferDataRepositoryProvider;

    public UserAuthRepositoryProvider(UserAuthModule module, Provider<TransferDataRepository> transferDataRepositoryProvider) {
        this.module = module;
        this.transferDataRepositoryProvider = transferDataRepositoryProvider;
    }

    @Override
    public Object get() {
        UserAuthModule userAuthModule = this.module;
        // Fetched before the module null check, so provider errors surface first.
        TransferDataRepository transferDataRepository = this.transferDataRepositoryProvider.get();
        userAuthModule.getClass();
        // A null repository from the provider throws NullPointerException naming
        // transferDataRepository.
        Intrinsics.checkNotNullParameter(transferDataRepository, "transferDataRepository");
        return new TransferDataUserAuthRepository(transferDataRepository);
    }
}
