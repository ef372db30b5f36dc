package app.network;

import d.c.v.e.b.h;
import d.c.v.e.b.y;

import g0.d0.c.l;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Функция, проверяющая можно ли еще раз запросить сервис после определенной задержки
 */
public final class RetryFunction<T, R> implements d.c.u.e<Throwable, d.c.f<?>> {
    public final RetryPolicy retryPolicy;


    @Override
    public d.c.f<?> a(Throwable throwable) {
        l.e(throwable, "throwable");
        Object apply = this.retryPolicy.retryIf.a(throwable);
        l.d(apply, "retryIf.apply(throwable)");
        // Errors rejected by retryIf are wrapped as they are, with no delay and no change to
        // attemptCount.
        if (!((Boolean) apply).booleanValue()) {
            return new h(new d.c.v.b.a.k(throwable));
        }
        RetryPolicy retryPolicy = this.retryPolicy;
        // A negative maxRetries disables the limit. With maxRetries 3, failures one and two get a
        // delay and the third is passed on.
        if (retryPolicy.maxRetries >= 0) {
            retryPolicy.attemptCount++;
            int attempts = retryPolicy.attemptCount;
            int maxRetries = retryPolicy.maxRetries;
            if (attempts >= maxRetries) {
                return new h(new d.c.v.b.a.k(throwable));
            }
        }
        RetryPolicy retryPolicy2 = this.retryPolicy;
        long delay = (long) retryPolicy2.delayMillis;
        TimeUnit timeUnit = retryPolicy2.unit;
        int bufferSize = d.c.f.a_4;
        d.c.l scheduler = d.c.y.a.a_4;
        Objects.requireNonNull(timeUnit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // A negative delay is clamped to zero.
        return new y(Math.max(0L, delay), timeUnit, scheduler);
    }

    public RetryFunction(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }
}
