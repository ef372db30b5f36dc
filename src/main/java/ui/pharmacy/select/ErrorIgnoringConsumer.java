package ui.pharmacy.select;

import d.c.u.c_2;

/**
 * j discards its argument; the one shared, raw-typed INSTANCE serves every caller.
 */
public final class ErrorIgnoringConsumer<T> implements c_2 {
    public static final ErrorIgnoringConsumer INSTANCE = new ErrorIgnoringConsumer();

    @Override
    public void j(Object o) {
    }
}
