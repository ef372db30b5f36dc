/*
 * The error callback for PharmacySyncTask; taking the Throwable here keeps a failed save from
 * reaching RxJava's global error handler.
 */
package app.cart.repository;

public final class ErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public void accept(Object obj) {
        Throwable error = (Throwable) obj;
    }
}
