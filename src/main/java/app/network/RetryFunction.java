/*
 * Decides, for each error passed into the retry chain, whether to give up or resubscribe. Errors
 * rejected by the policy's retryIf predicate are re-emitted at once and do not count. Otherwise
 * the shared attempt counter is checked, and while under the limit a one-shot timer is returned
 * whose emission triggers the next subscription.
 */
package app.network;


import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Функция, проверяющая можно ли еще раз запросить сервис после определенной задержки
 */
public final class RetryFunction<T, R> implements io.reactivex.functions.Function<Throwable, io.reactivex.Flowable<?>> {
    public final RetryPolicy retryPolicy;


    @Override
    public io.reactivex.Flowable<?> apply(Throwable throwable) throws Exception {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Object apply = this.retryPolicy.retryIf.apply(throwable);
        Intrinsics.checkNotNullExpressionValue(apply, "retryIf.apply(throwable)");
        if (!((Boolean) apply).booleanValue()) {
            return io.reactivex.Flowable.error(throwable);
        }
        RetryPolicy retryPolicy = this.retryPolicy;
        // A negative maxRetries disables the limit. With maxRetries 3, the first two accepted
        // errors raise attemptCount to 1 and 2 and retry, and the third reaches 3 and is passed
        // on, so at most two retries happen. The counter lives on RetryPolicy and is not reset
        // here.
        if (retryPolicy.maxRetries >= 0) {
            retryPolicy.attemptCount++;
            int attempts = retryPolicy.attemptCount;
            int maxRetries = retryPolicy.maxRetries;
            if (attempts >= maxRetries) {
                return io.reactivex.Flowable.error(throwable);
            }
        }
        RetryPolicy retryPolicy2 = this.retryPolicy;
        long delay = (long) retryPolicy2.delayMillis;
        TimeUnit timeUnit = retryPolicy2.unit;
        int bufferSize = io.reactivex.Flowable.bufferSize();
        io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.computation();
        Objects.requireNonNull(timeUnit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Negative delays are clamped to zero. delayMillis is counted in the policy's unit, so 2
        // with SECONDS waits two seconds.
        return io.reactivex.Flowable.timer(Math.max(0L, delay), timeUnit, scheduler);
    }

    public RetryFunction(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }
}
