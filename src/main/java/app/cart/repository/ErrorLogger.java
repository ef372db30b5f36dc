package app.cart.repository;

/**
 * Casts its argument to Throwable; any other type throws ClassCastException.
 */
public final class ErrorLogger<T> implements d.c.u.c_2 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public void j(Object obj) {
        Throwable error = (Throwable) obj;
    }
}
