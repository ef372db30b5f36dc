/*
 * Rx Action with an empty run, used through its shared INSTANCE.
 */
package app.pharmacies.rx;

public final class NoOpCardAction implements io.reactivex.functions.Action {
    public static final NoOpCardAction INSTANCE = new NoOpCardAction();

    @Override
    public final void run() {
    }
}
