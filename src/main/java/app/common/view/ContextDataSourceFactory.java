/*
 * Builds a StringResolver around the Android Context from its provider; every get() creates a new
 * resolver after the module and context pass null checks.
 */
package app.common.view;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import app.location.foreground.StringResolver;
import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;

public final class ContextDataSourceFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final ContextModule module;

    public ContextDataSourceFactory(ContextModule contextModule, Provider<Context> contextProvider) {
        this.module = contextModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        ContextModule contextModule = this.module;
        Context context = this.contextProvider.get();
        Objects.requireNonNull(contextModule);
        // A null Context fails here, labelled "context", before any StringResolver is created.
        Intrinsics.checkNotNullParameter(context, "context");
        return new StringResolver(context);
    }
}
