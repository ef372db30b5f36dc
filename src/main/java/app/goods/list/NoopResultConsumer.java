/*
 * Shared stateless RxJava consumer that accepts any value and does nothing with it.
 */
package app.goods.list;

import io.reactivex.functions.Consumer;

public final class NoopResultConsumer<T> implements Consumer {
    public static final NoopResultConsumer INSTANCE = new NoopResultConsumer<>();

    @Override
    public final void accept(Object obj) {

    }
}
