/*
 * Rx Action whose run does nothing, shared through its single INSTANCE.
 */
package app.pharmacies.rx;

public final class NoOpAction implements io.reactivex.functions.Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final void run() {
    }
}
