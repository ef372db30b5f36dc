/*
 * Shared stateless RxJava consumer that ignores every value it receives.
 */
package app.goods.list;

import io.reactivex.functions.Consumer;

public final class NoopConsumer<T> implements Consumer {
    public static final NoopConsumer INSTANCE = new NoopConsumer<>();

    @Override
    public final void accept(Object obj) {

    }
}
