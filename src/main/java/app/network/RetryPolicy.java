/*
 * Holds retry settings and acts as the handler for an RxJava retryWhen-style error stream. Each
 * error is logged by RetryLogger and mapped through a RetryFunction bound to this policy, which
 * emits either a timer to resubscribe or an error to stop. attemptCount is the only mutable state
 * and is shared by all retries made through one instance.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

/**
 * Задержка повторного запроса, задержка, максимальное количество запросов
 */
public final class RetryPolicy implements io.reactivex.functions.Function<io.reactivex.Flowable<Throwable>, io.reactivex.Flowable<?>> {
    /**
     * Starts at zero and is raised by RetryFunction only for errors accepted by retryIf while
     * maxRetries is not negative.
     */
    public int attemptCount;
    public final int delayMillis;
    public final io.reactivex.functions.Function<Throwable, Boolean> retryIf;
    public final TimeUnit unit;
    /**
     * A negative value means unlimited retries.
     */
    public final int maxRetries;

    /**
     * When bit 8 of defaultMask is set, the unit argument is ignored and may be null, giving
     * milliseconds; otherwise a null unit fails the check below. For example, maxRetries 3,
     * delayMillis 500 and mask 8 waits 500 ms between attempts.
     */
    public RetryPolicy(int maxRetries, int delayMillis, io.reactivex.functions.Function retryIf, TimeUnit unit, int defaultMask) {
        TimeUnit timeUnit;
        // бит 8 маски означает единицу измерения по умолчанию
        if ((defaultMask & 8) != 0) {
            timeUnit = TimeUnit.MILLISECONDS;
        } else {
            timeUnit = unit;
        }
        Intrinsics.checkNotNullParameter(retryIf, "retryIf");
        Intrinsics.checkNotNullParameter(timeUnit, "unit");
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        this.retryIf = retryIf;
        this.unit = timeUnit;
    }


    @Override
    public io.reactivex.Flowable<?> apply(io.reactivex.Flowable<Throwable> attempts) {
        Intrinsics.checkNotNullParameter(attempts, "attempts");
        RetryLogger retryLogger = RetryLogger.INSTANCE;
        io.reactivex.functions.Consumer<Object> consumer = io.reactivex.internal.functions.Functions.emptyConsumer();
        io.reactivex.functions.Action emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        // Each call builds a fresh RetryFunction, but all of them read and update this same
        // policy's counter.
        return attempts.doOnNext(retryLogger).flatMap(new RetryFunction(this));
    }

}
