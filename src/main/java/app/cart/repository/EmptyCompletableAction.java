/*
 * An Action that does nothing; PharmacySyncTask uses it as its completion callback.
 */
package app.cart.repository;

public final class EmptyCompletableAction implements io.reactivex.functions.Action {
    public static final EmptyCompletableAction INSTANCE = new EmptyCompletableAction();

    @Override
    public final void run() {
    }
}
