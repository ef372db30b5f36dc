/*
 * Returns the Application from the wrapped provider, typed as Context, for AppComponent's
 * getContextProvider. get() throws if the module is null or the provider yields null; otherwise it
 * hands back whatever the provider returns, unchanged.
 */
package app.common.view;

import android.app.Application;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;

public final class ApplicationProvider implements Factory {
    public final Provider<Application> applicationProvider;
    public final AppModule module;

    public ApplicationProvider(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        AppModule appModule = this.module;
        Application application = this.applicationProvider.get();
        Objects.requireNonNull(appModule);
        Intrinsics.checkNotNullParameter(application, "application");
        return application;
    }
}
