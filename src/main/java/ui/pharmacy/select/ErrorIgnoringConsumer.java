/*
 * Shared Consumer whose accept drops any value it receives without acting on it.
 */
package ui.pharmacy.select;

import io.reactivex.functions.Consumer;

public final class ErrorIgnoringConsumer<T> implements Consumer {
    public static final ErrorIgnoringConsumer INSTANCE = new ErrorIgnoringConsumer();

    @Override
    public void accept(Object o) {
    }
}
