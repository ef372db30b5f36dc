/*
 * Prints every error that reaches the retry handler to standard output with a RetryWithDelay
 * prefix. It holds no state, so one shared instance serves all policies.
 */
package app.network;

/**
 * Логирование ошибок повторного запроса
 */
public final class RetryLogger<T> implements io.reactivex.functions.Consumer<Throwable> {
    public static final RetryLogger INSTANCE = new RetryLogger<>();

    @Override
    public void accept(Throwable t) {
        System.out.println((Object) ("RetryWithDelay " + t));
    }
}
