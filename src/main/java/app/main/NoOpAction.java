/*
 * RxJava completion callback that does nothing, shared through a single static instance.
 */
package app.main;

public final class NoOpAction implements io.reactivex.functions.Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final void run() {
    }
}
