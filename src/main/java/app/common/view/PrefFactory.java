/*
 * Builds an AppPrefs from the Android Context supplied by its provider, creating a new AppPrefs on
 * each get() after the module and context pass null checks.
 */
package app.common.view;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import app.prefs.AppPrefs;
import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;

public final class PrefFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final PrefModule module;

    public PrefFactory(PrefModule prefMod, Provider<Context> contextProv) {
        this.module = prefMod;
        this.contextProvider = contextProv;
    }

    @Override
    public Object get() {
        PrefModule prefMod = this.module;
        Context context = this.contextProvider.get();
        Objects.requireNonNull(prefMod);
        Intrinsics.checkNotNullParameter(context, "context");
        // Separate get() calls return distinct AppPrefs objects over whatever Context the provider
        // returns.
        return new AppPrefs(context);
    }
}
