package app.cart.repository;

/**
 * Shared no-op action, passed to h by PharmacySyncTask.
 */
public final class EmptyCompletableAction implements d.c.u.a {
    public static final EmptyCompletableAction INSTANCE = new EmptyCompletableAction();

    @Override
    public final void run() {
    }
}
