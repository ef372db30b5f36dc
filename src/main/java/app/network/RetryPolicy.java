package app.network;

import g0.d0.c.l;

import java.util.concurrent.TimeUnit;

/**
 * Задержка повторного запроса, задержка, максимальное количество запросов
 */
public final class RetryPolicy implements d.c.u.e<d.c.f<Throwable>, d.c.f<?>> {
    public int attemptCount;
    public final int delayMillis;
    public final d.c.u.e<Throwable, Boolean> retryIf;
    public final TimeUnit unit;
    public final int maxRetries;

    /**
     * attemptCount starts at 0 and lives on this object, so every RetryFunction created by a()
     * counts against the same maxRetries.
     */
    public RetryPolicy(int maxRetries, int delayMillis, d.c.u.e retryIf, TimeUnit unit, int defaultMask) {
        TimeUnit timeUnit;
        // бит 8 маски означает единицу измерения по умолчанию
        if ((defaultMask & 8) != 0) {
            // When this bit is set, the unit argument is ignored.
            timeUnit = TimeUnit.MILLISECONDS;
        } else {
            timeUnit = unit;
        }
        l.e(retryIf, "retryIf");
        l.e(timeUnit, "unit");
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        this.retryIf = retryIf;
        this.unit = timeUnit;
    }


    @Override
    public d.c.f<?> a(d.c.f<Throwable> attempts) {
        l.e(attempts, "attempts");
        RetryLogger retryLogger = RetryLogger.INSTANCE;
        d.c.u.c_2<Object> consumer = d.c.v.b.a.d_4;
        d.c.u.a emptyAction = d.c.v.b.a.c;
        // Each error is given to RetryLogger before RetryFunction decides on a delay.
        return attempts.h(retryLogger, consumer, emptyAction, emptyAction).k(new RetryFunction(this));
    }

}
