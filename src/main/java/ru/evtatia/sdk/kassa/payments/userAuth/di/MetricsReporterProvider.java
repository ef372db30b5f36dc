/*
 * Dagger factory returning a new UserAuthMetrics on each get; the module is only checked for null.
 */
package ru.evtatia.sdk.kassa.payments.userAuth.di;

import ru.evtatia.sdk.kassa.payments.metrics.UserAuthMetrics;
import dagger.internal.Factory;

public final class MetricsReporterProvider implements Factory {
    public final UserAuthModule module;

    public MetricsReporterProvider(UserAuthModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // Throws NullPointerException if the module is null.
        this.module.getClass();
        return new UserAuthMetrics();
    }
}
