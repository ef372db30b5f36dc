/*
 * Supplies the lazy initializer that AppPrefs uses for each preferences file: invoke opens the
 * file chosen by prefsId on the AppPrefs passed in as owner.
 */
package app.prefs;

import kotlin.jvm.internal.Lambda;

public final class PrefsInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
    public final int prefsId;
    public final Object owner;

    public PrefsInitializer(int prefsId, Object owner) {
        super(0);
        this.prefsId = prefsId;
        this.owner = owner;
    }

    // Opens the preferences file selected by prefsId.
    @Override
    public final Object invoke() {
        // Ids 0 to 3 map to the app, global, HISTORY_GOODS and server files, matching the ids the
        // AppPrefs constructor passes.
        switch (this.prefsId) {
            case 0:
                return AppPrefs.openPrefs((AppPrefs)this.owner, "app");
            case 1:
                return AppPrefs.openPrefs((AppPrefs)this.owner, "global");
            case 2:
                return AppPrefs.openPrefs((AppPrefs)this.owner, "HISTORY_GOODS");
            case 3:
                return AppPrefs.openPrefs((AppPrefs)this.owner, "server");
            default:
                throw null;
        }
    }
}
