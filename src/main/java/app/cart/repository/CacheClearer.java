/*
 * Deletes this app's Firebase Installations entry and reports the result through a Completable:
 * success completes it, and failure passes the exception to onError.
 */
package app.cart.repository;

public final class CacheClearer implements io.reactivex.CompletableOnSubscribe {
    public static final CacheClearer INSTANCE = new CacheClearer();

    @Override
    public final void subscribe(io.reactivex.CompletableEmitter it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        // A new delete starts on every subscription.
        com.google.firebase.installations.FirebaseInstallations manager = com.google.firebase.installations.FirebaseInstallations.getInstance();
        manager.delete()
                .addOnSuccessListener(unused -> it.onComplete())
                .addOnFailureListener(it::onError);
    }
}
