/*
 * Wraps the app's SharedPreferences files behind typed getters and setters. Four files are opened
 * lazily through PrefsInitializer on first use: app, global, HISTORY_GOODS and server, and each
 * Lazy keeps its SharedPreferences after that. Most values live in global; the dev-server flag
 * lives in server, the viewed-goods set in its own file and the rate-dialog time in app. Writes
 * use apply, so memory updates at once and the disk write happens asynchronously.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AppPrefs {
    public final String baseUrl;

    public final String devBaseUrl;

    public final Context context;

    public final Lazy appPrefs$delegate;

    public final Lazy globalPrefs$delegate;

    public final Lazy historyPrefs$delegate;

    public final Lazy serverPrefs$delegate;

    public AppPrefs(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Each delegate holds a PrefsInitializer whose id selects the file, and the file is not
        // opened until the first getValue.
        this.serverPrefs$delegate = kotlin.LazyKt.lazy(new PrefsInitializer(3, this));
        this.historyPrefs$delegate = kotlin.LazyKt.lazy(new PrefsInitializer(2, this));
        this.baseUrl = "https://store.example/api/";
        this.devBaseUrl = "https://d2.store.example/api/";
        this.globalPrefs$delegate = kotlin.LazyKt.lazy(new PrefsInitializer(1, this));
        this.appPrefs$delegate = kotlin.LazyKt.lazy(new PrefsInitializer(0, this));
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE; PrefsInitializer calls this to open each named file.
     */
    public static final SharedPreferences openPrefs(AppPrefs appPrefs, String prefName) {
        return appPrefs.context.getSharedPreferences(prefName, 0);
    }

    public final SharedPreferences getServerPrefs() {
        return (SharedPreferences) this.serverPrefs$delegate.getValue();
    }

    public final int getBasketCount() {
        // Reads the global file through the context instead of the lazy delegate; it is the same
        // file by name, and a missing count reads as 0.
        return this.context.getSharedPreferences("global", 0).getInt("count_basket_remote", 0);
    }

    public final SharedPreferences getGlobalPrefs() {
        return (SharedPreferences) this.globalPrefs$delegate.getValue();
    }

    public final Set<String> getHistoryGoods() {
        // A missing key yields an empty set. At most 5 entries are returned, taken in the stored
        // set's iteration order, as a new mutable set.
        Set<String> stringSet = ((SharedPreferences) this.historyPrefs$delegate.getValue()).getStringSet("HISTORY_GOODS", new LinkedHashSet<>());
        Intrinsics.checkNotNull(stringSet);
        Intrinsics.checkNotNullExpressionValue(stringSet, "(goodsHistoryPrefs.getSt\u2026Of<String>()\n        ))!!");
        return CollectionsKt.toMutableSet(CollectionsKt.take(stringSet, 5));
    }

    public final String getToken() {
        // Returns null when no token has been stored.
        return getGlobalPrefs().getString("token", null);
    }

    public final boolean isAuthorized() {
        return getGlobalPrefs().getBoolean("is_auth", false);
    }

    public final boolean isDevServer() {
        return getServerPrefs().getBoolean("dev_server", false);
    }

    public final boolean isExternalInstallation() {
        return getGlobalPrefs().getBoolean("external_installation", false);
    }

    public final boolean isInstalledWithQr() {
        return getGlobalPrefs().getBoolean("installed_with_qr", false);
    }

    public final void setAuthorized(boolean z) {
        getGlobalPrefs().edit().putBoolean("is_auth", z).apply();
    }

    public final void setBasketChanged(boolean z) {
        getGlobalPrefs().edit().putBoolean("is_basket_changed", z).apply();
    }

    public final void setBasketCount(int count) {
        this.context.getSharedPreferences("global", 0).edit().putInt("count_basket_remote", count).apply();
    }

    public final void setHistoryGoods(Set<String> set) {
        Intrinsics.checkNotNullParameter(set, "value");
        ArrayList arrayList = new ArrayList();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Empty strings are dropped before the limit is applied; for example an ordered set of
            // "", a, b, c, d, e, f is stored as a to e.
            if (((String)next).length() > 0) {
                arrayList.add(next);
            }
        }
        // clear() empties the whole history file before the write, so any other key in that file
        // is removed as well.
        Set goods = CollectionsKt.toSet(CollectionsKt.take(arrayList, 5));
        ((SharedPreferences) this.historyPrefs$delegate.getValue()).edit().clear().putStringSet("HISTORY_GOODS", goods).apply();
    }

    public final void setPhone(String str) {
        getGlobalPrefs().edit().putString("phone", str).apply();
    }

    /**
     * Stored in the app file, unlike the other values here, which go to global or server.
     */
    public final void setRateDialogTime(int time) {
        ((SharedPreferences) this.appPrefs$delegate.getValue()).edit().putInt("rate_dialog_time", time).apply();
    }
}
